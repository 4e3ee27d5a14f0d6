/*
 * Pins the com.zy.utils helpers to fixed outputs: digests and HMACs as lowercase hex, Base64 with
 * padding and strict decoding, a DES round trip and date formats.
 */
package com.zy.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class UtilsTest {
    /**
     * The data signed with the key Jefe in both HMAC checks.
     */
    private static final String JEFE_DATA = "what do ya want for nothing?";

    @Test
    public void digestsGiveKnownVectors() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Digests.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Digests.sha("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Digests.sha1("abc"));
        assertEquals("750c783e6ab0b503eaa86e310a5db738", Digests.hmacMd5(JEFE_DATA, "Jefe"));
        // md5 gives null for null and for blank text, rather than a digest.
        assertNull(Digests.md5(null));
        assertNull(Digests.md5("  "));
    }

    @Test
    public void hmacSha1GivesKnownVectors() throws Exception {
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", HmacSha1Utils.hmacSha1Text(JEFE_DATA, "Jefe"));
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", HmacSha1Utils.hmacSha1(JEFE_DATA.getBytes("UTF-8"), "Jefe"));
        // Each byte becomes two lowercase hex digits, -1 giving ff.
        assertEquals("000aff", HmacSha1Utils.toHexString(new byte[] { 0, 10, -1 }).toString());
        assertNull(HmacSha1Utils.toHexString(null));
    }

    @Test
    public void base64EncodesAndDecodesWithPadding() {
        assertEquals("TWFu", Base64.encode(new byte[] { 'M', 'a', 'n' }));
        assertEquals("TWE=", Base64.encode(new byte[] { 'M', 'a' }));
        assertEquals("TQ==", Base64.encode(new byte[] { 'M' }));
        assertEquals("", Base64.encode(new byte[0]));
        // 0xfb 0xff splits into six-bit groups 111110, 111111 and 1111; padding the last with two
        // zero bits gives 8, and one = marks the missing byte, so this checks the + and / digits.
        assertEquals("+/8=", Base64.encode(new byte[] { (byte) 0xfb, (byte) 0xff }));
        // The character is three UTF-8 bytes, so it encodes with no padding.
        assertEquals("5Lit", Base64.encode("\u4e2d", "UTF-8"));
        assertArrayEquals(new byte[] { (byte) 0xfb, (byte) 0xff }, Base64.decodeToBytes("+/8="));
        assertArrayEquals(new byte[] { 'M' }, Base64.decodeToBytes("TQ=="));
        // decode skips the line break.
        assertEquals("Man", Base64.decode("TW\nFu"));
    }

    @Test
    public void base64RefusesInvalidInput() {
        // Refused, in order: a length that is not a multiple of 4, an = before the end, R leaving
        // nonzero low bits where TQ== has zeros, and a character outside the alphabet.
        assertNull(Base64.decodeToBytes("TWF"));
        assertNull(Base64.decodeToBytes("TW=u"));
        assertNull(Base64.decodeToBytes("TR=="));
        assertNull(Base64.decodeToBytes("TW!u"));
        // decode gives an empty string, not null, for text it cannot read.
        assertEquals("", Base64.decode("!!!!"));
    }

    @Test
    public void desRoundTripsAndFailsOnBadInput() {
        String cipher = DesUtils.encryptDes("channel_id=20\n");
        assertNotEquals(Base64.encode("channel_id=20\n", "UTF-8"), cipher);
        assertEquals("channel_id=20\n", DesUtils.decryptDes(cipher));
        // One input is not Base64; the other decodes to 3 bytes, not a whole 8-byte DES block.
        // Both fail with the same message.
        for (String bad : new String[] { "not base64!", "TWFu" }) {
            try {
                DesUtils.decryptDes(bad);
                fail(bad);
            } catch (RuntimeException e) {
                assertEquals("decrypt error, errmsg:", e.getMessage());
            }
        }
    }

    @Test
    public void dateFormatsSplitDateAndTime() {
        // GregorianCalendar's months are 0-based, hence FEBRUARY; the leap day checks that nothing
        // rolls over into March.
        Calendar c = new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 13, 5, 9);
        assertEquals("2024-02-29", DateFormatUtils.formatDate(c.getTime()));
        assertEquals("13:05:09", DateFormatUtils.formatTime(c.getTime()));
        assertEquals("2024-02-29 13:05:09", DateFormatUtils.formatDateTime(c.getTime()));
    }
}

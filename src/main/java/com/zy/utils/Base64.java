package com.zy.utils;

import java.nio.charset.Charset;

/**
 * 
 * 类功能描述:
 * BASE64的编码和解码类。
 *
 */
public final class Base64 {

    /**
     * Sign bit mask of a byte.
     */
    private static final int SIGN = -128;

    /**
     * The largest value of character represented by base64.
     */
    private static final int ASCII_LIMIT = 128;

    /**
     * Encoded char length.
     */
    private static final int ENCODED_CHAR_COUNT = 64;

    /**
     * binary data will translate base64 ,need 24-bit,that is 3 byte data.
     */
    private static final int BLOCK_BITS = 24;

    /**
     * one byte length (bits).
     */
    private static final int BYTE_BITS = 8;

    /**
     * two byte length(bits).
     */
    private static final int SIXTEEN_BITS = 16;

    /**
     * number of base64 chars in one encoded group.
     */
    private static final int QUAD_SIZE = 4;

    /**
     * padding char,that is '='.
     */
    private static final char PAD_CHAR = '=';

    /**
     * URL-safe format flag, not used.
     */
    private static final boolean URL_SAFE = false;

    /**
     * Translation table .
     */
    private static final byte[] DECODE_TABLE = new byte[ASCII_LIMIT];

    /**
     * Translate table of <code>DECODE_TABLE</code>,used in encoding.
     */
    private static final char[] ENCODE_TABLE = new char[ENCODED_CHAR_COUNT];

    /**
     * table initialization.
     */
    static {
        // DECODE_TABLE maps each ASCII code to its 6-bit value and holds -1 for every char outside
        // the alphabet, including '='. isData relies on that -1.
        int i = 0;
        for (i = 0; i < ASCII_LIMIT; i++) {
            DECODE_TABLE[i] = -1;
        }

        for (i = 'Z'; i >= 'A'; i--) {  /* Upper-case letters */
            DECODE_TABLE[i] = (byte) (i - 'A');
        }

        for (i = 'z'; i >= 'a'; i--) {  /* Lower-case letters */
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }

        for (i = '9'; i >= '0'; i--) {  /* Figures */
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62; /* Plus  */
        DECODE_TABLE['/'] = 63; /* Slash */

        // ENCODE_TABLE is the exact inverse: index 0..63 gives 'A'..'Z', 'a'..'z', '0'..'9', '+',
        // '/'.
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i); /* Upper-case letters */
        }

        i = 0;
        for (int j = 26; j <= 51; j++, i++) {   /* Lower-case letters */
            ENCODE_TABLE[j] = (char) ('a' + i);
        }

        i = 0;
        for (int j = 52; j <= 61; j++, i++) {   /* Figures */
            ENCODE_TABLE[j] = (char) ('0' + i);
        }

        ENCODE_TABLE[62] = '+'; /* Plus  */
        ENCODE_TABLE[63] = '/'; /* Slash */
    }

    /**
     * base64 encoding of a string.
     *
     * @param srcStr
     *            the string to encode
     * @param charset
     *            the charset used to get the bytes of the string
     * @return the encoded string, or "" on error
     */
    public static String encode(String srcStr, String charset) {
    	String retStr;
    	try {
    		// An unknown charset name or a null srcStr lands in the catch and yields "".
    		retStr = Base64.encode(srcStr.getBytes(Charset.forName(charset)));
    	} catch (Exception e) {
    		e.printStackTrace();
    		retStr = "";
    	}
    	return retStr;
    }

    /**
     * base64 encoding of bytes.
     *
     * @param buf
     *            the bytes to encode
     * @return the encoded string
     */
    public static String encode(byte[] buf) {

        if (buf == null) {
            return null;
        }

        int size = buf.length;

        // Empty input gives "", not a padding-only string.
        if (size * BYTE_BITS == 0) {
            return "";
        }

        byte byte1, byte2, byte3; // the bytes of one block
        byte upEight; // high 6 bits of the first byte
        byte downEight; // low 2 bits of the first byte
        byte downSix1; // high 4 bits of the second byte
        byte upSix1; // low 4 bits of the second byte
        byte upSix2; // high 2 bits of the third byte
        int ii = 0; // read position in buf
        int poss = 0; // write position in ar
        // Each 3-byte block gives 4 chars, and a leftover of 8 or 16 bits adds one padded group.
        // For example 4 bytes give 1 block plus 8 bits, so 8 chars.
        int blocks = size * BYTE_BITS / BLOCK_BITS; // 3bytes = 24bit
        int padding = size * BYTE_BITS % BLOCK_BITS; // remainder
        char[] ar = new char[((padding != 0) ? blocks + 1 : blocks) * QUAD_SIZE];
        for (int i = 0; i < blocks; i++) {
            // obtain the next 3 Byte
            byte1 = buf[ii++];
            byte2 = buf[ii++];
            byte3 = buf[ii++];
            upSix1 = (byte) (byte2 & 0x0f);
            downEight = (byte) (byte1 & 0x03);
            // shift right without keeping the sign bits
            upEight = ((byte1 & SIGN) == 0) ? (byte) (byte1 >> 2)
                    : (byte) ((byte1 >> 2) ^ 0xc0);
            // Java's >> copies the sign bit, so for negative bytes the XOR clears the copied high
            // bits. For example (byte) 0xF0 >> 2 is 0xFC, and XOR 0xF0 would not apply here: for
            // upEight, XOR 0xC0 turns 0xFC into 0x3C.
            downSix1 = ((byte2 & SIGN) == 0) ? (byte) (byte2 >> 4)
                    : (byte) ((byte2 >> 4) ^ 0xf0);
            upSix2 = ((byte3 & SIGN) == 0) ? (byte) (byte3 >> 6)
                    : (byte) ((byte3 >> 6) ^ 0xfc);
            // Output chars are 6-bit groups taken from high bits to low. For example "Man" (77,
            // 97, 110) encodes to "TWFu".
            ar[poss++] = ENCODE_TABLE[upEight];
            ar[poss++] = ENCODE_TABLE[downSix1 | (downEight << 4)];
            ar[poss++] = ENCODE_TABLE[upSix2 | (upSix1 << 2)];
            ar[poss++] = ENCODE_TABLE[byte3 & 0x3f];
        }

        // One leftover byte gives two chars plus "==", so "M" gives "TQ==". Two leftover bytes
        // give three chars plus "=", so "Ma" gives "TWE=".
        if (padding == BYTE_BITS) {
            byte1 = buf[ii];
            downEight = (byte) (byte1 & 0x03);
            upEight = ((byte1 & SIGN) == 0) ? (byte) (byte1 >> 2)
                    : (byte) ((byte1 >> 2) ^ 0xc0);
            ar[poss++] = ENCODE_TABLE[upEight];
            ar[poss++] = ENCODE_TABLE[downEight << 4];
            ar[poss++] = PAD_CHAR;
            ar[poss] = PAD_CHAR;
        } else if (padding == SIXTEEN_BITS) {
            byte1 = buf[ii];
            byte2 = buf[ii + 1];
            upSix1 = (byte) (byte2 & 0x0f);
            downEight = (byte) (byte1 & 0x03);
            upEight = ((byte1 & SIGN) == 0) ? (byte) (byte1 >> 2)
                    : (byte) ((byte1 >> 2) ^ 0xc0);
            downSix1 = ((byte2 & SIGN) == 0) ? (byte) (byte2 >> 4)
                    : (byte) ((byte2 >> 4) ^ 0xf0);
            ar[poss++] = ENCODE_TABLE[upEight];
            ar[poss++] = ENCODE_TABLE[downSix1 | (downEight << 4)];
            ar[poss++] = ENCODE_TABLE[upSix1 << 2];
            ar[poss] = PAD_CHAR;
        }

        return new String(ar);
    }

    /**
     * translate an char.
     *
     * @param ch
     *            the char will be judge
     * @return true if a char is in the valid range
     */
    private static boolean isData(char ch) {
        // Chars at or above 128 are rejected before indexing, so the 128-entry table is never
        // overrun.
        return (ch < ASCII_LIMIT) ? DECODE_TABLE[ch] != -1 : false;
    }

    /**
     * judge whether a char is padding char '='.
     *
     * @param ch
     *            the char will be judged
     * @return true if a char is padding char '='
     */
    private static boolean isPad(char ch) {
        return ch == PAD_CHAR;
    }

    /**
     * Judge a char whether is a white-space character.
     *
     * @param ch
     *            the char need to be judged
     * @return true,if a char is white-space character
     */
    private static boolean isWhiteSpace(char ch) {
        // Only these four chars are skipped; any other stray char makes decoding fail.
        return ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t';
    }

    /**
     * remove the white-space characters from a char array.
     *
     * @param cary
     *            char array
     * @return the rest char count
     */
    private static int removeWhiteSpace(char[] cary) {
        // Compacts in place: kept chars move to the front, and the tail past the returned count is
        // left unchanged.
        if (cary == null) {
            return 0;
        }

        int index = 0;
        int counter = 0;
        int len = cary.length;

        while (index < len) {
            if (isWhiteSpace(cary[index])) {
                ++index;
                continue;
            }

            cary[counter] = cary[index];
            ++counter;
            ++index;
        }

        return counter;
    }

    /**
     * be used for decryption.
     *
     * @param data
     *            the string to decode
     * @return the decoded bytes, or null if the data is not valid base64
     */
    public static byte[] decodeToBytes(String data) {

        if (data == null) {
            return null;
        }

        char[] cary = data.toCharArray();
        int dataLen = removeWhiteSpace(cary);

        // After whitespace is dropped, the length must be a multiple of 4 or the result is null.
        if (dataLen % QUAD_SIZE != 0) {
            return null;
        }

        int len = dataLen / QUAD_SIZE; // number of 4-char groups

        // Empty or whitespace-only input yields an empty array, not null.
        if (len == 0) {
            return new byte[0];
        }

        byte[] decodedData = null;
        int i = 0;
        char ch1, ch2, ch3, ch4;
        byte current1;
        byte current2;
        byte current3;
        byte current4;
        // Sized for full groups. Padded endings are copied into a shorter array below.
        byte[] buf = new byte[3 * len]; // decoded data
        int positions = 0; // read position in cary
        int out = 0; // write position in buf

        // Every group except the last must be four alphabet chars. '=' or any other char here
        // returns null.
        for (i = 0; i < len - 1; i++) {
            ch1 = cary[positions++];

            if (!isData(ch1)) {
                return decodedData;
            }

            ch2 = cary[positions++];

            if (!isData(ch2)) {
                return decodedData;
            }

            ch3 = cary[positions++];

            if (!isData(ch3)) {
                return decodedData;
            }

            ch4 = cary[positions++];

            if (!isData(ch4)) {
                return decodedData;
            }

            current1 = DECODE_TABLE[ch1];
            current2 = DECODE_TABLE[ch2];
            current3 = DECODE_TABLE[ch3];
            current4 = DECODE_TABLE[ch4];
            // Four 6-bit values pack into three bytes. For example T, W, F, u (19, 22, 5, 46) give
            // 77, 97, 110.
            buf[out++] = (byte) ((current1 << 2) | (current2 >> 4));
            buf[out++] = (byte) (((current2 & 0xf) << 4) | ((current3 >> 2) & 0xf));
            buf[out++] = (byte) ((current3 << 6) | current4);
        }

        // The last group decides the output length: no padding, "==", or a single trailing "=".
        ch1 = cary[positions++];

        if (!isData(ch1)) {
            return decodedData;
        }

        ch2 = cary[positions++];

        if (!isData(ch2)) {
            return decodedData;
        }

        current1 = DECODE_TABLE[ch1];
        current2 = DECODE_TABLE[ch2];
        ch3 = cary[positions++];
        ch4 = cary[positions++];

        if (isData(ch3) && isData(ch4)) {
            current3 = DECODE_TABLE[ch3];
            current4 = DECODE_TABLE[ch4];
            buf[out++] = (byte) ((current1 << 2) | (current2 >> 4));
            buf[out++] = (byte) (((current2 & 0xf) << 4) | ((current3 >> 2) & 0xf));
            buf[out] = (byte) ((current3 << 6) | current4);

            // With no padding, buf already holds exactly 3 * len bytes.
            return buf;
        }

        if (isPad(ch3) && isPad(ch4)) {
            // "xx==" carries one byte. The low 4 bits of the second char must be zero, or null is
            // returned.
            if ((current2 & 0xf) == 0) {
                decodedData = new byte[3 * i + 1];
                System.arraycopy(buf, 0, decodedData, 0, 3 * i);
                decodedData[out] = (byte) ((current1 << 2) | (current2 >> 4));
            }

            return decodedData;
        }

        // "xxx=" carries two bytes, so "TWE=" gives 77, 97. The low 2 bits of the third char must
        // be zero.
        if (isData(ch3) && isPad(ch4)) {
            current3 = DECODE_TABLE[ch3];

            if ((current3 & 3) == 0) {
                decodedData = new byte[3 * i + 2];
                System.arraycopy(buf, 0, decodedData, 0, 3 * i);
                decodedData[out] = (byte) ((current1 << 2) | (current2 >> 4));
                decodedData[out + 1] = (byte) (((current2 & 0xf) << 4)
                        | ((current3 >> 2) & 0xf));

                return decodedData;
            }
        }

        // Any other ending, such as '=' before a data char, returns null.
        return decodedData;
    }

    /**
     * decode the data retrieved from string.
     *
     * @param data
     *            the data to decode
     * @return the decoded data
     */
    public static String decode(String data) {
    	String retStr;
    	try {
    		// Invalid Base64 gives null bytes, the String constructor then throws, and the result
    		// is "".
    		retStr = new String(decodeToBytes(data), "UTF-8");
    		// The character class strips every '\n' and '\r' from the decoded text.
    		retStr = retStr.replaceAll("[\\n\\r]", "");
    	} catch (Exception e) {
    		e.printStackTrace();
    		retStr = "";
    	}
        return retStr;
    }
    
}

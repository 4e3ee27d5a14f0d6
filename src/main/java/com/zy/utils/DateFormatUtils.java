package com.zy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /** 时间日期格式 */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * 格式化日期.
     *
     * @param date
     *            日期
     * @return 转换后字符串
     */
    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * 格式化日期.
     *
     * @param date
     *            日期
     * @return 转换后字符串
     */
    public static String formatTime(Date date) {
        return timeFormat.format(date);
    }

    /**
     * 格式化日期时间.
     *
     * @param date
     *            日期
     * @return 转换后日期时间字符串
     */
    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }
}

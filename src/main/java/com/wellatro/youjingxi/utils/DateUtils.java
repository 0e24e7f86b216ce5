package com.wellatro.youjingxi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts.
 */
public class DateUtils {

    /** Unix seconds as "yyyy-MM-dd HH:mm". */
    public static String getStrTime(String unixSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(unixSeconds) * 1000));
    }

    public static String dateToStrLong(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /**
     * The time left as hours, minutes and seconds: mode 1 gives the text "HH时mm分ss秒", mode 2 the array
     * {hours, minutes, seconds}; any other mode gives null.
     */
    public static Object getLeftTime3(long seconds, int mode) {
        String h = String.format(Locale.CHINA, "%02d", seconds / 3600);
        String m = String.format(Locale.CHINA, "%02d", seconds % 3600 / 60);
        String s = String.format(Locale.CHINA, "%02d", seconds % 60);
        if (mode == 1) {
            return h + "时" + m + "分" + s + "秒";
        } else if (mode == 2) {
            return new String[]{h, m, s};
        }
        return null;
    }
}

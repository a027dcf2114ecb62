/*
 * Date helpers: a check for whether a date lies before now, and formatting into one of five fixed
 * patterns chosen by the Type enum.
 */
package com.solvirio.yjr.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    private final static String TAG = DateUtils.class.getSimpleName();

    public static boolean isBehindCurrentTime(Date date) {
        // True only when the date is strictly earlier than the current millisecond; a null date
        // throws.
        return (date.getTime() < System.currentTimeMillis());
    }


    public static String formatTime(Date d, Type t) {
        // A new SimpleDateFormat on each call uses the default locale and time zone; since every
        // Type value has a branch, only a null Type reaches the fixed message.
        String s;
        if (t == Type.HH_ss) {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            s = format.format(d);
        } else if (t == Type.MM_dd_HH_mm) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            s = format.format(d);
        } else if (t == Type.yyyy_MM_dd) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            s = format.format(d);
        } else if (t == Type.yyyy_MM_dd_HH_mm) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            s = format.format(d);
        } else if (t == Type.yy_mm_dd_hh) {
            SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH");
            s = format.format(d);
        } else {
            s = "没有传格式";
        }
        return s;
    }


    public enum Type {
        HH_ss, MM_dd_HH_mm, yyyy_MM_dd, yyyy_MM_dd_HH_mm,yy_mm_dd_hh
    }

}

/*
 * Date-string helper used to show feed times. Both formatters are made anew on each call, so no
 * formatter is shared between threads.
 */
package com.garrilia.tvindia.helper;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MknUtils {

    /**
     * Rewrites a date from one pattern into another, for example "2026-12-15 09:30:00" from
     * "yyyy-MM-dd HH:mm:ss" to "MMM dd, yyyy" gives "Dec 15, 2026". A date that does not parse
     * is returned as it came.
     */
    public static String getFormatDate(String date, String fromPattern, String toPattern) {
        try {
            // DateFormat.parse needs only a valid date at the start of the string, so text after
            // the date is ignored and does not fail the parse.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}

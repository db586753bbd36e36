/*
 * Formats a date with a SimpleDateFormat pattern in the default locale, returning null for a null
 * date.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static String formatDate(Date date, String mask) {
        DateFormat format = new SimpleDateFormat(mask);
        return date == null ? null : format.format(date);
    }
}

/*
 * Turns a date into two digits each of year, month and day; null input returns null.
 */
package com.telmerel.rfunmartjob;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 格式化时间
     */
    public static String formatDate(Date date) {
        // A new formatter is built per call, so no SimpleDateFormat instance is shared between
        // threads.
        DateFormat df = new SimpleDateFormat("yyMMdd");//设置日期格式
        if (date == null) {
            return null;
        }
        return df.format(date);
    }

}

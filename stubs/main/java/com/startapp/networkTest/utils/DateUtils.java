package com.startapp.networkTest.utils;

import com.startapp.networkTest.utils.date.DateParts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the network-test SDK's date helpers (not served by any registry), in the default
 * time zone: the Tableau form "yyyy-MM-dd HH:mm:ss", or ISO 8601 with milliseconds and offset.
 */
public class DateUtils {
    public static String formatTimestamp(long millis, boolean tableau) {
        String pattern = tableau ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static DateParts toDateParts(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        DateParts parts = new DateParts();
        parts.year = calendar.get(Calendar.YEAR);
        parts.month = calendar.get(Calendar.MONTH) + 1;
        parts.day = calendar.get(Calendar.DAY_OF_MONTH);
        parts.hour = calendar.get(Calendar.HOUR_OF_DAY);
        parts.minute = calendar.get(Calendar.MINUTE);
        parts.second = calendar.get(Calendar.SECOND);
        parts.millisecond = calendar.get(Calendar.MILLISECOND);
        return parts;
    }
}

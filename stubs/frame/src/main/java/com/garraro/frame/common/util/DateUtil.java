// Stand-in for the framework library: date formatting and arithmetic.
package com.garraro.frame.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

public class DateUtil {

    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    /** null for a null date. */
    public static String dateToString(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    /** Throws IllegalArgumentException when text does not match pattern. */
    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date '" + text + "' for " + pattern, e);
        }
    }

    /** date plus days (negative goes back); null for a null date. */
    public static Date plusDay(int days, Date date) {
        return date == null ? null : DateUtils.addDays(date, days);
    }

    /** Calendar days from start to end in the default time zone, ignoring the time of day. */
    public static long differentDays(Date start, Date end) {
        ZoneId zone = ZoneId.systemDefault();
        return ChronoUnit.DAYS.between(start.toInstant().atZone(zone).toLocalDate(),
                end.toInstant().atZone(zone).toLocalDate());
    }

    /** Whether time lies within [start, end], both ends included. */
    public static boolean isEffectiveDate(Date time, Date start, Date end) {
        return !time.before(start) && !time.after(end);
    }
}

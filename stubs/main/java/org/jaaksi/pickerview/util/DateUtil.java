// Stand-in for org.jaaksi.pickerview.util.DateUtil (jaaksi PickerView, not served by any registry).
package org.jaaksi.pickerview.util;

import java.util.Calendar;

public class DateUtil {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Calendar days from b's day to a's day in the local zone: 0 on the same day, 1 when a is
     * the next day, negative when a is earlier.
     */
    public static int getDayOffset(long a, long b) {
        return (int) Math.round((startOfDay(a) - startOfDay(b)) / (double) DAY_MILLIS);
    }

    private static long startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}

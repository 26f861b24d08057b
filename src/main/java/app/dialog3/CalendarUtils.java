package app.dialog3;

import java.util.Calendar;

public final class CalendarUtils {

    /**
     * Days in the given month; month is 1-based (1 = January).
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import java.util.Calendar;
import java.util.List;

import no.dravanor.loyaltyapp.components.opening_hours.api.response.DayHours;

/**
 * A week of opening hours, given from Monday to Sunday.
 */
public class WeeklySchedule {
    private final List<DayHours> week;

    public WeeklySchedule(List<DayHours> week) {
        this.week = week;
    }

    /** The hours of a day, named as Calendar names it, such as Calendar.MONDAY. */
    public DayHours getDay(int calendarDay) {
        // Calendar.MONDAY is 2 and SUNDAY is 1, so Monday maps to index 0 and Sunday to (1 - 2 +
        // 7) % 7 = 6; the list must hold seven days, Monday first.
        return week.get((calendarDay - Calendar.MONDAY + 7) % 7);
    }

    public boolean allDaysEqual() {
        // True only when Saturday, Sunday and Tuesday to Friday all match Monday.
        return sameHours(Calendar.MONDAY, Calendar.SATURDAY) && sameHours(Calendar.MONDAY, Calendar.SUNDAY) && isRestOfWeekSame();
    }

    /** Whether Monday to Friday have the same hours. */
    public boolean isRestOfWeekSame() {
        for (int day = Calendar.TUESDAY; day <= Calendar.FRIDAY; day++) {
            if (!sameHours(Calendar.MONDAY, day)) {
                return false;
            }
        }
        return true;
    }

    private boolean sameHours(int day, int other) {
        String hours = getDay(day).getHours();
        // Two days with null hours count as equal.
        return hours == null ? getDay(other).getHours() == null : hours.equals(getDay(other).getHours());
    }
}

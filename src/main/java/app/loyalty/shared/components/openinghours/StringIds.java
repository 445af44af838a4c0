/*
 * Re-exports the opening hours screen's string resource ids from the app's R class. These include
 * the headings for regular and exceptional hours, the labels for grouped days, the closed label
 * and one name per weekday. Each constant holds the same int as its R.string entry.
 */
package app.loyalty.shared.components.openinghours;

import no.dravanor.loyaltyapp.varyada.R;

/**
 * The texts of the opening hours screen.
 */
public final class StringIds {
    public static final int regularHours = R.string.opening_hours_regular;
    public static final int todayExceptional = R.string.opening_hours_today_exceptional;
    public static final int exceptionalShops = R.string.opening_hours_exceptional_shops;
    public static final int exceptionalDays = R.string.opening_hours_exceptional_days;
    public static final int everyDay = R.string.opening_hours_every_day;
    public static final int restOfWeek = R.string.opening_hours_rest_of_week;
    public static final int closed = R.string.opening_hours_closed;
    /**
     * The seven weekday ids follow, declared from Monday through Sunday.
     */
    public static final int monday = R.string.opening_hours_monday;
    public static final int tuesday = R.string.opening_hours_tuesday;
    public static final int wednesday = R.string.opening_hours_wednesday;
    public static final int thursday = R.string.opening_hours_thursday;
    public static final int friday = R.string.opening_hours_friday;
    public static final int saturday = R.string.opening_hours_saturday;
    public static final int sunday = R.string.opening_hours_sunday;
}

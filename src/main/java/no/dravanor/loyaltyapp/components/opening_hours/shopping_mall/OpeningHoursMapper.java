/*
 * Turns a MallHoursResponse into titled HoursGroup sections for display. buildSections picks the
 * groups by DisplayMode and drops empty ones. Week lists go through buildWeekItems, which
 * collapses equal days into an every-day item, a rest-of-week item or Monday-to-Friday range
 * items, and lists Saturday and Sunday separately. Every hours string goes through formatHours,
 * which handles closed text and the locale time format. Titles and day names come from Context
 * string resources.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import android.content.Context;

import app.loyalty.shared.components.common.support.TextFormatter;
import app.shop.support.AppConfig.DisplayMode;
import app.loyalty.shared.components.openinghours.StringIds;
import no.dravanor.loyaltyapp.components.opening_hours.api.response.DayHours;
import no.dravanor.loyaltyapp.components.opening_hours.api.response.MallHoursResponse;
import no.dravanor.loyaltyapp.components.opening_hours.api.response.ShopHours;
import no.dravanor.loyaltyapp.components.opening_hours.shopping_mall.HoursGroup.HoursItem;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class OpeningHoursMapper {

    /**
     * SimpleDateFormat is not thread-safe, so each mapper keeps its own.
     */
    private final SimpleDateFormat inputFormat = new SimpleDateFormat("H:mm");
    /**
     * Fixed to the default locale when the mapper is created; a later locale change is not picked
     * up by this instance.
     */
    private final DateFormat displayFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());

    private final Context context;
    /**
     * Selects the third, mode-specific section in buildSections.
     */
    private final DisplayMode mode;

    public OpeningHoursMapper(Context context, DisplayMode mode) {

        this.context = context;
        this.mode = mode;
        DateFormatSymbols dateFormat = new DateFormatSymbols(Locale.getDefault());
    }

    /**
     * Sections come out in a fixed order: regular hours, irregular days, then the mode group.
     * Example: in TODAY mode with no irregular days, the result is the regular group followed by
     * the today group, provided the today group has items.
     */
    public List<HoursGroup> buildSections(MallHoursResponse mall) {

        List<HoursGroup> sections = new ArrayList<>();
        sections.add(this.buildRegularGroup(mall));
        sections.add(this.buildExceptionalDaysGroup(mall));

        // Modes other than TODAY and SCHEDULE add no third group.
        switch (this.mode) {

            case TODAY:

                sections.add(this.buildTodayGroup(mall));

                break;

            case SCHEDULE:

                sections.add(this.buildExceptionalShopsGroup(mall));

                break;
        }

        return this.removeEmptyGroups(sections);
    }

    /**
     * Builds a new list rather than removing in place, keeping the original group order.
     */
    private List<HoursGroup> removeEmptyGroups(List<HoursGroup> sections) {

        List<HoursGroup> nonEmptySections = new ArrayList<>();

        for (HoursGroup section : sections) {

            if (!section.isEmpty()) {

                nonEmptySections.add(section);
            }
        }

        return nonEmptySections;
    }


    private HoursGroup buildRegularGroup(MallHoursResponse mall) {

        List<HoursItem> items = this.buildWeekItems(mall.getOpeningHours());
        return new HoursGroup(this.context.getString(StringIds.regularHours), items);
    }

    /**
     * Today's irregular shops are plain DayHours, so each one becomes a single item with its name
     * and formatted hours.
     */
    private HoursGroup buildTodayGroup(MallHoursResponse mall) {

        List<HoursItem> items = new ArrayList<>();

        for (DayHours day : mall.getTodayExceptionalShops()) {

            items.add(new HoursItem(day.getName(), this.formatHours(day)));
        }

        return new HoursGroup(this.context.getString(StringIds.todayExceptional), items);
    }

    /**
     * Shops with an empty hours list are skipped. Each remaining shop's week is built like the
     * mall week and joined into one multi-line hours string, one line per item.
     */
    private HoursGroup buildExceptionalShopsGroup(MallHoursResponse mall) {

        List<HoursItem> items = new ArrayList<>();

        for (ShopHours shop : mall.getExceptionalShops()) {

            if (!shop.isEmpty()) {

                String label = this.joinItems(this.buildWeekItems(shop.getHours()));
                items.add(new HoursItem(shop.getName(), label));
            }
        }

        return new HoursGroup(this.context.getString(StringIds.exceptionalShops), items);
    }

    private HoursGroup buildExceptionalDaysGroup(MallHoursResponse mall) {

        List<HoursItem> items = new ArrayList<>();

        for (DayHours days : mall.getExceptionalDays()) {

            items.add(new HoursItem(days.getName(), this.formatHours(days)));
        }

        return new HoursGroup(this.context.getString(StringIds.exceptionalDays), items);
    }

    /**
     * Always returns at least one item: either a single every-day item, or weekday items followed
     * by Saturday and Sunday. The every-day and rest-of-week items both use Monday's formatted
     * hours.
     */
    private List<HoursItem> buildWeekItems(List<DayHours> week) {

        List<HoursItem> items = new ArrayList<>();
        WeeklySchedule calendar = new WeeklySchedule(week);

        if (calendar.allDaysEqual()) {

            HoursItem weeklyItem = new HoursItem(this.context.getString(StringIds.everyDay), this.formatHours(calendar.getDay(Calendar.MONDAY)));
            items.add(weeklyItem);
        } else {

            // If the opening hours are same from Monday - Friday
            if (calendar.isRestOfWeekSame()) {

                // Display range Monday - Friday
                HoursItem weeklyItem = new HoursItem(this.context.getString(StringIds.restOfWeek), this.formatHours(calendar.getDay(Calendar.MONDAY)));
                items.add(weeklyItem);
            } else {

                // Create a ranges where same hours items are nearby
                // Example: Monday-Wednesday, Thursday-Friday
                int itemCount = 0;
                // itemCount is the index of the current range and ends as the last index, not a
                // count. Days are compared by formatted text, so raw strings that format alike
                // share a range.
                String previousHours = null;
                Map<Integer, Set<Integer>> ranges = new HashMap<>();
                Map<Integer, String> labels = new HashMap<>();

                // Calendar.MONDAY to FRIDAY are consecutive constants, so this visits the five
                // weekdays in order. Example: Mon-Wed 9:00-20:00 and Thu-Fri 9:00-21:00 give
                // ranges {0:[Mon,Tue,Wed], 1:[Thu,Fri]}, labels {0: 20:00 text, 1: 21:00 text},
                // and itemCount 1.
                for (int day = Calendar.MONDAY; day <= Calendar.FRIDAY; day++) {

                    String hours = this.formatHours(calendar.getDay(day));

                    if (previousHours != null) {

                        // Only the previous day is compared. Equal hours on non-adjacent days,
                        // such as Monday and Wednesday around a different Tuesday, therefore give
                        // three separate items.
                        if (previousHours.equals(hours)) {

                            ranges.put(itemCount, this.addDay(ranges.get(itemCount), day));
                            // continue skips the label update because this range already holds the
                            // same text.
                            continue;
                        } else {

                            // A change of hours starts the next range index.
                            itemCount++;
                        }
                    }

                    ranges.put(itemCount, this.addDay(ranges.get(itemCount), day));
                    labels.put(itemCount, hours);
                    previousHours = hours;
                }

                // itemCount is passed as the last index, so buildRangeItems walks 0 through
                // itemCount.
                items.addAll(this.buildRangeItems(ranges, labels, itemCount));
            }

            items.add(this.buildDayItem(Calendar.SATURDAY, calendar));
            items.add(this.buildDayItem(Calendar.SUNDAY, calendar));
        }

        return items;
    }

    /**
     * Every index from 0 to itemCount has a set, because each index is filled when it starts. Each
     * set holds consecutive weekdays, so its min and max are the span's first and last day. A
     * one-day range shows just that day's name, otherwise "Start - End", e.g. "Monday -
     * Wednesday".
     */
    private List<HoursItem> buildRangeItems(Map<Integer, Set<Integer>> ranges, Map<Integer, String> labels, int itemCount) {

        List<HoursItem> items = new ArrayList<HoursItem>();

        for (int x = 0; x < itemCount + 1; x++) {

            Set<Integer> range = ranges.get(x);

            int start = Collections.min(range);
            int stop = Collections.max(range);

            String dayText;

            if (start == stop) {
                dayText = TextFormatter.capitalize(this.dayName(start));
            } else {
                dayText = String.format("%s - %s", TextFormatter.capitalize(this.dayName(start)), TextFormatter.capitalize(this.dayName(stop)));
            }

            String hoursText = labels.get(x);
            items.add(new HoursItem(dayText, hoursText));
        }

        return items;
    }

    /**
     * Used for Saturday and Sunday, which are never merged into ranges.
     */
    private HoursItem buildDayItem(int day, WeeklySchedule calendar) {

        String dayText = TextFormatter.capitalize(this.dayName(day));
        String hoursText = this.formatHours(calendar.getDay(day));
        return new HoursItem(dayText, hoursText);
    }

    /**
     * Checks run in this order: closed text first, then null hours give an empty string, then an
     * attempt to reformat a from-to pair. Anything that does not split into exactly two parts, or
     * fails to parse, is returned unchanged.
     */
    private String formatHours(DayHours day) {

        // Map 'CLOSED' to a localised value
        if (day.isClosed()) {
            return this.context.getString(StringIds.closed);
        }

        // We expect to see the format HOURS_FROM-HOURS_TO and we want to display it in user friendly
        // format (09:00 - 21:00)
        if (day.getHours() == null) {
            return "";
        }

        String[] timeBuffer = day.getHours().split("-");
        // Example: "9:00-21:00" splits into "9:00" and "21:00". Both parse with H:mm and are shown
        // in the locale short time format joined by " - ". "9-21" fails to parse and is returned
        // as is.
        if (timeBuffer.length == 2) {

            try {

                Date startTime = inputFormat.parse(timeBuffer[0]);
                Date endTime = inputFormat.parse(timeBuffer[1]);

                // If both times are parsed correctly, we use new formatting instead of original text
                String finalValue = String.format("%s - %s", displayFormat.format(startTime), displayFormat.format(endTime));
                // Lowercasing uses the default locale and also turns any AM/PM markers into
                // lowercase.
                return finalValue.toLowerCase();
            } catch (ParseException e) {

                // After the stack trace is printed, control falls through and the raw string is
                // returned.
                e.printStackTrace();
            }
        }

        return day.getHours();
    }

    /**
     * Each item becomes "label hours" on its own line. buildWeekItems always returns at least one
     * item, so a newline exists for the trailing delete; an empty list would make lastIndexOf
     * return -1 and delete throw.
     */
    private String joinItems(List<HoursItem> items) {

        StringBuilder builder = new StringBuilder();
        for (HoursItem i : items) {

            builder.append(i.label)
                    .append(" ")
                    .append(i.hours)
                    .append("\n");
        }

        // Remove the last "\n"
        builder.delete(builder.lastIndexOf("\n"), builder.length());

        return builder.toString();
    }


    /**
     * Maps a Calendar day constant to its localized name; any other value gives an empty string.
     */
    private String dayName(int day) {

        String dayName = "";

        switch (day) {

            case Calendar.MONDAY:

                dayName = this.context.getString(StringIds.monday);
                break;

            case Calendar.TUESDAY:

                dayName = this.context.getString(StringIds.tuesday);
                break;

            case Calendar.WEDNESDAY:

                dayName = this.context.getString(StringIds.wednesday);
                break;

            case Calendar.THURSDAY:

                dayName = this.context.getString(StringIds.thursday);
                break;

            case Calendar.FRIDAY:

                dayName = this.context.getString(StringIds.friday);
                break;

            case Calendar.SATURDAY:

                dayName = this.context.getString(StringIds.saturday);
                break;

            case Calendar.SUNDAY:

                dayName = this.context.getString(StringIds.sunday);
                break;
        }

        return dayName;
    }

    /**
     * Creates the set on first use of a range index and returns it, so the caller can put it back
     * into the map.
     */
    private Set<Integer> addDay(Set<Integer> ranges, int day) {

        if (ranges == null) {
            ranges = new HashSet<>();
        }

        ranges.add(day);
        return ranges;
    }
}

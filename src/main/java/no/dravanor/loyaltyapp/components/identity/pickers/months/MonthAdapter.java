/*
 * Supplies a wheel picker with localized full month names for a 1-based, inclusive month range.
 * The constructor builds the whole list once, and getItem and indexOf then read that cached list
 * by position.
 */
package no.dravanor.loyaltyapp.components.identity.pickers.months;

import widget.wheel.view.adapter.WheelAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class MonthAdapter implements WheelAdapter {

    private int lastMonth;
    private int firstMonth;
    private List<String> monthNames;
    private String locale;

    public MonthAdapter(int firstMonth, int lastMonth, String locale) {
        this.firstMonth = firstMonth;
        this.lastMonth = lastMonth;
        this.locale = locale;
        monthNames = new ArrayList<>(getCount());
        populateMonths();
    }

    private void populateMonths() {
        DateFormat dateFormat = new SimpleDateFormat("MMMM", new Locale(locale));
        GregorianCalendar calendar = new GregorianCalendar();
        // Calendar months are 0-based, so firstMonth 3 and lastMonth 5 give a count of 3 and set
        // months 2, 3 and 4, which format as March, April and May.
        int index = firstMonth - 1;

        for (int i = 0; i < getCount(); i++) {
            // The day is set to 1 before the month changes, so a current date such as the 31st
            // can't roll a short month over into the next one.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, i + index);
            Date monthDate = calendar.getTime();
            String month = dateFormat.format(monthDate);
            monthNames.add(month);
        }
    }

    @Override
    public int getCount() {
        return lastMonth - firstMonth + 1;
    }

    @Override
    public Object getItem(int index) {
        return monthNames.get(index);
    }

    @Override
    public int indexOf(Object o) {
        if (o instanceof String) {
            return monthNames.indexOf(o);
        } else
            return -1;
    }
}

/*
 * Display model for one titled section of label and hours pairs, built by the mapper and shown as
 * one group of rows.
 */
package no.dravanor.loyaltyapp.components.opening_hours.shopping_mall;

import java.util.Collections;
import java.util.List;

public class HoursGroup {

    public final String title;
    public final List<HoursItem> items;

    public HoursGroup(String title, List<HoursItem> items) {

        this.title = title;
        // This is an unmodifiable view, not a copy. Callers cannot change items through it, but
        // later changes to the passed list still show through.
        this.items = Collections.unmodifiableList(items);
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public static class HoursItem {

        public final String label;
        public final String hours;

        public HoursItem(String label, String hours) {

            this.label = label;
            this.hours = hours;
        }
    }
}

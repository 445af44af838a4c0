/*
 * Collects the named values of one event or member, which DmpTracker reads through getValues for
 * track and setMember. Keys are unique, so a later put under the same key replaces the earlier
 * value.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The properties of one event, by name.
 */
public final class DmpProperties {
    /**
     * getValues hands out this map itself, so code in the package that changes the returned map
     * changes these properties.
     */
    private final HashMap<String, Object> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, Integer value) {
        values.put(key, value);
    }

    public void putList(String key, List<String> list) {
        // A null list is stored as a null value; any other list is copied, so later changes to the
        // caller's list do not reach the event.
        values.put(key, list == null ? null : new ArrayList<>(list));
    }

    HashMap<String, Object> getValues() {
        return values;
    }
}

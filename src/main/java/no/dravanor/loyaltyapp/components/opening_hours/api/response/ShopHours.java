package no.dravanor.loyaltyapp.components.opening_hours.api.response;

import java.util.List;

public class ShopHours {

    @d.c.c.x.c_2("hours")
    @d.c.c.x.a
    private List<DayHours> hours;

    @d.c.c.x.c_2("name")
    @d.c.c.x.a
    private String name;

    public List<DayHours> getHours() {
        return hours;
    }

    public String getName() {
        return name;
    }

    /**
     * Throws if "hours" was missing from the response, because the list is then null.
     */
    public boolean isEmpty() {
        return this.hours.isEmpty();
    }
}

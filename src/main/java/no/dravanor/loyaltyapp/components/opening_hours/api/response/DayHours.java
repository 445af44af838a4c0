package no.dravanor.loyaltyapp.components.opening_hours.api.response;

public class DayHours {
    
    @d.c.c.x.c_2("hours")
    @d.c.c.x.a
    private String hours;
    
    @d.c.c.x.c_2("name")
    @d.c.c.x.a
    private String name;

    public String getHours() {
        return hours;
    }

    public String getName() {
        return name;
    }

    /**
     * A day counts as closed only when the hours text is "closed" in any letter case; null is not
     * closed.
     */
    public boolean isClosed() {
        return "closed".equalsIgnoreCase(hours);
    }
}

package no.dravanor.loyaltyapp.components.opening_hours.api.response;

import java.util.List;

/**
 * Any list missing from the response stays null, and the mapper iterates over these lists without
 * a null check.
 */
public class MallHoursResponse {

    @d.c.c.x.c_2("name")
    @d.c.c.x.a
    private String name;

    @d.c.c.x.c_2("regular_opening_hours")
    @d.c.c.x.a
    private List<DayHours> openingHours;

    @d.c.c.x.c_2("irregular_days")
    @d.c.c.x.a
    private List<DayHours> exceptionalDays;

    @d.c.c.x.c_2("irregular_shops")
    @d.c.c.x.a
    private List<ShopHours> exceptionalShops;

    @d.c.c.x.c_2("today_irregular_shops")
    @d.c.c.x.a
    private List<DayHours> todayExceptionalShops;

    public List<DayHours> getExceptionalDays() {
        return exceptionalDays;
    }

    public List<ShopHours> getExceptionalShops() {
        return exceptionalShops;
    }

    public List<DayHours> getOpeningHours() {
        return openingHours;
    }

    public List<DayHours> getTodayExceptionalShops() {
        return todayExceptionalShops;
    }
}

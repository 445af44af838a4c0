/*
 * Gson model for the whole mall hours payload: regular weekly hours, irregular days, irregular
 * shops with their own week lists, and today's irregular shops. Each field is read from the JSON
 * key named on it, and Gson leaves a list null when its key is absent.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MallHoursResponse {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("regular_opening_hours")
    @Expose
    private List<DayHours> openingHours;

    @SerializedName("irregular_days")
    @Expose
    private List<DayHours> exceptionalDays;

    /**
     * Unlike the other lists, each element here is a ShopHours carrying its own full list of
     * DayHours.
     */
    @SerializedName("irregular_shops")
    @Expose
    private List<ShopHours> exceptionalShops;

    @SerializedName("today_irregular_shops")
    @Expose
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

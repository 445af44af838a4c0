/*
 * Gson model for one shop: its name and a list of DayHours, which the mapper lays out as that
 * shop's week.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopHours {

    @SerializedName("hours")
    @Expose
    private List<DayHours> hours;

    @SerializedName("name")
    @Expose
    private String name;

    public List<DayHours> getHours() {
        return hours;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads hours directly, so it throws NullPointerException when the payload had no hours key
     * for this shop.
     */
    public boolean isEmpty() {
        return this.hours.isEmpty();
    }
}

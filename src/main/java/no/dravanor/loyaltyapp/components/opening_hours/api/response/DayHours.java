/*
 * Gson model for one named hours entry and its raw hours string.
 */
package no.dravanor.loyaltyapp.components.opening_hours.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DayHours {
    
    @SerializedName("hours")
    @Expose
    private String hours;
    
    @SerializedName("name")
    @Expose
    private String name;

    public String getHours() {
        return hours;
    }

    public String getName() {
        return name;
    }

    /**
     * The check is case-insensitive, so "CLOSED" and "Closed" both match; a null hours string
     * counts as not closed.
     */
    public boolean isClosed() {
        return "closed".equalsIgnoreCase(hours);
    }
}

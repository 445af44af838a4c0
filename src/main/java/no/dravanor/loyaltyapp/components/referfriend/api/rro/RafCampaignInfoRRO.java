/*
 * Holds the referral campaign payload as Gson reads it. The payload has top-level campaign,
 * stampCard and textbox objects, and each is a nested static class whose public fields are filled
 * from the JSON key named in its @SerializedName. Dates stay as raw strings and numbers as boxed
 * Integer, so keys missing from the response leave those fields null.
 */
package no.dravanor.loyaltyapp.components.referfriend.api.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RafCampaignInfoRRO {

    @SerializedName("campaign")
    @Expose
    public Campaign campaign;
    @SerializedName("stampCard")
    @Expose
    public RafCampaignInfoRRO.StampCard stampCard;
    /**
     * The JSON key is the lowercase textbox while the field is textBox; the annotation is what
     * links them.
     */
    @SerializedName("textbox")
    @Expose
    public RafCampaignInfoRRO.TextBox textBox;

    public static class Campaign {

        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("endDate")
        @Expose
        public String endDate;
        @SerializedName("startDate")
        @Expose
        public String startDate;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("banner")
        @Expose
        public RafCampaignInfoRRO.Banner banner;
        @SerializedName("consents")
        @Expose
        public String consents;

    }

    /**
     * FriendsCounterFragment reads max as the total number of stamps and count as the number
     * collected, and it unboxes both, so both must be present.
     */
    public static class StampCard {

        @SerializedName("count")
        @Expose
        public Integer count;
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("max")
        @Expose
        public Integer max;

    }

    public static class TextBox {

        @SerializedName("copyButton")
        @Expose
        public String copyButton;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("shareButton")
        @Expose
        public String shareButton;
        @SerializedName("title")
        @Expose
        public String title;

    }

    public static class Banner {

        @SerializedName("height")
        @Expose
        public Integer height;
        @SerializedName("url")
        @Expose
        public String url;
        @SerializedName("width")
        @Expose
        public Integer width;

    }

}

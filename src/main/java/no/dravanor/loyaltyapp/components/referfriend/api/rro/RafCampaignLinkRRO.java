/*
 * Gson model for a referral link reply, holding the link and its expiration date as unparsed
 * strings.
 */
package no.dravanor.loyaltyapp.components.referfriend.api.rro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RafCampaignLinkRRO {

    @SerializedName("expirationDate")
    @Expose
    public String expirationDate;
    @SerializedName("link")
    @Expose
    public String link;

}

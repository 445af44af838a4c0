package no.dravanor.loyaltyapp.components.identity.api.rro;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

/**
 * A member's answers to the consents, by consent id, such as {"email_marketing": {"status": true}}.
 */
public class UserConsentsRRO {
    /**
     * Stays the empty map when "consents" is absent from the JSON; an explicit null there makes it
     * null.
     */
    @SerializedName("consents")
    private LinkedHashMap<String, Object> consents = new LinkedHashMap<>();

    public LinkedHashMap<String, Object> getConsents() {
        return consents;
    }
}

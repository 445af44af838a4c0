package no.dravanor.loyaltyapp.components.identity.api.rro.member_schema;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * What the club asks of its members: the consents by id, each with its settings such as
 * "required" and "show_in_profile", and the order to list them in.
 */
public class MemberSchemaRRO {
    @SerializedName("consents")
    private LinkedHashMap<String, Object> consents = new LinkedHashMap<>();

    /**
     * Consent ids in the order to list them; the ids are keys of consents.
     */
    @SerializedName("consents_order")
    private List<String> consentsOrder = new ArrayList<>();

    public LinkedHashMap<String, Object> getConsents() {
        return consents;
    }

    /**
     * Replaces the whole map; consentsOrder is left as it was and may still name ids that are no
     * longer keys.
     */
    public void setConsents(LinkedHashMap<String, Object> consents) {
        this.consents = consents;
    }

    public List<String> getConsentsOrder() {
        return consentsOrder;
    }
}

package no.dravanor.loyaltyapp.components.identity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.api.rro.UserConsentsRRO;

/**
 * The model of a consents form built from the member schema: the consents it asks, in order, and
 * the required ones. It puts the member's answers into the shown form and collects the answers to
 * save, such as {"terms": {"status": true}}.
 */
public final class LoginTextWatcher<T> {
    private final List<String> consentIds;
    private final Set<String> required;

    public LoginTextWatcher(List<String> consentIds, Set<String> required) {
        this.consentIds = consentIds;
        this.required = required;
    }

    public List<String> getConsentIds() {
        return consentIds;
    }

    public Set<String> getRequired() {
        return required;
    }

    public void applyConsents(FormElements form, UserConsentsRRO consents) {
        for (String id : consentIds) {
            // Only a Map answer with a "status" entry is applied; for any other shape the field
            // keeps its value.
            Object answer = consents.getConsents().get(id);
            ErrorDetails field = form.getField(id);
            // Consent ids with no field on the form are skipped.
            if (field != null && answer instanceof Map) {
                field.setValue(((Map<?, ?>) answer).get("status"));
            }
        }
    }

    public HashMap<String, Object> collectValues(FormElements form) {
        HashMap<String, Object> answers = new HashMap<>();
        for (Map.Entry<String, Object> value : form.getValues().entrySet()) {
            // Wraps every form value, not only consentIds; for example, "news" false becomes
            // {"news": {"status": false}}.
            answers.put(value.getKey(), Collections.singletonMap("status", value.getValue()));
        }
        return answers;
    }
}

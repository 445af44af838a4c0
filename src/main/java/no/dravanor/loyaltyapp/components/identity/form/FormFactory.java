/*
 * The first create turns a member schema into the form model. It orders the consent ids by the
 * schema, drops hidden ones and collects required ones. The second create renders that model as
 * one toggle field per consent into a container. The last model built stays in form until reset.
 */
package no.dravanor.loyaltyapp.components.identity.form;

import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.dravanor.loyaltyapp.components.identity.ErrorDetails;
import no.dravanor.loyaltyapp.components.identity.FormElements;
import no.dravanor.loyaltyapp.components.identity.LoginTextWatcher;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import no.dravanor.loyaltyapp.components.identity.api.rro.member_schema.MemberSchemaRRO;
import no.dravanor.loyaltyapp.components.identity.translations.TranslationsManager;
import org.json.JSONException;

/**
 * Builds the consents form: its model from the member schema, in the schema's order and without
 * the consents the schema keeps out of the profile, then one yes-or-no field per consent.
 */
public class FormFactory {
    private final TranslationsManager translations;
    private LoginTextWatcher<ProfilePersonalDetails> form;

    public FormFactory(TranslationsManager translations) {
        this.translations = translations;
    }

    public void reset() {
        form = null;
    }

    public LoginTextWatcher<ProfilePersonalDetails> create(MemberSchemaRRO schema) throws IOException, JSONException {
        // Ids in the order list but not in the consents map are dropped. Consents missing from the
        // order are appended after it, in the map's iteration order. For example, the order [b, x,
        // a] with consents a, b and c gives [b, a, c].
        List<String> ids = new ArrayList<>(schema.getConsentsOrder());
        ids.retainAll(schema.getConsents().keySet());
        for (String id : schema.getConsents().keySet()) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        Set<String> required = new HashSet<>();
        // Iterates a copy because ids changes inside the loop. Only a real Boolean counts:
        // show_in_profile false drops the id, and required true marks it. Settings that are not
        // maps, or lack those keys, keep the id as optional. Continuing the example, if b is
        // hidden and a is required, the result is ids [a, c] and required {a}.
        for (String id : new ArrayList<>(ids)) {
            Object settings = schema.getConsents().get(id);
            if (settings instanceof Map && Boolean.FALSE.equals(((Map<?, ?>) settings).get("show_in_profile"))) {
                ids.remove(id);
            } else if (settings instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) settings).get("required"))) {
                required.add(id);
            }
        }
        form = new LoginTextWatcher<>(ids, required);
        return form;
    }

    public FormElements create(ViewGroup container, LoginTextWatcher<ProfilePersonalDetails> model) {
        // Cleared first, so building again replaces the fields rather than adding to them.
        container.removeAllViews();
        FormElements elements = new FormElements(model.getRequired());
        for (String id : model.getConsentIds()) {
            // The title key is the id plus ".title", such as "newsletter.title"; a missing
            // translation falls back to the raw id.
            String title = translations.getTranslation(id + ".title");
            ErrorDetails field = new ErrorDetails(container.getContext(), id, ErrorDetails.Kind.TOGGLE, title != null ? title : id);
            container.addView(field);
            elements.add(field);
        }
        return elements;
    }
}

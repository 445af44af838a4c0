/*
 * Builds the two lists of a multi-choice screen for the profile's interests. The offered choices
 * come from the club's translations and the ticked ones from the stored user's "interests"
 * property. The storage fields are filled by the activity's component in onAttach, so neither list
 * can be built before the fragment is attached.
 */
package no.dravanor.loyaltyapp.components.identity.interests;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.di.HasComponent;
import no.dravanor.loyaltyapp.components.identity.di.component.ActivityComponent;
import no.dravanor.loyaltyapp.components.identity.profile.data.ProfileStorage;
import no.dravanor.loyaltyapp.components.identity.profile.multichoice.PropertyChoice;
import no.dravanor.loyaltyapp.components.identity.storage.Storage;

/**
 * The interests of the profile: the club names each one with a translation keyed "interests.id",
 * and the member's "interests" property lists the chosen ids.
 */
public class InterestsFragment extends InterestsBaseFragment {
    private static final String PREFIX = "interests.";

    public ProfileStorage profileStorage;
    public Storage storage;

    /**
     * The host activity must implement HasComponent<ActivityComponent>, or the cast throws
     * ClassCastException; injection runs after super.onAttach.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((HasComponent<ActivityComponent>) activity).getComponent().inject(this);
    }

    @Override
    protected List<PropertyChoice> getChoices() {
        List<PropertyChoice> choices = new ArrayList<>();
        // Each key starting with "interests." gives one choice: "interests.golf" with text "Golf"
        // becomes id "golf", label "Golf". The order is the map's iteration order, and a key of
        // just "interests." gives the id "".
        for (Map.Entry<String, String> translation : storage.profileData().getTranslations().entrySet()) {
            if (translation.getKey().startsWith(PREFIX)) {
                choices.add(new PropertyChoice(translation.getKey().substring(PREFIX.length()), translation.getValue()));
            }
        }
        return choices;
    }

    @Override
    protected List<PropertyChoice> getSelectedChoices() {
        List<PropertyChoice> selected = new ArrayList<>();
        UserRRO user = profileStorage.getUser();
        // With no stored user, or a property that is missing or not a List, the selection stays
        // empty. Each entry becomes a choice whose id and label are both its string form, so the
        // number 12 gives "12" and a null entry gives "null".
        Object interests = user == null ? null : user.getProfile().getProperties().get("interests");
        if (interests instanceof List) {
            for (Object id : (List<?>) interests) {
                selected.add(new PropertyChoice(String.valueOf(id), String.valueOf(id)));
            }
        }
        return selected;
    }
}

package no.dravanor.loyaltyapp.components.identity.interests;

import no.dravanor.loyaltyapp.components.identity.registration.MultiChoiceFragment;

/**
 * The member's interests, ticked from the ones the club offers.
 */
public abstract class InterestsBaseFragment extends MultiChoiceFragment {

    @Override
    protected String getPropertyName() {
        // This is the member property the ticked choices are saved under; InterestsFragment reads
        // the same key.
        return "interests";
    }
}

package no.dravanor.loyaltyapp.components.identity.profile;

import java.util.List;

import lib.android.common.core.mvp.MvpView;
import no.dravanor.loyaltyapp.components.identity.profile.multichoice.PropertyChoice;

/**
 * The profile screen: the member's personal details form, with the property pickers and the
 * empty, error and end-of-membership states.
 */
public interface ProfileView extends MvpView {

    void showContent();

    void showPersonalDetails();

    void showDetails(String propertyName, List<PropertyChoice> choices, List<PropertyChoice> selectedChoices);

    void showEmptyState();

    void showError(Throwable error);

    void showToast();

    void hideSpinner();

    void dismissDialogs();

    void hideEditOption();

    void showEditOption();

    void showDeleteOption();

    void hideDeleteOption();

    /** Asks the member to confirm the end of the membership. */
    void showErrorDialog();

    void showTermsAndConditions(String termsAndConditionsHtml);

    void showInterests();
}

package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.interests.InterestsFragment;
import no.dravanor.loyaltyapp.components.identity.memberCardQrCode.MemberCardQrCodeActivity;
import no.dravanor.loyaltyapp.components.identity.profile.PersonalDetailsFragment;
import no.dravanor.loyaltyapp.components.identity.profile.ProfileActivity;
import no.dravanor.loyaltyapp.components.identity.profile.ProfilePresenterContract;

/**
 * The object graph of the member's own screens: the member card and the profile with its forms.
 */
public interface ActivityComponent {

    void inject(MemberCardQrCodeActivity activity);

    void inject(ProfileActivity activity);

    /**
     * Each call builds a new presenter; the profile storage it holds is the same one the fragments
     * below receive.
     */
    ProfilePresenterContract providePresenter();

    void inject(PersonalDetailsFragment fragment);

    void inject(InterestsFragment fragment);
}

/*
 * Declares what the sign-in graph hands out. Inject methods fill the fields of a given screen, and
 * the three presenter methods return objects. In DaggerMagicLinkComponent each presenter call
 * builds a new presenter over services shared by the whole component.
 */
package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;
import no.dravanor.loyaltyapp.components.identity.login.LoginPresenter;
import no.dravanor.loyaltyapp.components.identity.login.magicLinkRequest.PasswordResetDialogFragment;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkActivity;
import no.dravanor.loyaltyapp.components.identity.magicLink.MagicLinkFragment;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkActivity;
import no.dravanor.loyaltyapp.components.identity.states.VerifyMsisdnLinkPresenter;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnPresenter;

/**
 * The object graph of the sign-in screens: login, its password-reset dialog, the magic link and
 * the msisdn verification.
 */
public interface MagicLinkComponent {

    void inject(LoginActivity activity);

    /**
     * A new login presenter per call in DaggerMagicLinkComponent.
     */
    LoginPresenter presenter();

    void inject(PasswordResetDialogFragment fragment);

    void inject(MagicLinkActivity activity);

    void inject(MagicLinkFragment fragment);

    void inject(VerifyMsisdnActivity activity);

    /**
     * Backs VerifyMsisdnActivity, while getPresenter backs VerifyMsisdnLinkActivity.
     */
    VerifyMsisdnPresenter verifyMsisdnActivityPresenter();

    void inject(VerifyMsisdnLinkActivity activity);

    VerifyMsisdnLinkPresenter getPresenter();
}

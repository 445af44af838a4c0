package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

import java.util.List;

import lib.android.common.core.mvp.MvpView;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnFormat;

/**
 * The msisdn verification screen.
 */
public interface VerifyMsisdnView extends MvpView {

    /**
     * Switches the screen between its CONTENT, LOADING and ERROR parts.
     */
    void setCurrentView(ViewState currentView);

    /** Shakes the number field: the number is empty. */
    void showContent();

    void showCountryFormats(List<MsisdnFormat> supportedFormats, MsisdnFormat defaultFormat);

    void showMsisdn(String msisdn, String countryCode);

    void showInvalidMsisdn();

    /** The verification SMS was sent. */
    void openAuthenticationFlow();

    /** A request failed. */
    void openHelpScreen();

    /** The number could not be saved. */
    void openTermsScreen();

    void openRegistrationScreen();

    /** The number is verified. */
    void proceedAfterVerification();
}

/*
 * Lists the callbacks a login screen implements so the presenter can render each stage: forms,
 * field errors, consent and terms prompts, loading and the final outcomes. LoginStepState.apply
 * calls showAuthentication when it restores the authentication step.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import java.util.List;

import lib.android.common.core.mvp.MvpView;
import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;
import no.dravanor.loyaltyapp.components.identity.msisdn.MsisdnFormat;

public interface LoginView extends MvpView {

    void showWelcome();

    void showMemberForm();

    void showFailure();

    void showProfile(IdentityCardData data);

    void showPhoneError(String error);

    void showConsentsRequired();

    void showOptions(List<MsisdnFormat> options, MsisdnFormat format);

    void showNextStep();

    void showConfirmation();

    void showSuccess();

    void showAuthentication();

    void enableLoginButton();

    void showException(Throwable throwable);

    void showEmailError(String error);

    void showTermsAndConditions();

    void disableLoginButton();

    void onLoginCompleted();

    /** The member is signed in, but their number is not verified yet. */
    void onMsisdnUnverified();

    void showMessage(String message);

    /**
     * The field to update is identified by its tag. A boxed Boolean carries whether that field's
     * value is available.
     */
    void showFieldState(String tag, Boolean available);

    void showConsentsNotAccepted();

    void showReset();

    void showLogout();
}

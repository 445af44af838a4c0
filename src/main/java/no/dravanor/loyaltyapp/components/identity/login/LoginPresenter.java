/*
 * Declares the actions the login screen's presenter offers to its LoginView: showing credentials,
 * title, hint, sign-up and registration form, toggling loading, changing language and skipping
 * authentication.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import core.shared.android.base.mvp.BasePresenter;

public interface LoginPresenter extends BasePresenter<LoginView> {

    void showCredentials(String email, String phoneNumber);

    void showTitle(String title);

    void showHint(String hint);

    void showSignUp();

    void showRegistrationForm(String email, String phoneNumber, boolean resendVerification);

    void showLoading();

    void hideLoading();

    void changeLanguage(String language);

    void skipAuthentication();
}

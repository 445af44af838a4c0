/*
 * Callbacks of the password-reset dialog: bad input, an error, or success.
 */
package no.dravanor.loyaltyapp.components.identity.login.magicLinkRequest;

/**
 * The password-reset dialog.
 */
public interface PasswordResetView {

    void shakeEmailField();

    void showError(Throwable throwable);

    void onResetSucceeded();

    void showEmailSent();
}

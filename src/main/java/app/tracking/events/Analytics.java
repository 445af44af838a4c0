/*
 * Declares the login, registration, consents, profile, terms, interests and member-card events the
 * app can report; loginSuccess and registrationSuccess also take the member id, and flush comes
 * from EventSink.
 */
package app.tracking.events;

public interface Analytics extends EventSink {

    void skipLoginToMain();

    void loginUserExists();

    void consentsSuccess();

    void openProfile();

    void registrationFailed();

    void openMemberCard();

    void loginUserMissing();

    void updateProfile();

    void openTerms();

    void registrationInvalidForm();

    void openConsentsScreen();

    void logoutProfile();

    void openInterests();

    void loginSuccess(int memberId);

    void consentsFailure();

    void openLogin();

    void registrationSuccess(int memberId);

    void loginFailed();

}

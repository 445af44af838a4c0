package no.dravanor.loyaltyapp.components.identity.login;

import android.util.Patterns;

import org.greenrobot.eventbus.EventBus;

import no.dravanor.loyaltyapp.components.identity.Authenticator;
import no.dravanor.loyaltyapp.components.identity.IdentityConfig;
import no.dravanor.loyaltyapp.components.identity.LoginMode;
import no.dravanor.loyaltyapp.components.identity.PostAuthenticationOperation;
import no.dravanor.loyaltyapp.components.identity.api.IdentityCardData;
import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import no.dravanor.loyaltyapp.components.identity.api.TokenService;
import no.dravanor.loyaltyapp.components.identity.api.rro.AuthenticationRRO;
import no.dravanor.loyaltyapp.components.identity.api.rro.UserRRO;
import no.dravanor.loyaltyapp.components.identity.msisdn.ParsedMsisdn;
import no.dravanor.loyaltyapp.components.identity.profiledata.ProfileMapper;
import no.dravanor.loyaltyapp.components.identity.storage.Storage;
import no.dravanor.loyaltyapp.components.identity.subscription.LoginRequestEvent;
import no.dravanor.loyaltyapp.components.identity.sync.MemberSync;

/**
 * The login screen's presenter. The identifier step checks the email or msisdn and looks the
 * member up: a member goes on to the password step, anyone else to the registration. The password
 * step signs in through BaseLoginPresenter, which stores the session. The view disables the login
 * button while it shows an outcome; the presenter enables it again for the next input.
 */
public final class LoginPresenterImpl extends BaseLoginPresenter implements LoginPresenter {
    private final IdentityConfig config;
    private LoginView view;
    /** The email or international msisdn of the identifier step. */
    private String username;

    public LoginPresenterImpl(IdentityManager apiService, Authenticator sessionStore, EventBus eventBus,
                              TokenService tokenService, ProfileMapper profileMapper, Storage storage,
                              MemberSync memberSync, IdentityConfig config) {
        super(apiService, sessionStore, eventBus, tokenService, profileMapper, storage, memberSync,
                config.getPostAuthenticationOperation());
        this.config = config;
    }

    @Override
    public void attachView(LoginView view) {
        this.view = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        view = null;
    }

    /**
     * Sets the login screen up: the msisdn formats to pick from.
     */
    @Override
    public void showLoading() {
        config.getAnalytics().openLogin();
        // The msisdn formats are offered only in msisdn mode.
        if (view != null && config.getLoginMode() == LoginMode.Msisdn) {
            view.showOptions(config.getMsisdnParser().supportedFormats(), config.getMsisdnParser().defaultFormat());
        }
        view.enableLoginButton();
    }

    /**
     * The login screen's footer opens the terms and conditions.
     */
    @Override
    public void hideLoading() {
        if (view != null) {
            view.showTermsAndConditions();
        }
    }

    /**
     * The identifier step: an invalid email or msisdn opens its dialog; otherwise the member is
     * looked up.
     */
    @Override
    public void showRegistrationForm(String identifier, String countryCode, boolean resendVerification) {
        if (config.getLoginMode() == LoginMode.Email) {
            // The email is trimmed before it is checked and stored. A null or invalid email shows
            // its dialog, re-enables the button and sends no request.
            if (identifier == null || !Patterns.EMAIL_ADDRESS.matcher(identifier.trim()).matches()) {
                view.showReset();
                view.enableLoginButton();
                return;
            }
            username = identifier.trim();
        } else {
            // countryCode is put in front of identifier before parsing. An empty or unparsable
            // identifier shows its dialog and sends no request.
            ParsedMsisdn msisdn = identifier == null || identifier.isEmpty() ? null
                    : config.getMsisdnParser().parse(countryCode + identifier);
            if (msisdn == null) {
                view.showLogout();
                view.enableLoginButton();
                return;
            }
            username = msisdn.getMsisdn();
        }
        // The looked-up value is captured so registration gets this identifier even if username
        // changes before the response arrives.
        final String lookedUp = username;
        apiService.lookup(lookedUp)
                .subscribeOn(ioScheduler)
                .observeOn(mainThreadScheduler)
                .subscribe(response -> {
                    // If the view detached while the lookup ran, the result is dropped.
                    if (view == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        config.getAnalytics().loginUserExists();
                        view.showAuthentication();
                        view.enableLoginButton();
                    } else if (response.code() == 404) {
                        config.getAnalytics().loginUserMissing();
                        openRegistration(lookedUp);
                    } else {
                        onError(new retrofit2.HttpException(response));
                    }
                }, this::onError);
    }

    /**
     * In email mode, the registration gets the identifier as text. In msisdn mode it gets card
     * data carrying the msisdn as card number, with name and email null.
     */
    private void openRegistration(final String identifier) {
        if (config.getLoginMode() == LoginMode.Email) {
            view.showMessage(identifier);
        } else {
            view.showProfile(new IdentityCardData() {
                @Override
                public String getCardNumber() {
                    return identifier;
                }

                @Override
                public String getName() {
                    return null;
                }

                @Override
                public String getEmail() {
                    return null;
                }
            });
        }
    }

    /**
     * The password step: signs the member of the identifier step in.
     */
    @Override
    public void showCredentials(String identifier, String password) {
        // An empty password sends no request; the view shows its next step and the button is
        // enabled again.
        if (password == null || password.isEmpty()) {
            view.showNextStep();
            view.enableLoginButton();
            return;
        }
        // This signs in with the username of the identifier step, not the identifier argument.
        loginRequest = new LoginRequestEvent(username);
        subscribe(apiService.authenticate(username, password).subscribeOn(ioScheduler).observeOn(mainThreadScheduler));
    }

    @Override
    protected void onProfileLoaded(LoginRequestEvent event, AuthenticationRRO response, UserRRO user) {
        // The tokens are stored before the member id.
        sessionStore.setTokens(response.accessToken, response.refreshToken);
        sessionStore.setMemberId(user.getId());
    }

    @Override
    protected void onSuccess(LoginRequestEvent event, UserRRO user) {
        config.getAnalytics().loginSuccess(user.getId());
        // The analytics are flushed after the success event is recorded.
        config.getAnalytics().flush();
        // A member with an unverified msisdn goes to verification instead of completing the login.
        if (view != null && !user.hasVerifiedMsisdn()) {
            view.onMsisdnUnverified();
        } else if (view != null) {
            view.onLoginCompleted();
        }
    }

    /**
     * A member who has no password yet signs in with a magic link.
     */
    @Override
    protected void onUnauthorized(LoginRequestEvent event) {
        if (view != null) {
            view.showFieldState(event.getUsername(), false);
        }
    }

    @Override
    protected void onError(Throwable throwable) {
        config.getAnalytics().loginFailed();
        if (view != null) {
            view.showException(throwable);
            view.enableLoginButton();
        }
    }

    @Override
    public void skipAuthentication() {
        config.getAnalytics().skipLoginToMain();
        view.showWelcome();
    }

    /**
     * A language picked in the language picker is confirmed before it is used.
     */
    @Override
    public void showHint(String language) {
        // Picking the current language does nothing.
        if (view != null && !language.equals(config.getAppLocaleProvider().getLanguage())) {
            view.showPhoneError(language);
        }
    }

    @Override
    public void changeLanguage(String language) {
        view.showEmailError(language);
    }

    @Override
    public void showTitle(String title) {
    }

    @Override
    public void showSignUp() {
    }
}

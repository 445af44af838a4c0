/*
 * Checks the email against Android's Patterns.EMAIL_ADDRESS, then calls resetPassword on the io
 * scheduler and reports the outcome on the main thread. The screen attaches and detaches the view;
 * both reply callbacks check it, so a reply after detachView is dropped. The validation path uses
 * the view without a check, so a view must be attached before resetPassword.
 */
package no.dravanor.loyaltyapp.components.identity.login.magicLinkRequest;

import android.util.Patterns;

import no.dravanor.loyaltyapp.components.identity.api.IdentityManager;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the API to email a password-reset link; an invalid email shakes the field instead.
 */
public final class PasswordResetPresenter {
    private final IdentityManager api;
    private PasswordResetView view;

    public PasswordResetPresenter(IdentityManager api) {
        this.api = api;
    }

    public void attachView(PasswordResetView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void resetPassword(String email) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            view.shakeEmailField();
            return;
        }
        api.resetPassword(email.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    // A non-2xx reply is wrapped in an HttpException, so showError gets HTTP and
                    // network failures alike as a Throwable.
                    if (response.isSuccessful()) {
                        view.onResetSucceeded();
                    } else {
                        view.showError(new HttpException(response));
                    }
                }, error -> {
                    if (view != null) {
                        view.showError(error);
                    }
                });
    }
}

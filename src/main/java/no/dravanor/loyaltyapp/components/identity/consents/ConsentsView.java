/*
 * Contract the consents presenter drives: besides the state, progress and login-required behaviour
 * of its parent interfaces, it shows the built profile form, field and screen-level errors, a
 * not-found state and plain messages, and handles closing and update completion.
 */
package no.dravanor.loyaltyapp.components.identity.consents;

import lib.android.common.core.mvp.MvpView;
import lib.android.core.base.mvp.views.ProgressView;
import lib.core.android.common.mvp.lce.LoginRequiredView;
import no.dravanor.loyaltyapp.components.identity.LoginTextWatcher;
import no.dravanor.loyaltyapp.components.identity.api.rro.ProfilePersonalDetails;
import ui.kit.android.base.views.StateView;

/**
 * View of the consents screen.
 */
public interface ConsentsView extends StateView, MvpView, ProgressView, LoginRequiredView {

    void showProfile(LoginTextWatcher<ProfilePersonalDetails> personalDetails);

    void showErrorRes(int resId);

    void showError();

    void close();

    void onUpdateComplete();

    void showNotFound();

    void showFieldError(String ff, int messageId);

    void showMessage(String message);
}

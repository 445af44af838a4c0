/*
 * Starts the login activity from any activity, passing null as the intent's second argument; the
 * private constructor keeps the class static-only.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;

import no.dravanor.loyaltyapp.components.identity.login.LoginActivity;

/**
 * Opens the login screen.
 */
public final class LoginView {

    private LoginView() {
    }

    public static void openLogin(Activity activity) {
        activity.startActivity(LoginActivity.createIntent(activity, null));
    }
}

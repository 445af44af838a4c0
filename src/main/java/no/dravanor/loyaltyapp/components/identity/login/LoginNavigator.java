package no.dravanor.loyaltyapp.components.identity.login;

import android.app.Activity;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;

/**
 * Guest state navigator: close leaves for the login screen, which opens the intent given to start
 * once the member has signed in.
 */
public final class LoginNavigator implements IdentityNavigator {
    private final Activity activity;
    private Intent intent;

    public LoginNavigator(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void start(Intent intent) {
        // start opens nothing here; it only keeps the intent for close, and a later call replaces
        // it.
        this.intent = intent;
    }

    @Override
    public void close() {
        // If start was never called, the login screen gets a null intent.
        activity.startActivity(LoginActivity.Companion.createIntent(activity, intent));
    }
}

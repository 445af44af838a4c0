/*
 * Navigator for the verification state: start only records the incoming intent, and close launches
 * VerifyMsisdnActivity from an intent that the activity's FACTORY builds using that stored intent.
 * If close is called before start, the factory receives null.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import no.dravanor.loyaltyapp.components.identity.api.IdentityNavigator;
import no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn.VerifyMsisdnActivity;

/**
 * MSISDN verification state navigator.
 */
public final class VerifyMsisdnNavigator implements IdentityNavigator {
    private Intent intent;
    private final Activity activity;

    /**
     * {@inheritDoc}
     */
    @Override
    public void start(Intent intent) {
        this.intent = intent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() {
        VerifyMsisdnActivity.FACTORY factory = VerifyMsisdnActivity.FACTORY;
        Context applicationContext = this.activity.getApplicationContext();
        // The factory builds the intent from the application context, while the held activity
        // starts it.
        this.activity.startActivity(factory.createIntent(applicationContext, intent));
    }

    public VerifyMsisdnNavigator(Activity activity) {
        super();
        this.activity = activity;
    }
}

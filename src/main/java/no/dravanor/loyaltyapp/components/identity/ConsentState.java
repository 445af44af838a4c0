package no.dravanor.loyaltyapp.components.identity;

import android.content.Context;

import no.dravanor.loyaltyapp.components.identity.consents.ConsentsRecheckStatus;

/**
 * Tells the launcher whether to open the consents screen: for a signed-in member with a
 * connection, when forced consents or consent rechecks are on. The screen itself asks only the
 * required consents that are missing and, when a recheck is due, the rechecked ones. The
 * Application must implement IdentityConfigProvider.
 */
public final class ConsentState {
    /**
     * Null until init runs, so needsAcceptance before init throws a NullPointerException.
     */
    private static ConsentsRecheckStatus status;

    private ConsentState() {
    }

    public static void init(Context context) {
        // The application context is kept because this static status outlives any activity.
        Context application = context.getApplicationContext();
        // Throws ClassCastException unless the Application implements IdentityConfigProvider.
        IdentityConfig config = ((IdentityConfigProvider) application).identityConfig();
        status = new ConsentsRecheckStatus(config, application, Authenticator.getInstance(application, config.getMsisdnParser()));
    }

    public static boolean needsAcceptance() {
        return status.shouldRecheck();
    }
}

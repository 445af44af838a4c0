package com.facebook.appevents;

import android.app.Application;

/**
 * Stand-in for the Facebook SDK's app events, which cannot start here: activateApp only records
 * that the app was activated.
 */
public final class AppEventsLogger {
    private static Application activatedApp;

    private AppEventsLogger() {
    }

    /**
     * Only keeps the application, unlike the SDK, which starts logging app events.
     */
    public static void activateApp(Application application) {
        activatedApp = application;
    }
}

package com.facebook;

/**
 * Stand-in for the Facebook SDK's settings, which cannot start here: the switch for logging app
 * events on its own.
 */
public final class FacebookSdk {
    private static boolean autoLogAppEventsEnabled = true;

    private FacebookSdk() {
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }
}

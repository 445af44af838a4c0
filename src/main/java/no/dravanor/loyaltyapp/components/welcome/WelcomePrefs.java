/*
 * Keeps one boolean in the app's default SharedPreferences that records whether the welcome screen
 * was completed. markSeen sets it to true, and shouldShowOnboarding returns its negation, so a
 * missing key means the screen is shown.
 */
package no.dravanor.loyaltyapp.components.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomePrefs {
    public static final WelcomePrefs instance = new WelcomePrefs();

    private WelcomePrefs() {
    }

    public static final void markSeen(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // an immediate shouldShowOnboarding call already sees true.
        instance.getPreferences(context).edit().putBoolean("user_seen_getting_started", true).apply();
    }

    private final SharedPreferences getPreferences(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
        return preferences;
    }

    public static final boolean shouldShowOnboarding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return !instance.getPreferences(context).getBoolean("user_seen_getting_started", false);
    }
}

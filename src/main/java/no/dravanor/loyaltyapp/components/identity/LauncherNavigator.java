/*
 * Brings the app back to its launch screen from the given activity, closing any activities above
 * it in the task.
 */
package no.dravanor.loyaltyapp.components.identity;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's launcher screen, which routes the member on.
 */
public final class LauncherNavigator {
    private final Activity activity;

    public LauncherNavigator(Activity activity) {
        this.activity = activity;
    }

    public void openLauncher() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // Null when the package declares no launch activity; then nothing opens.
        if (intent != null) {
            activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }
}

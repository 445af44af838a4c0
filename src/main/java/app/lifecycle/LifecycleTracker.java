package app.lifecycle;

import android.app.Activity;
import android.content.Intent;

import app.logging.Logger;

/**
 * Logs the lifecycle steps of an activity that the framework does not report itself.
 */
public class LifecycleTracker {

    private final Activity activity;

    public LifecycleTracker(Activity activity) {
        this.activity = activity;
    }

    public void onFinish() {
        // Logs at debug level with the simple class name, such as "MainActivity finished".
        Logger.logDebug("%s finished", activity.getClass().getSimpleName());
    }

    public void onNewIntent(Intent intent) {
        // The intent appears in the log through its toString.
        Logger.logDebug("%s received %s", activity.getClass().getSimpleName(), intent);
    }
}

package shared.loyalty.lib.modules.core.common;

import android.app.Application;

import timber.log.Timber;

/**
 * What the shared modules need before anything else runs: the log output.
 */
public final class Bootstrap {

    private Bootstrap() {
    }

    public static void init(Application application) {
        // Plants only when no tree is planted yet, so a second init does not log each line twice.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}

package stubs.push;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push notification service's Android SDK, which cannot run here: the app
 * registers its instance and the signed-in member with it, and open() does what tapping one of
 * the service's notifications does, opening the app's launcher with the notification's "uri".
 */
public final class PushProvider {
    private static String instanceId;
    private static String userId;

    private PushProvider() {
    }

    public static void start(Context context, String instanceId) {
        PushProvider.instanceId = instanceId;
    }

    public static void setUserId(String userId) {
        PushProvider.userId = userId;
    }

    /** The registered instance, and the member notifications go to (null for none). */
    public static String registration() {
        return instanceId + (userId != null ? ":" + userId : "");
    }

    public static void open(Context context, String uri) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(launch.putExtra("uri", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

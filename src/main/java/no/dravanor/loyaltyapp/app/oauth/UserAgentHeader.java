package no.dravanor.loyaltyapp.app.oauth;

import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The User-Agent of the app's API requests: the app's package and version, and the Android
 * version, such as "no.dravanor.loyaltyapp.varyada/1.0 (Android 15)".
 */
public final class UserAgentHeader {
    private final String value;

    /**
     * The value is built once. With a null PackageInfo it reads as "unknown (Android 15)".
     */
    public UserAgentHeader(PackageInfo packageInfo) {
        String app = packageInfo != null ? packageInfo.packageName + "/" + packageInfo.versionName : "unknown";
        value = app + " (Android " + Build.VERSION.RELEASE + ")";
    }

    public String getValue() {
        return value;
    }
}

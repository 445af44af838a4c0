package no.dravanor.loyaltyapp.components.vcs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Checks the app's version against the versions the server gives: below the minimum version an
 * update is forced; below the latest one it is offered, and may be postponed until the next
 * start. The versions are read at every start and kept, so the check uses the last ones read.
 * The Application must implement VcsConfigProvider.
 */
public final class VcsRequirement {
    enum Update { NONE, OPTIONAL, FORCED }

    private static SharedPreferences preferences;
    private static String appVersion;
    private static boolean postponed;

    private VcsRequirement() {
    }

    public static void init(Application application) {
        preferences = application.getSharedPreferences("no.dravanor.loyaltyapp.components.vcs", Context.MODE_PRIVATE);
        // This is reset at each init, so a postponement lasts one run only.
        postponed = false;
        try {
            appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without a version name, "0" is below any version that has a nonzero part.
            appVersion = "0";
        }
        VcsConfig config = ((VcsConfigProvider) application).vcsConfig();
        // enqueue returns at once, so until this response is stored, update() answers from the
        // versions kept by an earlier run.
        config.getOkHttpClient().newCall(new Request.Builder().url(config.getVersionsUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.w(e, "Could not read the app versions");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed response leaves the kept versions as they were.
                if (response.isSuccessful()) {
                    JsonObject versions = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    preferences.edit()
                            .putString("minimum_version", versions.get("minimum_version").getAsString())
                            .putString("latest_version", versions.get("latest_version").getAsString())
                            .putString("store_url", versions.get("store_url").getAsString())
                            .apply();
                }
                // The response is closed whether or not it succeeded.
                response.close();
            }
        });
    }

    public static boolean isRequired() {
        // && binds before ||, so a forced update is always asked for and an offered one only when
        // it is not postponed.
        return update() == Update.FORCED || update() == Update.OPTIONAL && !postponed;
    }

    static Update update() {
        // Before any versions are kept both values are null, and no update is asked for.
        if (isBelow(preferences.getString("minimum_version", null))) {
            return Update.FORCED;
        }
        return isBelow(preferences.getString("latest_version", null)) ? Update.OPTIONAL : Update.NONE;
    }

    static String storeUrl() {
        return preferences.getString("store_url", null);
    }

    /** An offered update is not asked for again until the next start. */
    static void postpone() {
        postponed = true;
    }

    /** Whether the app's version, such as 1.4.2, comes before the given one, such as 1.10. */
    private static boolean isBelow(String version) {
        if (version == null) {
            return false;
        }
        String[] mine = appVersion.split("\\.");
        String[] theirs = version.split("\\.");
        // Missing parts count as 0, so 1.4 equals 1.4.0. Parts compare as numbers, so 1.4.2 is
        // below 1.10 because 4 < 10.
        for (int i = 0; i < Math.max(mine.length, theirs.length); i++) {
            // A part that is not a number, such as "2-beta", throws NumberFormatException.
            int a = i < mine.length ? Integer.parseInt(mine[i]) : 0;
            int b = i < theirs.length ? Integer.parseInt(theirs[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        // Equal versions are not below each other.
        return false;
    }
}

package app.links.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Single;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Works out which screen of the app a link opens.
 */
public interface LinkProcessor {

    /**
     * Emits a LinkResult whose value is null when no screen of the app opens the link.
     */
    Single<LinkResult> process(Uri uri);

    /**
     * The screen a link opens, or none (value null) when the link belongs in the browser.
     */
    final class LinkResult {
        private final Class<? extends Activity> value;
        private final Uri uri;

        public LinkResult(Class<? extends Activity> value, Uri uri) {
            this.value = value;
            this.uri = uri;
        }

        /**
         * With bit 1 of mask set, the link opens no screen.
         */
        public LinkResult(Class<? extends Activity> value, Uri uri, int mask, DefaultConstructorMarker marker) {
            // Only bit 1 is read. With mask 1 or 3 the value is dropped; with mask 0 or 2 it is
            // kept. The marker is unused.
            this((mask & 1) != 0 ? null : value, uri);
        }

        /**
         * @return the intent that opens the link's screen with the link as its data and its query
         * parameters as extras (such as a verification SMS's msisdn and token), or null
         */
        public Intent createIntent(Context context) {
            if (value == null) {
                return null;
            }
            Intent intent = new Intent(context, value).setData(uri);
            // An opaque uri such as mailto: makes getQueryParameterNames throw. For a repeated
            // name, only the first value becomes the extra.
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
            return intent;
        }

        @Override
        public String toString() {
            return "LinkResult(value=" + value + ", uri=" + uri + ")";
        }
    }
}

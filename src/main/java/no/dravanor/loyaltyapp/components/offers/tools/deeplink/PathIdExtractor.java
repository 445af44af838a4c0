/*
 * Reads the last path segment as an int and returns it reformatted, or null when it is missing,
 * not numeric or out of int range. For example, "/offers/007" gives "7" and "/offers/abc" gives
 * null.
 */
package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import android.net.Uri;

import kotlin.text.StringsKt;

public final class PathIdExtractor implements DeepLinkExtractor {
    public String extract(Uri data) {
        String lastPathSegment = data.getLastPathSegment();
        if (lastPathSegment != null) {
            Integer pathId = StringsKt.toIntOrNull(lastPathSegment);
            if (pathId != null) {
                return pathId.toString();
            }
        }
        return null;
    }
}

/*
 * Pulls one value from a deep link Uri, returning null when absent.
 */
package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import android.net.Uri;

public interface DeepLinkExtractor {
    String extract(Uri data);
}

/*
 * Holds extracted deep link values keyed by each DeepLinkKey's string value.
 */
package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import java.util.HashMap;

public final class DeepLinkData {
    private final HashMap<String, String> values = new HashMap();

    /**
     * Returns null when nothing was stored for the key; a second put for the same key replaces the
     * first.
     */
    public final String get(DeepLinkKey type) {
	return values.get(type.getValue());
    }

    public final void put(DeepLinkKey type, String value) {
	values.put(type.getValue(), value);
    }

    public String toString() {
	return "DeepLinkData(data=" + values + ")";
    }
}

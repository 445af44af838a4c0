/*
 * Turns a deep link Uri into DeepLinkData using a single shared parser. A numeric last path
 * segment wins and is stored as OfferId alone. Otherwise every query-parameter extractor in the
 * static map runs, and each non-null value is stored under its key.
 */
package no.dravanor.loyaltyapp.components.offers.tools.deeplink;

import android.net.Uri;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import timber.log.Timber;

public final class DeepLinkParser {
    private static final PathIdExtractor pathIdExtractor;
    private static final HashMap<DeepLinkKey, DeepLinkExtractor> extractors;
    public static final DeepLinkParser instance = new DeepLinkParser();

    private DeepLinkParser() {
    }

    public final DeepLinkData parse(Uri data) {
        DeepLinkData deepLinkData = new DeepLinkData();
        // For example, ".../offers/42?tag=x" yields only OfferId "42"; the tag is ignored because
        // the query extractors are skipped.
        String pathIdExtractionResult = pathIdExtractor.extract(data);
        Timber.d("Offer matched with result : " + pathIdExtractionResult);
        if (pathIdExtractionResult != null) {
            deepLinkData.put(DeepLinkKey.OfferId, pathIdExtractionResult);
        } else {
            // HashMap order is unspecified, but each key is distinct, so the result does not
            // depend on it.
            Iterator<Map.Entry<DeepLinkKey, DeepLinkExtractor>> iterator = extractors.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<DeepLinkKey, DeepLinkExtractor> entry = iterator.next();
                DeepLinkKey key = entry.getKey();
                DeepLinkExtractor extractor = entry.getValue();
                String extractionResult = extractor.extract(data);
                if (extractionResult != null) {
                    deepLinkData.put(key, extractionResult);
                }
            }
        }

        return deepLinkData;
    }

    static {
        pathIdExtractor = new PathIdExtractor();
        // OfferId has no entry here; it only comes from the path extractor above.
        extractors = MapsKt.hashMapOf(TuplesKt.to(DeepLinkKey.CollectionId, new CollectionIdExtractor()),
                TuplesKt.to(DeepLinkKey.CampaignId, new CampaignIdExtractor()),
                TuplesKt.to(DeepLinkKey.Shop, new ShopExtractor()),
                TuplesKt.to(DeepLinkKey.Tag, new TagExtractor()));

    }
}

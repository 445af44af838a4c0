/*
 * Builds the OfferDisplay text for an offer from one of its display schemas, the list or the
 * details one. Each schema slot is resolved by its type: empty gives null, inline gives the
 * literal value, and a reference is looked up as a dotted path in the offer's raw source map.
 */
package no.dravanor.loyaltyapp.components.offers.tools.display;

import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferSchemaItemRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferSchemaItemTypeRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferSchemaRRO;

public final class OfferDisplayMapper {
    private final String resolveReference(OfferSchemaItemRRO item, OfferRRO offer) {
        String value = item.getValue();
        if (value == null) {
            return null;
        } else {
            // For "offer.details.title", the path is ["details","title"]: the first segment is
            // dropped. The value needs at least two parts, or path is empty and last() throws.
            List path = CollectionsKt.drop(StringsKt.split(item.getValue(), new String[]{"."}, false, 0), 1);
            // Every segment but the last names a nested map to descend into.
            Iterable parentKeys = CollectionsKt.dropLast(path, 1);
            Map source = offer.getRawSource();
            Iterator iterator = parentKeys.iterator();

            // Walk the dotted path through the nested maps of the raw source
            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                Object child = source.get(key);
                // A missing or non-map child becomes an empty map, so the rest of the walk finds
                // nothing and the method returns "".
                source = child instanceof Map ? (Map)child : null;
                if (source == null) {
                    source = MapsKt.emptyMap();
                }
            }

            Object leaf = source.get(CollectionsKt.last(path));
            if (leaf instanceof List) {
                // List leaves are joined with ", "; a limit of -1 means no truncation.
                return CollectionsKt.joinToString((Iterable)leaf, ", ", "", "", -1, "...", null);
            } else {
                // A leaf that is missing, or neither a list nor a string such as a number, gives
                // "" rather than null.
                String text = leaf instanceof String ? (String)leaf : null;
                return text != null ? text : "";
            }
        }
    }

    private final String resolveItem(OfferSchemaItemRRO item, OfferRRO offer) {
        OfferSchemaItemTypeRRO type = item.getType();
        String resolved;
        switch(type) {
        // Only EMPTY and a null reference value produce null; a reference that resolves to nothing
        // produces "".
        case EMPTY:
            resolved = null;
            break;
        case INLINE:
            resolved = item.getValue();
            break;
        case REFERENCE:
            resolved = this.resolveReference(item, offer);
            break;
        default:
            throw new NoWhenBranchMatchedException();
        }

        return resolved;
    }

    private final OfferDisplay buildDisplay(OfferRRO offer, OfferSchemaRRO schema) {
        return new OfferDisplay(this.resolveItem(schema.getCaption(), offer),this.resolveItem(schema.getHeader(), offer),this.resolveItem(schema.getBody(), offer));
    }

    /**
     * Uses the list schema for the overview entry; detailsDisplay below uses the details schema.
     */
    public final OfferDisplay listDisplay(OfferRRO offer) {
        return this.buildDisplay(offer, offer.getDisplay().getSchemas().getList());
    }

    public final OfferDisplay detailsDisplay(OfferRRO offer) {
        return this.buildDisplay(offer, offer.getDisplay().getSchemas().getDetails());
    }
}

/*
 * Builds an OfferRRO from one offer JSON object with Gson, field by field. getOrNull treats a
 * missing key and a JSON null the same way: optional strings fall back to null and optional lists
 * fall back to an empty list. id and liked are required, while usage and display pass through from
 * the context unchanged. The whole object is also kept as a raw map.
 */
package no.dravanor.loyaltyapp.components.offers.api.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import no.dravanor.loyaltyapp.components.offers.api.rro.FileRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferDisplayRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferUsageRRO;

public final class OfferRRODeserializer implements JsonDeserializer<OfferRRO> {

    private <T> List<T> deserializeList(JsonObject json, String key, JsonDeserializationContext context) {
        if (getOrNull(json, key) != null) {
            // The element type is only available where this helper is inlined
            Intrinsics.reifiedOperationMarker(4, "T");
            throw null;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Returns null for both an absent key and an explicit JSON null, so callers test a single
     * condition.
     */
    private JsonElement getOrNull(JsonObject offerObject, String key) {
        JsonElement member = offerObject.get(key);

        if (member == null || member.isJsonNull()) return null;
        else return member;
    }

    @Override
    public OfferRRO deserialize(JsonElement json,
                                Type typeOfT,
                                JsonDeserializationContext context) {
        JsonObject offerObject = json.getAsJsonObject();

        int offerId;
        String externalUrl;
        String usableSince;
        String usableUntil;
        List<Integer> collectionIds;
        List<String> tags;
        List<String> shops;
        List<FileRRO> files;
        boolean liked;
        OfferUsageRRO usage;
        OfferDisplayRRO display;
        Map<String, Object> content;

        // Anonymous TypeToken subclasses keep the generic element type, which List.class would
        // lose, so Gson can build FileRRO, String and Integer elements.
        Type listOfFiles = new TypeToken<List<FileRRO>>() {
        }.getType();
        Type listOfStrings = new TypeToken<List<String>>() {
        }.getType();
        Type listOfInts = new TypeToken<List<Integer>>() {
        }.getType();

        // No null check here. A missing or null id makes the getAsInt call throw, which aborts the
        // whole offer.
        JsonElement offerIdJson = offerObject.get("id");
        offerId = offerIdJson.getAsInt();

        // For example, "external_url": null gives null, while "external_url": "x" gives the string
        // x.
        externalUrl = getOrNull(offerObject, "external_url") != null ?
                getOrNull(offerObject, "external_url").getAsString() : null;
        usableSince = getOrNull(offerObject, "usable_since") != null ?
                getOrNull(offerObject, "usable_since").getAsString() : null;
        usableUntil = getOrNull(offerObject, "usable_until") != null ?
                getOrNull(offerObject, "usable_until").getAsString() : null;
        collectionIds = getOrNull(offerObject, "collection_ids") != null ?
                (List<Integer>) context.deserialize(getOrNull(offerObject, "collection_ids"),
                        listOfInts) :
                CollectionsKt.emptyList();
        // Keeps every list handed to OfferRRO non-null, even if the context returns null.
        if (collectionIds == null) {
            collectionIds = CollectionsKt.emptyList();
        }

        tags = getOrNull(offerObject, "tags") != null
                ? (List<String>) context.deserialize(getOrNull(offerObject, "tags"), listOfStrings) :
                CollectionsKt.emptyList();
        if (tags == null) {
            tags = CollectionsKt.emptyList();
        }

        shops = getOrNull(offerObject, "shops") != null
                ? (List<String>) context.deserialize(getOrNull(offerObject, "shops"), listOfStrings) :
                CollectionsKt.emptyList();
        if (shops == null) {
            shops = CollectionsKt.emptyList();
        }

        files = getOrNull(offerObject, "files") != null
                ? (List<FileRRO>) context.deserialize(getOrNull(offerObject, "files"), listOfFiles) :
                CollectionsKt.emptyList();
        if (files == null) {
            files = CollectionsKt.emptyList();
        }

        // Like id, liked is required, and a missing key makes getAsBoolean fail.
        JsonElement likedJson = offerObject.get("liked");
        liked = likedJson.getAsBoolean();
        // usage and display get no default, so whatever the context yields for an absent or null
        // member reaches OfferRRO as is.
        usage = context.deserialize(offerObject.get("usage"), OfferUsageRRO.class);
        display = context.deserialize(offerObject.get("display"), OfferDisplayRRO.class);

        // Deserializes the entire offer again as an untyped map, with the already parsed keys
        // included. Gson's default handling turns numbers into Double, so an id of 42 appears here
        // as 42.0.
        content = context.deserialize(json, Map.class);

        return new OfferRRO(offerId, externalUrl, usableSince, usableUntil, collectionIds, tags, shops, files, liked, usage,
                display, content);
    }
}

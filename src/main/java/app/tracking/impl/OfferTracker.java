/*
 * Reports offer, collection, filter and like events to one DmpTracker. Each event that carries
 * data builds a fresh DmpProperties from the key strings fixed in the constructor, adds
 * offer_version set to 2, and tracks it under its own event name. The two like toggles send a bare
 * name. Offer ids, viewCollection's collection id and the filter lists are null-checked, while the
 * offer methods' collectionId and every utm go to put unchecked. flush just forwards.
 */
package app.tracking.impl;

import kotlin.jvm.internal.Intrinsics;
import app.tracking.events.AnalyticsTracker;

import java.util.List;

import no.dravanor.loyaltyapp.components.dmp.tracker.DmpProperties;
import no.dravanor.loyaltyapp.components.dmp.tracker.DmpTracker;

public final class OfferTracker implements AnalyticsTracker {
    private final DmpTracker tracker;
    /**
     * Key under which every property set built in this class carries the constant 2.
     */
    private final String offerVersionKey;
    /**
     * Tag filter key; its value is the whole tags list, written with putList rather than put.
     */
    private final String tagsFiltersKey;
    /**
     * Shop filter key; like the tag key, it is filled by putList with the whole shops list.
     */
    private final String shopsFiltersKey;
    /**
     * Offer id key; viewCollection, selectFilters and openOffer leave it out.
     */
    private final String offerIdKey;
    /**
     * Collection id key, filled by viewCollection and by the four offer events that take a
     * collectionId.
     */
    private final String collectionIdKey;
    /**
     * Utm key; selectFilters and openOffer omit it, as do the bare like toggles.
     */
    private final String utmKey;

    /**
     * Only the tracker is rejected when null; the keys are constants set once, so every event
     * spells them the same way.
     */
    public OfferTracker(DmpTracker tracker) {
        Intrinsics.checkParameterIsNotNull(tracker, "tracker");
        this.tracker = tracker;
        this.offerVersionKey = "offer_version";
        this.tagsFiltersKey = "offer_tags_filters";
        this.shopsFiltersKey = "offer_shops_filters";
        this.offerIdKey = "offer_id";
        this.collectionIdKey = "offer_collection_id";
        this.utmKey = "utm";
    }

    @Override
    public void activateOfferConfirm(String offerId, String collectionId, List<String> tags, List<String> shops, String utm) {
        Intrinsics.checkParameterIsNotNull(offerId, "offerId");
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        Intrinsics.checkParameterIsNotNull(shops, "shops");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put(this.offerIdKey, offerId);
        properties.putList(this.tagsFiltersKey, tags);
        properties.putList(this.shopsFiltersKey, shops);
        properties.put(this.collectionIdKey, collectionId);
        properties.put(this.offerVersionKey, 2);
        properties.put(this.utmKey, utm);
        dmpTracker.track("offer:activate_confirm", properties);
    }

    @Override
    public void viewCollection(String collectionId, List<String> tags, List<String> shops, String utm) {
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        Intrinsics.checkParameterIsNotNull(shops, "shops");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put(this.collectionIdKey, collectionId);
        properties.putList(this.tagsFiltersKey, tags);
        properties.putList(this.shopsFiltersKey, shops);
        properties.put(this.offerVersionKey, 2);
        properties.put(this.utmKey, utm);
        dmpTracker.track("offer_collection:view", properties);
    }

    @Override
    public void clickOffer(String offerId, String collectionId, List<String> tags, List<String> shops, String utm) {
        Intrinsics.checkParameterIsNotNull(offerId, "offerId");
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        Intrinsics.checkParameterIsNotNull(shops, "shops");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put(this.offerIdKey, offerId);
        properties.putList(this.tagsFiltersKey, tags);
        properties.putList(this.shopsFiltersKey, shops);
        properties.put(this.collectionIdKey, collectionId);
        properties.put(this.offerVersionKey, 2);
        properties.put(this.utmKey, utm);
        dmpTracker.track("offer:click", properties);
    }

    @Override
    public void likeOffer(String offerId, String utm) {
        Intrinsics.checkParameterIsNotNull(offerId, "offerId");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put(this.offerIdKey, offerId);
        properties.put(this.offerVersionKey, 2);
        properties.put(this.utmKey, utm);
        dmpTracker.track("offer:like", properties);
    }

    @Override
    public void activateOffer(String offerId, String collectionId, List<String> tags, List<String> shops, String utm) {
        Intrinsics.checkParameterIsNotNull(offerId, "offerId");
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        Intrinsics.checkParameterIsNotNull(shops, "shops");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put(this.offerIdKey, offerId);
        properties.putList(this.tagsFiltersKey, tags);
        properties.putList(this.shopsFiltersKey, shops);
        properties.put(this.collectionIdKey, collectionId);
        properties.put(this.offerVersionKey, 2);
        properties.put(this.utmKey, utm);
        dmpTracker.track("offer:activate", properties);
    }

    @Override
    public void offerActivated(String offerId, String collectionId, List<String> tags, List<String> shops, String utm) {
        Intrinsics.checkParameterIsNotNull(offerId, "offerId");
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        Intrinsics.checkParameterIsNotNull(shops, "shops");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put(this.offerIdKey, offerId);
        properties.putList(this.tagsFiltersKey, tags);
        properties.putList(this.shopsFiltersKey, shops);
        properties.put(this.collectionIdKey, collectionId);
        properties.put(this.offerVersionKey, 2);
        properties.put(this.utmKey, utm);
        dmpTracker.track("offer:activated", properties);
    }

    @Override
    public void deselectLike() {
        this.tracker.track("offer:like_deselected");
    }

    @Override
    public void selectLike() {
        this.tracker.track("offer:like_selected");
    }

    @Override
    public void flush() {
        this.tracker.flush();
    }

    @Override
    public void openOffer() {
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put(this.offerVersionKey, 2);
        dmpTracker.track("offer:open", properties);
    }

    @Override
    public void shareOffer(String offerId, String utm) {
        Intrinsics.checkParameterIsNotNull(offerId, "offerId");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put(this.offerIdKey, offerId);
        properties.put(this.offerVersionKey, 2);
        properties.put(this.utmKey, utm);
        dmpTracker.track("offer:shared", properties);
    }

    @Override
    public void selectFilters(List<String> tags, List<String> shops) {
        Intrinsics.checkParameterIsNotNull(tags, "tags");
        Intrinsics.checkParameterIsNotNull(shops, "shops");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.putList(this.tagsFiltersKey, tags);
        properties.putList(this.shopsFiltersKey, shops);
        properties.put(this.offerVersionKey, 2);
        dmpTracker.track("offer:filters_selected", properties);
    }

    @Override
    public void dislikeOffer(String offerId, String utm) {
        Intrinsics.checkParameterIsNotNull(offerId, "offerId");
        DmpTracker dmpTracker = this.tracker;
        DmpProperties properties = new DmpProperties();
        properties.put(this.offerIdKey, offerId);
        properties.put(this.offerVersionKey, 2);
        properties.put(this.utmKey, utm);
        dmpTracker.track("offer:dislike", properties);
    }
}

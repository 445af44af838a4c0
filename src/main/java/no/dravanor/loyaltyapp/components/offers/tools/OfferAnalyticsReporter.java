/*
 * Forwards offer-related events to the analytics tracker and attaches the filter state read from
 * FiltersManager at the moment of each call. Most offer methods send the selected tag and shop
 * values, with a null selection replaced by an empty list. The click, like, share and impression
 * methods also send the selected index as a string. The detail, scan and use methods and the
 * session methods send only an id or nothing. Several method names differ from the tracker calls
 * they make, so check the forwarded call itself before relying on the name.
 */
package no.dravanor.loyaltyapp.components.offers.tools;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import app.tracking.events.AnalyticsTracker;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FilterType;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersManager;

/**
 * Wrapper for tracking events related to offers together with the selected filters.
 */
public final class OfferAnalyticsReporter {
    /**
     * Receives every event; this class adds no buffering of its own.
     */
    private final AnalyticsTracker analytics;
    /**
     * Only read from, never modified here.
     */
    private final FiltersManager filtersManager;

    public OfferAnalyticsReporter(@NonNull AnalyticsTracker analytics, @NonNull FiltersManager filtersManager) {
        this.analytics = analytics;
        this.filtersManager = filtersManager;
    }

    /**
     * Delegates straight to the tracker's flush.
     */
    public final void flushEvents() {
        this.analytics.flush();
    }

    public final void trackOfferView(int offerId) {
        AnalyticsTracker analyticsTracker = this.analytics;
        String offerIdValue = String.valueOf(offerId);
        // Read fresh on each call, so the event reflects the filters selected right now and not at
        // construction time.
        List<String> selectedTags = this.filtersManager.getSelectedValues(FilterType.TAGS);
        // Null means nothing is reported, so an empty list is sent instead. The list is raw-typed,
        // but it holds the same strings.
        List tags = selectedTags == null ? Collections.emptyList() : selectedTags;
        List<String> selectedShops = this.filtersManager.getSelectedValues(FilterType.SHOPS);
        // The trailing null argument is passed on every tracker call that takes one in this class.
        analyticsTracker.viewCollection(offerIdValue, tags, selectedShops == null ? Collections.emptyList() : selectedShops, null);
    }

    public final void trackFiltersApplied() {
        AnalyticsTracker analyticsTracker = this.analytics;
        List<String> selectedTags = this.filtersManager.getSelectedValues(FilterType.TAGS);
        List tags = selectedTags == null ? Collections.emptyList() : selectedTags;
        List<String> selectedShops = this.filtersManager.getSelectedValues(FilterType.SHOPS);
        analyticsTracker.selectFilters(tags, selectedShops == null ? Collections.emptyList() : selectedShops);
    }

    /**
     * Sends the tracker's openOffer event with no arguments.
     */
    public final void trackScreenView() {
        this.analytics.openOffer();
    }

    /**
     * Sends selectLike, despite the method's name.
     */
    public final void endSession() {
        this.analytics.selectLike();
    }

    public final void trackOfferClick(int offerId) {
        AnalyticsTracker analyticsTracker = this.analytics;
        String offerIdValue = String.valueOf(offerId);
        // The index is converted to text, so 3 becomes "3".
        String selectedIndex = String.valueOf(this.filtersManager.getSelectedIndex());
        List<String> selectedTags = this.filtersManager.getSelectedValues(FilterType.TAGS);
        List tags = selectedTags == null ? Collections.emptyList() : selectedTags;
        List<String> selectedShops = this.filtersManager.getSelectedValues(FilterType.SHOPS);
        // Sends activateOffer with the offer id, index and both filter lists.
        analyticsTracker.activateOffer(offerIdValue, selectedIndex, tags, selectedShops == null ? Collections.emptyList() : selectedShops, null);
    }

    public final void trackOfferLike(int offerId) {
        AnalyticsTracker analyticsTracker = this.analytics;
        String offerIdValue = String.valueOf(offerId);
        String selectedIndex = String.valueOf(this.filtersManager.getSelectedIndex());
        List<String> selectedTags = this.filtersManager.getSelectedValues(FilterType.TAGS);
        List tags = selectedTags == null ? Collections.emptyList() : selectedTags;
        List<String> selectedShops = this.filtersManager.getSelectedValues(FilterType.SHOPS);
        // Sends activateOfferConfirm, not a like event.
        analyticsTracker.activateOfferConfirm(offerIdValue, selectedIndex, tags, selectedShops == null ? Collections.emptyList() : selectedShops, null);
    }

    public final void trackOfferShare(int offerId) {
        AnalyticsTracker analyticsTracker = this.analytics;
        String offerIdValue = String.valueOf(offerId);
        String selectedIndex = String.valueOf(this.filtersManager.getSelectedIndex());
        List<String> selectedTags = this.filtersManager.getSelectedValues(FilterType.TAGS);
        List tags = selectedTags == null ? Collections.emptyList() : selectedTags;
        List<String> selectedShops = this.filtersManager.getSelectedValues(FilterType.SHOPS);
        // Sends offerActivated, not a share event.
        analyticsTracker.offerActivated(offerIdValue, selectedIndex, tags, selectedShops == null ? Collections.emptyList() : selectedShops, null);
    }

    /**
     * Takes the id as a string already, so unlike the int variants there is no conversion.
     */
    public final void trackOfferImpression(@NonNull String offerId) {
        AnalyticsTracker analyticsTracker = this.analytics;
        String selectedIndex = String.valueOf(this.filtersManager.getSelectedIndex());
        List<String> selectedTags = this.filtersManager.getSelectedValues(FilterType.TAGS);
        List tags = selectedTags == null ? Collections.emptyList() : selectedTags;
        List<String> selectedShops = this.filtersManager.getSelectedValues(FilterType.SHOPS);
        // Reported through clickOffer.
        analyticsTracker.clickOffer(offerId, selectedIndex, tags, selectedShops == null ? Collections.emptyList() : selectedShops, null);
    }

    public final void trackOfferDetails(int offerId) {
        // Sends dislikeOffer with only the id and no filter state.
        this.analytics.dislikeOffer(String.valueOf(offerId), null);
    }

    public final void trackOfferScan(int offerId) {
        // Sends likeOffer.
        this.analytics.likeOffer(String.valueOf(offerId), null);
    }

    public final void trackOfferUse(int offerId) {
        // Sends shareOffer.
        this.analytics.shareOffer(String.valueOf(offerId), null);
    }

    public final void clearSession() {
        // Sends deselectLike.
        this.analytics.deselectLike();
    }
}

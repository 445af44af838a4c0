/*
 * Declares offer and offer-collection events. Five of them take an id, the tag and shop filter
 * lists and a utm string. Like, dislike and share take an offer id and utm, and selectFilters
 * takes only the two lists. The like toggles and openOffer take nothing, and flush is inherited
 * from EventSink.
 */
package app.tracking.events;

import java.util.List;

public interface AnalyticsTracker extends EventSink {

    void activateOfferConfirm(String offerId, String collectionId, List<String> tags, List<String> shops, String utm);

    void viewCollection(String collectionId, List<String> tags, List<String> shops, String utm);

    void clickOffer(String offerId, String collectionId, List<String> tags, List<String> shops, String utm);

    void likeOffer(String offerId, String utm);

    void activateOffer(String offerId, String collectionId, List<String> tags, List<String> shops, String utm);

    void offerActivated(String offerId, String collectionId, List<String> tags, List<String> shops, String utm);

    void deselectLike();

    void selectLike();

    void openOffer();

    void shareOffer(String offerId, String utm);

    void selectFilters(List<String> tags, List<String> shops);

    void dislikeOffer(String offerId, String utm);
}

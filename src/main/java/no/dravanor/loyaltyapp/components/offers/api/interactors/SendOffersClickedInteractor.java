/*
 * Records one offer click in local preferences, then uploads every stored click as one batch and
 * clears the store only after the upload completes. The click is written when
 * addClickedOfferAndSend is called, before anything subscribes. A failed upload, or one never
 * subscribed, leaves the click stored for the next batch.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import app.identity.retry.RetryingRequest;

import kotlin.collections.CollectionsKt;

import java.util.Date;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import okhttp3.ResponseBody;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventContextRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferEventsRRO;
import no.dravanor.loyaltyapp.components.offers.tools.OfferPreferences;
import no.dravanor.loyaltyapp.components.offers.tools.date.DateFormatsKt;

public final class SendOffersClickedInteractor extends RetryingRequest<ResponseBody> {

    private final OffersApiManager apiManager;
    private final OfferPreferences prefsRepository;

    public SendOffersClickedInteractor(OffersApiManager apiManager,
                                       OfferPreferences prefsRepository, ContactTypeSelector refreshTokenDelegate) {
        // The ContactTypeSelector goes only to the base class, which supplies commonTransformer.
        super(refreshTokenDelegate);
        this.apiManager = apiManager;
        this.prefsRepository = prefsRepository;
    }

    public final Completable addClickedOfferAndSend(int offerId, Integer parentCollectionId,
                                                List<String> tags,
                                                List<String> shops,
                                                String searchString) {
        // searchString must be non-null because its length is read, and an empty one is stored as
        // null. A null parentCollectionId becomes an empty list, while 7 becomes [7].
        prefsRepository.addClickedOffer(new OfferEventRRO(offerId,
                DateFormatsKt.nowToStringPattern(new Date()),
                new OfferEventContextRRO(
                        parentCollectionId == null ? CollectionsKt.emptyList() : CollectionsKt.listOf(parentCollectionId),
                        tags,
                        shops,
                        searchString.length() == 0 ? null : searchString)));
        // The batch is read from preferences now, at assembly time, and includes the click just
        // added. ignoreElement drops the response body, so subscribers see only completion or
        // error.
        Completable sendCompletable = apiManager.sendClickedOffers(
                new OfferEventsRRO(prefsRepository.getClickedOffers()))
                .compose(commonTransformer())
                .ignoreElement()
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        // Runs only on success, so an error keeps every stored click.
                        prefsRepository.clearClickedOffers();
                    }
                });
        return sendCompletable;
    }
}

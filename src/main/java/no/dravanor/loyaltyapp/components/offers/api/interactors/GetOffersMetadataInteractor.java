/*
 * Loads offer metadata and translations and combines them into one OffersMetadata. It chooses the
 * logged-out metadata variant when no session exists.
 */
package no.dravanor.loyaltyapp.components.offers.api.interactors;

import io.reactivex.Single;

import app.identity.retry.RetryingRequest;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;
import no.dravanor.loyaltyapp.components.identity.api.IdentityLoader;
import no.dravanor.loyaltyapp.components.offers.api.OffersApiManager;

public final class GetOffersMetadataInteractor extends RetryingRequest<OffersMetadata> {

    private final OffersApiManager apiManager;

    private final IdentityLoader sessionProvider;

    public GetOffersMetadataInteractor(OffersApiManager apiManager, IdentityLoader sessionProvider, ContactTypeSelector refreshTokenDelegate) {
        super(refreshTokenDelegate);
        this.apiManager = apiManager;
        this.sessionProvider = sessionProvider;
    }

    public final Single<OffersMetadata> getMetadata() {
        // Session state is sampled when getMetadata() is called, not when the returned Single is
        // subscribed. A later login therefore does not change a request that was already built.
        boolean isLoggedOut = sessionProvider.getData() == null;
        // Single.zip emits only after both sources succeed and fails if either fails. Here m is
        // the metadata result and top the translations result.
        Single<OffersMetadata> zipped = Single.zip(apiManager.getMetaData(isLoggedOut), apiManager.getTranslations(), (m, top) -> new OffersMetadata(m, top));
        return zipped.compose(commonTransformer());
    }
}

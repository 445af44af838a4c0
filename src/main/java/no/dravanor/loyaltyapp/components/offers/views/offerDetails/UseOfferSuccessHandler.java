/*
 * Applies a successful use-offer response for the presenter. It records a share in analytics,
 * stamps the new usage with the repository's activated seconds, stores that usage on the offer and
 * writes the offer back to the repository. It then redraws the offer, either shows it without a
 * URL or opens its external URL, and clears the loading state that useOffer set.
 */
package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.api.rro.OfferUsageRRO;

final class UseOfferSuccessHandler extends Lambda implements Function1
{
    final OfferDetailsPresenter presenter;
    /**
     * The same OfferRRO object the presenter held when the request started; setUsage below changes
     * this object.
     */
    final OfferRRO offer;

    UseOfferSuccessHandler(OfferRRO offer, OfferDetailsPresenter offerDetailsPresenter, String code)
    {
        super(1);
        this.offer = offer;
        this.presenter = offerDetailsPresenter;
    }

    public final void onUsageSuccess(OfferUsageRRO offerUsageRRO)
    {
        Intrinsics.checkNotNullParameter(offerUsageRRO, "it");
        OfferDetailsPresenter.getAnalyticsManager(presenter).trackOfferShare(offer.getId());
        offerUsageRRO.updateActiveUntil(OfferDetailsPresenter.getOffersRepository(presenter).getActivatedSeconds());
        // Usage is set before replaceOffer so the repository receives the offer with the new
        // usage.
        offer.setUsage(offerUsageRRO);
        OfferDetailsPresenter.getOffersRepository(presenter).replaceOffer(offer);
        OfferDetailsView offerDetailsView = OfferDetailsPresenter.getView(presenter);
        if (offerDetailsView != null)
        {
            offerDetailsView.updateOffer(offer, false);
        }
        // A null or empty URL shows the offer without a URL; any other value is opened.
        CharSequence externalUrl = offer.getExternalUrl();
        if (externalUrl == null || externalUrl.length() == 0)
        {
            OfferDetailsView offerDetailsView2 = OfferDetailsPresenter.getView(presenter);
            if (offerDetailsView2 != null)
            {
                offerDetailsView2.showOfferWithoutUrl(offer);
            }
        }
        else
        {
            OfferDetailsView offerDetailsView3 = OfferDetailsPresenter.getView(presenter);
            if (offerDetailsView3 != null)
            {
                String externalUrl2 = offer.getExternalUrl();
                Intrinsics.checkNotNull(externalUrl2);
                offerDetailsView3.openExternalUrl(externalUrl2);
            }
        }
        // Loading is cleared last, after the view has been redrawn or sent to the URL.
        OfferDetailsView offerDetailsView4 = OfferDetailsPresenter.getView(presenter);
        if (offerDetailsView4 != null)
        {
            offerDetailsView4.setLoading(false);
        }
    }

    @Override
    public Object invoke(Object obj)
    {
        onUsageSuccess((OfferUsageRRO) obj);
        return Unit.INSTANCE;
    }
}

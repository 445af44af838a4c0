/*
 * Handles a successful offer-link request started by the presenter's loadOfferLink. The received
 * link is opened in the attached view, and the offer's id is reported as an offer use through the
 * presenter's analytics reporter.
 */
package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;

final class LinkSuccessHandler extends Lambda implements Function1
{
    final OfferDetailsPresenter presenter;
    final OfferRRO offer;

    LinkSuccessHandler(OfferRRO offer, OfferDetailsPresenter offerDetailsPresenter)
    {
        super(1);
        this.offer = offer;
        this.presenter = offerDetailsPresenter;
    }

    public final void onLinkSuccess(String link)
    {
        OfferDetailsView offerDetailsView = OfferDetailsPresenter.getView(presenter);
        if (offerDetailsView != null)
        {
            // Throws if the link is null, before openLink runs. With no view attached this check
            // is skipped, and only the tracking below runs.
            Intrinsics.checkNotNullExpressionValue(link, "it");
            offerDetailsView.openLink(link);
        }
        OfferDetailsPresenter.getAnalyticsManager(presenter).trackOfferUse(offer.getId());
    }

    @Override
    public Object invoke(Object obj)
    {
        onLinkSuccess((String) obj);
        return Unit.INSTANCE;
    }
}

package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import h.r;
import h.v.c.l_2;
import h.v.d.i_2;
import h.v.d.j_2;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;

/**
 * Opens the fetched link only while a view is attached, but always tracks the use.
 */
final class LinkSuccessHandler extends j_2 implements l_2<String, r>
{
    final OfferDetailsPresenter presenter;
    final OfferRRO offer;

    LinkSuccessHandler(OfferRRO offer, OfferDetailsPresenter offerDetailsPresenter)
    {
        super(1);
        this.offer = offer;
        this.presenter = offerDetailsPresenter;
    }

    public final void onLinkSuccess(String str)
    {
        OfferDetailsView offerDetailsView = OfferDetailsPresenter.getView(presenter);
        if (offerDetailsView != null)
        {
            i_2.d(str, "it");
            offerDetailsView.openLink(str);
        }
        OfferDetailsPresenter.getAnalyticsManager(presenter).trackOfferUse(offer.getId());
    }

    @Override
    public Object invoke(Object obj)
    {
        onLinkSuccess((String) obj);
        return r.a;
    }
}

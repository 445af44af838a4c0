package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.tools.customViews.OfferDetailsProgressView;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplay;

/**
 * Screen contract driven by OfferDetailsPresenter. Every call is made on the main thread, and only
 * while the view is attached.
 */
public interface OfferDetailsView
{
    void hideProgress();

    void openExternalUrl(String str);

    void openLink(String str);

    void setButtonsEnabled(boolean z);

    void setLiked(boolean z);

    void setLoading(boolean z);

    void setViewState(OfferDetailsProgressView.ViewState viewState);

    void showDialogToActivate(int i, String str, String str2, String str3);

    void showDialogToActivateInWebView(String str, String str2, String str3);

    void showLoadError();

    void showLoginRequired();

    void showOfferDetails(OfferRRO offerRRO, OfferDisplay offerDisplay, int i);

    void showOfferWithoutUrl(OfferRRO offerRRO);

    void showUseConfirmation();

    void showUseError();

    void updateOffer(OfferRRO offerRRO, boolean z);

    // Default-argument bridges: each set bit in the mask replaces the matching argument with its default.
    final class OfferDetailsViewDefaults
    {
        /**
         * In the mask, bits 2, 4, and 8 null the message, the modal text, and the button text
         * respectively. The int argument always passes through unchanged.
         */
        public static void showDialogToActivate(OfferDetailsView offerDetailsView, int i, String str, String str2, String str3, int i2, Object obj)
        {
            if (obj != null)
            {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialogToActivate");
            }
            offerDetailsView.showDialogToActivate(i, (i2 & 2) != 0 ? null : str, (i2 & 4) != 0 ? null : str2, (i2 & 8) != 0 ? null : str3);
        }

        public static void showDialogToActivateInWebView(OfferDetailsView offerDetailsView, String str, String str2, String str3, int i, Object obj)
        {
            if (obj != null)
            {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialogToActivateInWebView");
            }
            // In the mask, bits 1, 2, and 4 null the three string arguments in order.
            offerDetailsView.showDialogToActivateInWebView((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : str3);
        }

        public static void updateOffer(OfferDetailsView offerDetailsView, OfferRRO offerRRO, boolean z, int i, Object obj)
        {
            if (obj != null)
            {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateOffer");
            }
            // Mask bit 2 replaces z with true. For example, a mask of 2 with z set to false still
            // passes true.
            offerDetailsView.updateOffer(offerRRO, (i & 2) != 0 ? true : z);
        }
    }
}

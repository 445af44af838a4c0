/*
 * Declares the operations the offer details presenter and its handlers call to update the screen,
 * plus static helpers that fill in default arguments. Each helper takes a bit mask in which a set
 * bit substitutes the default for one argument. A non-null superCall makes a helper throw
 * UnsupportedOperationException.
 */
package no.dravanor.loyaltyapp.components.offers.views.offerDetails;

import no.dravanor.loyaltyapp.components.offers.api.rro.OfferRRO;
import no.dravanor.loyaltyapp.components.offers.tools.customViews.OfferDetailsProgressView;
import no.dravanor.loyaltyapp.components.offers.tools.display.OfferDisplay;

public interface OfferDetailsView
{
    void hideProgress();

    void openExternalUrl(String externalUrl);

    void openLink(String url);

    void setButtonsEnabled(boolean enabled);

    void setLiked(boolean liked);

    /**
     * Set to true by useOffer. Set back to false by handleRequestError or the use success handler,
     * except after an expired token.
     */
    void setLoading(boolean loadingInProgress);

    void setViewState(OfferDetailsProgressView.ViewState viewState);

    /**
     * The presenter passes the activation modal text as message and the button text as title. The
     * code may be null.
     */
    void showDialogToActivate(int activatedSeconds, String code, String message, String title);

    /**
     * Receives the same texts as the in-app dialog, without the activated seconds.
     */
    void showDialogToActivateInWebView(String code, String message, String title);

    void showLoadError();

    void showLoginRequired();

    /**
     * timeoutSeconds receives the repository's activated seconds.
     */
    void showOfferDetails(OfferRRO offer, OfferDisplay offerDisplay, int timeoutSeconds);

    void showOfferWithoutUrl(OfferRRO offerRRO);

    void showUseConfirmation();

    void showUseError();

    /**
     * The use success handler passes false. refreshView reaches this method through the default
     * helper, whose mask 2 turns the value into true.
     */
    void updateOffer(OfferRRO offer, boolean useGrayscale);

    // Default-argument bridges: each set bit in the mask replaces the matching argument with its default.
    final class OfferDetailsViewDefaults
    {
        /**
         * In the mask, bits 2, 4, and 8 null the code, the message, and the title respectively.
         * The seconds always pass through unchanged.
         */
        public static void showDialogToActivate(OfferDetailsView offerDetailsView, int activatedSeconds, String code, String message, String title, int mask, Object superCall)
        {
            if (superCall != null)
            {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialogToActivate");
            }
            offerDetailsView.showDialogToActivate(activatedSeconds, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : message, (mask & 8) != 0 ? null : title);
        }

        /**
         * Bits 1, 2 and 4 null the code, message and title. For example, mask 1 keeps the message
         * and title and sends a null code.
         */
        public static void showDialogToActivateInWebView(OfferDetailsView offerDetailsView, String code, String message, String title, int mask, Object superCall)
        {
            if (superCall != null)
            {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showDialogToActivateInWebView");
            }
            offerDetailsView.showDialogToActivateInWebView((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : message, (mask & 4) != 0 ? null : title);
        }

        public static void updateOffer(OfferDetailsView offerDetailsView, OfferRRO offer, boolean useGrayscale, int mask, Object superCall)
        {
            if (superCall != null)
            {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateOffer");
            }
            // Mask bit 2 replaces useGrayscale with true. For example, a mask of 2 with it set to false still
            // passes true.
            offerDetailsView.updateOffer(offer, (mask & 2) != 0 ? true : useGrayscale);
        }
    }
}

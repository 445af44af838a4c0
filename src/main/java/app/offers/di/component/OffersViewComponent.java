/*
 * Declares the injection entry points for the offers screens: each method fills the dependencies
 * of one existing activity or of the filters dialog factory, and DaggerOffersViewComponent
 * implements them with MembersInjectors.
 */
package app.offers.di.component;

import no.dravanor.loyaltyapp.components.offers.tools.WebActivateActivity;
import no.dravanor.loyaltyapp.components.offers.views.offerDetails.OfferDetailsActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.OffersActivity;
import no.dravanor.loyaltyapp.components.offers.views.offers.filters.FiltersDialogFactory;

public interface OffersViewComponent {
    void injectOffersActivity(OffersActivity offersActivity);

    void injectOfferDetailsActivity(OfferDetailsActivity detailsActivity);

    void injectWebActivateActivity(WebActivateActivity activity);

    void injectFiltersDialogFactory(FiltersDialogFactory filtersDialogFactory);
}

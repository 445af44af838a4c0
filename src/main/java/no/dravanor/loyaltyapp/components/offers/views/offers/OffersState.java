/*
 * Five states for the offers screen: loading, no filter results, empty, error and content.
 */
package no.dravanor.loyaltyapp.components.offers.views.offers;

public enum OffersState {
    LOADING, NO_FILTER_RESULTS, EMPTY, ERROR, CONTENT
}

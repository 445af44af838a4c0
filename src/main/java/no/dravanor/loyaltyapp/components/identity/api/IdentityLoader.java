/*
 * Pairs a start call with a getter for the loaded identity info, holding card data or an error.
 */
package no.dravanor.loyaltyapp.components.identity.api;

public interface IdentityLoader {

    void start();

    IdentityInfo getData();

}

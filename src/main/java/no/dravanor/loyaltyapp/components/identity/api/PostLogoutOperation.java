/*
 * Single action with no arguments or result, run through execute.
 */
package no.dravanor.loyaltyapp.components.identity.api;

public interface PostLogoutOperation {
    void execute();
}

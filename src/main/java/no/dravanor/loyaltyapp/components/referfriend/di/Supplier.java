/*
 * Generic no-argument source of a value of type C, fetched through get().
 */
package no.dravanor.loyaltyapp.components.referfriend.di;

public interface Supplier<C> {
    C get();
}

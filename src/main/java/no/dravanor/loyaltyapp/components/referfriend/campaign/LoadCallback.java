/*
 * Receives the outcome of a load: a result, an error, or completion.
 */
package no.dravanor.loyaltyapp.components.referfriend.campaign;

public interface LoadCallback<T> {

    void onSuccess(final T result);

    void onError(final Throwable error);

    void onComplete();
}

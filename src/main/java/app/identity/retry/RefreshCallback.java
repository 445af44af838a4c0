package app.identity.retry;

import io.reactivex.CompletableEmitter;

import no.dravanor.loyaltyapp.components.identity.api.ContactTypeSelector;

/**
 * Connects the delegate callback to the refresh Completable.
 */
public final class RefreshCallback implements ContactTypeSelector.ContactTypeCallback {
    final CompletableEmitter emitter;

    RefreshCallback(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(Throwable e) {
        this.emitter.onError(e);
    }

    @Override
    public void onSuccess() {
        // Only a completed refresh completes the Completable, and that allows the request to be retried.
        this.emitter.onComplete();
    }

    @Override
    public void onCancel() {
        // A cancelled refresh is reported as TokenExpiredException, so the retry is not made.
        this.emitter.onError(new RetryingRequest.TokenExpiredException());
    }
}

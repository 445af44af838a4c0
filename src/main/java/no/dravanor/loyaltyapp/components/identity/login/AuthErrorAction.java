/*
 * Forwards an error from an Rx subscription to the presenter's onError handler, casting the
 * emitted object to Throwable.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import rx.functions.Action1;

final class AuthErrorAction implements Action1 {

    private final BaseLoginPresenter handler;

    private AuthErrorAction(BaseLoginPresenter handler) {
        this.handler = handler;
    }

    public static Action1 create(BaseLoginPresenter handler) {
        return new AuthErrorAction(handler);
    }

    @Override
    public void call(Object throwable) {
        // The cast throws ClassCastException if anything other than a Throwable is passed in.
        handler.onError((Throwable) throwable);
    }
}

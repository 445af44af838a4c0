/*
 * Forwards an error from the zipped post-authentication requests to the presenter's onError,
 * casting the emitted object to Throwable.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import rx.functions.Action1;

final class AuthFailureAction implements Action1 {

    private final BaseLoginPresenter handler;

    private AuthFailureAction(BaseLoginPresenter handler) {
        this.handler = handler;
    }

    public static Action1 create(BaseLoginPresenter handler) {
        return new AuthFailureAction(handler);
    }

    @Override
    public void call(Object throwable) {
        // A value that is not a Throwable fails here with ClassCastException.
        handler.onError((Throwable) throwable);
    }
}

/*
 * Passes each authentication response emitted by the login observable to the presenter's
 * onAuthResponse, which starts the follow-up requests.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import retrofit2.Response;
import rx.functions.Action1;

final class AuthSuccessAction implements Action1 {

    private final BaseLoginPresenter handler;

    private AuthSuccessAction(BaseLoginPresenter handler) {
        this.handler = handler;
    }

    public static Action1 create(BaseLoginPresenter handler) {
        return new AuthSuccessAction(handler);
    }

    @Override
    public void call(Object response) {
        // The raw Response cast is unchecked, so its body type is not verified here.
        handler.onAuthResponse((Response) response);
    }
}

/*
 * Acts as the zip combiner in BaseLoginPresenter.onAuthResponse, packing the three zipped
 * responses together with the authentication response into one LoginInteractor.CombinedResult.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import retrofit2.Response;
import rx.functions.Func3;

import no.dravanor.loyaltyapp.components.identity.login.interactor.LoginInteractor;

final class AuthResponseFunction implements Func3 {

    /**
     * The authentication response captured at creation, added as the fourth part of every result.
     */
    private final Response response;

    private AuthResponseFunction(Response response) {
        this.response = response;
    }

    public static Func3 create(Response response) {
        return new AuthResponseFunction(response);
    }

    @Override
    public Object call(Object user, Object profile, Object memberSchema) {
        return new LoginInteractor.CombinedResult((Response) user, (Response) profile,
                (Response) memberSchema, this.response);
    }
}

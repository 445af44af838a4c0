/*
 * Delivers the zipped LoginInteractor.CombinedResult to the presenter's onCombinedResult, which
 * decides between success, unauthorized and error.
 */
package no.dravanor.loyaltyapp.components.identity.login;

import rx.functions.Action1;

import no.dravanor.loyaltyapp.components.identity.login.interactor.LoginInteractor;

final class AuthResultAction implements Action1 {

    private final BaseLoginPresenter handler;

    private AuthResultAction(BaseLoginPresenter handler) {
        this.handler = handler;
    }

    public static Action1 create(BaseLoginPresenter handler) {
        return new AuthResultAction(handler);
    }

    @Override
    public void call(Object combinedResult) {
        // The cast fails with ClassCastException if the stream emits anything other than a
        // CombinedResult.
        handler.onCombinedResult((LoginInteractor.CombinedResult) combinedResult);
    }
}

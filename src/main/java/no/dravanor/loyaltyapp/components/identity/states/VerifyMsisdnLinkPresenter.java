/*
 * Holds the msisdn and token from setCredentials and submits them to the verification interactor
 * on each resume or button tap. The interactor reports through a callback. Success opens the next
 * step and finishes the view, logout runs the post-logout operation, and an error shows the error
 * view. The success and error callbacks check that a view is still attached before touching it.
 */
package no.dravanor.loyaltyapp.components.identity.states;

import java.util.Objects;

import lib.android.common.core.mvp.BasePresenter;
import no.dravanor.loyaltyapp.components.identity.api.PostLogoutOperation;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerificationSmsCallback;
import no.dravanor.loyaltyapp.components.identity.profile.interactor.VerificationSmsInteractor;

/**
 * Presenter that verifies the MSISDN received through a deep link.
 */
public final class VerifyMsisdnLinkPresenter extends BasePresenter<VerifyMsisdnLinkView> {

    private final VerificationSmsInteractor verifyMsisdnInteractor;

    private final PostLogoutOperation postLogoutOperation;

    private String msisdn;

    private String token;

    public final void submitVerification() {
        // Only null is rejected; empty strings pass and are sent to the interactor.
        if (this.msisdn != null && this.token != null) {

            VerifyMsisdnLinkView v = this.getView();
            if (v != null) {
                // Showing content first hides any error view left from an earlier attempt.
                v.showContentView();
            }
            verifyMsisdnInteractor.verify(msisdn, token, new VerificationSmsCallback() {
                /**
                 * {@inheritDoc}
                 */
                @Override
                public void onSuccess() {
                    if (isViewAttached()) {
                        VerifyMsisdnLinkView view = Objects.requireNonNull(getView());
                        view.openNextStep();
                        // openNextStep runs before finishWithSuccess, so the consents screen or
                        // toast is launched before the activity finishes.
                        view.finishWithSuccess();
                    }
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public void onLogout() {
                    // This runs without a view check, so logout handling works even after the view
                    // has detached.
                    postLogoutOperation.execute();
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public void onError(Throwable error) {
                    if (isViewAttached()) {
                        VerifyMsisdnLinkView view = Objects.requireNonNull(getView());
                        view.showErrorView(error);
                    }
                }
            });
        } else {
            // Reached only when setCredentials was never called or was given a null value.
            VerifyMsisdnLinkView view = this.getView();

            if (view != null) {
                view.showToastError();
            }

        }
    }

    public final void setCredentials(String msisdn, String token) {
        this.msisdn = msisdn;
        this.token = token;
    }

    /**
     * Every resume resubmits, including a return from another screen.
     */
    public final void onResume() {
        submitVerification();
    }

    public VerifyMsisdnLinkPresenter(VerificationSmsInteractor verifyMsisdnInteractor, PostLogoutOperation postLogoutOperation) {
        super();
        this.verifyMsisdnInteractor = verifyMsisdnInteractor;
        this.postLogoutOperation = postLogoutOperation;
    }
}

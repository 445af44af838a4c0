package no.dravanor.loyaltyapp.components.identity.states;

import lib.android.common.core.mvp.MvpView;

/**
 * An interface that represents the MSISDN verification deep link view.
 */
public interface VerifyMsisdnLinkView extends MvpView {
    /**
     * Open next step display after successful verification.
     */
    void openNextStep();

    /**
     * Finish activity with success.
     */
    void finishWithSuccess();

    /**
     * Shown when msisdn or token is missing.
     */
    void showToastError();
    /**
     * Hides content and shows the error view; the error itself is not displayed.
     */
    void showErrorView(Throwable error);

    void showContentView();
}

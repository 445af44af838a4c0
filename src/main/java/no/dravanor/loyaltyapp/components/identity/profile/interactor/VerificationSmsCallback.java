package no.dravanor.loyaltyapp.components.identity.profile.interactor;

/**
 * The outcome of a verification SMS request.
 */
public interface VerificationSmsCallback {

    void onSuccess();

    /**
     * Called for a 401 response.
     */
    void onLogout();

    /**
     * Gets a non-2xx response as an HttpException, or the thrown error as it is.
     */
    void onError(Throwable e);
}

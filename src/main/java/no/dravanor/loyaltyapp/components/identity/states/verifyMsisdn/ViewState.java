package no.dravanor.loyaltyapp.components.identity.states.verifyMsisdn;

/**
 * Which part of the verification screen shows.
 */
public enum ViewState {
    /**
     * One of these is passed to setCurrentView at a time.
     */
    CONTENT,
    LOADING,
    ERROR
}

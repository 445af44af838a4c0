package no.dravanor.loyaltyapp.components.identity.profile;

/**
 * Work the profile runs at a point of its flow, such as after the membership ended.
 */
public interface Action {
    /**
     * In BaseProfilePresenter this runs on the main thread after the membership ended.
     */
    void perform();
}

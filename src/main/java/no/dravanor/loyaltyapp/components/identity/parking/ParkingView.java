package no.dravanor.loyaltyapp.components.identity.parking;

import java.util.List;

/**
 * The parking screen: the member's license plates, with the outcome of each change.
 */
public interface ParkingView {

    /** The same states as {@link LicensePlateView.State}. */
    enum State {
        LOADING, LOADED, ERROR
    }

    /** The same messages as {@link LicensePlateView.Message}. */
    enum Message {
        SessionExpired, BlankLPNError, DuplicatedLPNError, UnregisterError, RegisterError, UnregisterSuccess, RegisterSuccess
    }

    void showMessage(Message message);

    /**
     * Items are empty unless the state is LOADED.
     */
    void showItems(State state, List<? extends LicensePlate> items);

    /**
     * Confirming leads to ParkingPresenter.onUnregisterConfirmed with this position.
     */
    void showUnregisterDialog(int position, String text);
}

package no.dravanor.loyaltyapp.components.identity.parking;

import java.util.List;

/**
 * What the license plate list shows, as its presenter drives it.
 */
public interface LicensePlateView {

    enum State {
        /**
         * These names must stay equal to ParkingView's enums, because ParkingPresenter maps them
         * with valueOf by name.
         */
        LOADING, LOADED, ERROR
    }

    enum Message {
        SessionExpired, BlankLPNError, DuplicatedLPNError, UnregisterError, RegisterError, UnregisterSuccess, RegisterSuccess
    }

    void setState(State state);

    void setState(State state, List<LicensePlate> items);

    void showMessage(Message message);

    /** Asks about the plate at the index, which holds the given value. */
    void editItem(int index, String value);
}

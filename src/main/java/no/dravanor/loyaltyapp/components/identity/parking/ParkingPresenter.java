package no.dravanor.loyaltyapp.components.identity.parking;

import java.util.Collections;
import java.util.List;

/**
 * The parking screen's presenter: the screen's calls go to the license plate list logic, and its
 * states and messages come back to the screen.
 */
public final class ParkingPresenter {
    private final LicensePlatePresenter plates;
    private ParkingView view;

    public ParkingPresenter(LicensePlatePresenter plates) {
        this.plates = plates;
    }

    public void attachView(ParkingView view) {
        this.view = view;
        // The callbacks use the view passed in here, not the field cleared by detachView.
        plates.attachView(new LicensePlateView() {
            @Override
            public void setState(State state) {
                // Only LOADED carries the items. Every other state shows an empty list.
                setState(state, state == State.LOADED ? plates.getItems() : Collections.emptyList());
            }

            @Override
            public void setState(State state, List<LicensePlate> items) {
                // A constant missing from ParkingView.State makes valueOf throw
                // IllegalArgumentException.
                view.showItems(ParkingView.State.valueOf(state.name()), items);
            }

            @Override
            public void showMessage(Message message) {
                view.showMessage(ParkingView.Message.valueOf(message.name()));
            }

            @Override
            public void editItem(int index, String value) {
                view.showUnregisterDialog(index, value);
            }
        });
    }

    public void detachView() {
        plates.detachView();
        view = null;
    }

    public void refresh() {
        plates.reload();
    }

    /** Registers the plates typed in. */
    public void onRegisterClicked() {
        plates.submitChanges();
    }

    public void onErrorClicked() {
        plates.reload();
    }

    public void onRetry() {
        plates.reload();
    }

    /**
     * The trailing empty row adds a plate; any other row is removed, a registered one after the
     * member confirms.
     */
    public void onItemRemoved(int position) {
        // The position indexes plates.getItems(), so the adapter must show that same list.
        if (plates.getItems().get(position) instanceof EmptyLicensePlate) {
            plates.addPlate();
        } else {
            plates.onItemClicked(position);
        }
    }

    public void onUnregisterConfirmed(int position) {
        // A removal is submitted at once. Typed plates wait for onRegisterClicked.
        plates.removePlate(position);
        plates.submitChanges();
    }

    public void onEditLicensePlate(int position, String text) {
        plates.updatePlate(position, text);
    }
}

package no.dravanor.loyaltyapp.components.identity.di.component;

import no.dravanor.loyaltyapp.components.identity.parking.ParkingActivity;

/**
 * The object graph of the parking screen.
 */
public interface ParkingComponent {

    /**
     * This is the only entry point; the parking presenter reaches the screen through it.
     */
    void inject(ParkingActivity activity);
}

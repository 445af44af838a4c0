/*
 * Row-level callbacks for retrying, removing the row at a position and editing its text.
 */
package no.dravanor.loyaltyapp.components.identity.parking;

public interface ParkingListener {
    void onRetry();

    void onItemRemoved(int position);

    void onEditLicensePlate(int position, String text);
}

/*
 * Exposes the feature's ReferFriendConfig to whatever implements this component interface.
 */
package no.dravanor.loyaltyapp.components.referfriend;

public interface ReferFriendComponent {
    ReferFriendConfig config();
}

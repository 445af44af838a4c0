package no.dravanor.loyaltyapp.components.referfriend;

/**
 * Implemented by the Application that hands the refer-a-friend screen its config.
 */
public interface ReferFriendConfigProvider {
    /**
     * Returns the config the refer-a-friend screen is built from.
     */
    ReferFriendConfig referFriendConfig();
}

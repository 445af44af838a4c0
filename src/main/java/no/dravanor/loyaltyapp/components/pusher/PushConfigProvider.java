package no.dravanor.loyaltyapp.components.pusher;

/**
 * The application hands the push notifications their config.
 */
public interface PushConfigProvider {

    /**
     * Read once, when PushNotifications.init starts the push provider.
     */
    PushConfig pushConfig();
}

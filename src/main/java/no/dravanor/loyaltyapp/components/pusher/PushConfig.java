package no.dravanor.loyaltyapp.components.pusher;

/**
 * The app's instance at the push notification service.
 */
public final class PushConfig {
    /**
     * Passed to PushProvider.start by PushNotifications.init.
     */
    private final String instanceId;

    public PushConfig(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getInstanceId() {
        return instanceId;
    }
}

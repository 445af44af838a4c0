package no.dravanor.loyaltyapp.components.identity.subscription;

/**
 * One sign-in attempt: the email or msisdn it was made with.
 */
public final class LoginRequestEvent {
    /**
     * Kept as given; nothing here trims or checks it.
     */
    private final String username;

    public LoginRequestEvent(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}

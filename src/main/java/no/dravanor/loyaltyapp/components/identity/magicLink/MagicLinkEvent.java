package no.dravanor.loyaltyapp.components.identity.magicLink;

/**
 * The sign-in method a member picked on a magic-link screen.
 */
public final class MagicLinkEvent {
    /**
     * LoginMethod has a single value, MagicLink.
     */
    public final MagicLinkScreen.LoginMethod method;

    public MagicLinkEvent(MagicLinkScreen.LoginMethod method) {
        this.method = method;
    }
}

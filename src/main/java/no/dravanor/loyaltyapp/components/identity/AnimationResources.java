package no.dravanor.loyaltyapp.components.identity;

/**
 * The animations of the identity screens.
 */
public final class AnimationResources {
    /**
     * Both names point at the same animation.
     */
    public static final int fieldError = R.anim.shake;
    public static final int shake = R.anim.shake;
}

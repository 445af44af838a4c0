package no.dravanor.loyaltyapp.components.identity.magicLink

/**
 * The screens of the magic-link flow, and the sign-in method a member picks on them.
 */
sealed class MagicLinkScreen {
    object First : MagicLinkScreen()

    object Second : MagicLinkScreen()

    object Third : MagicLinkScreen()

    /**
     * With one value, a when over it needs no else branch.
     */
    enum class LoginMethod {
        MagicLink
    }
}

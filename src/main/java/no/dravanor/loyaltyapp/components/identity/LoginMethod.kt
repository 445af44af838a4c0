package no.dravanor.loyaltyapp.components.identity

/**
 * Which consents a recheck covers: none, all, or those with the given keys.
 */
sealed class LoginMethod {
    object None : LoginMethod()

    object All : LoginMethod()

    /**
     * Not a data class, so two Some values compare by identity, not by keys.
     */
    class Some(val keys: Collection<String>) : LoginMethod()
}

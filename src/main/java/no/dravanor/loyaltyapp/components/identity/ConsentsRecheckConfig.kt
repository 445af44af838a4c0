package no.dravanor.loyaltyapp.components.identity

/**
 * Whether answered consents are asked again after an interval (in milliseconds), and which.
 */
data class ConsentsRecheckConfig(
    private val recheckEnabled: Boolean = false,
    private val recheckInterval: Long = 0L,
    private val recheckPolicy: ConsentRecheckPolicy = ConsentRecheckPolicy.All,
    private val recheckedConsents: LoginMethod = LoginMethod.All
) {
    fun isRecheckEnabled() = recheckEnabled

    fun recheckInterval() = recheckInterval

    fun recheckPolicy() = recheckPolicy

    fun recheckedConsents() = recheckedConsents
}

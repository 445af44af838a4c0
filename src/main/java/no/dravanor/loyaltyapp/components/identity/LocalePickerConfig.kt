package no.dravanor.loyaltyapp.components.identity

/**
 * Whether the login screen offers a language picker, and with which language codes.
 */
sealed class LocalePickerConfig {
    object Default : LocalePickerConfig()

    class Custom(val options: List<String>?) : LocalePickerConfig()
}

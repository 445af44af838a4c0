/*
 * Two kinds of member contact, MSISDN and EMAIL, with a lenient parser reached through the static
 * companion field.
 */
package no.dravanor.loyaltyapp.components.identity.api;

public enum ContactType {
    MSISDN, EMAIL;
    ContactType() {
    }

    public static final Companion companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Unknown, misspelled or null names fall back to MSISDN, because valueOf is
         * case-sensitive: fromString("EMAIL") gives EMAIL, fromString("email") gives MSISDN.
         */
        public final ContactType fromString(String enumString) {
            ContactType value;
            try {
                value = ContactType.valueOf(enumString);
            } catch (Exception e) {
                value = ContactType.MSISDN;
            }
            return value;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}

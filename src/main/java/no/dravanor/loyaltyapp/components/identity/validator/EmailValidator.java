/*
 * Checks an address against Android's EMAIL_ADDRESS pattern.
 */
package no.dravanor.loyaltyapp.components.identity.validator;

import android.util.Patterns;

/**
 * Tells a well-formed email address.
 */
public final class EmailValidator {

    public boolean isValid(String email) {
        // Surrounding spaces are trimmed first; null is invalid.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}

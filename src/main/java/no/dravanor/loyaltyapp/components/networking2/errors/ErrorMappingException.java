/*
 * Checked wrapper for a throwable that has no user-message mapping.
 */
package no.dravanor.loyaltyapp.components.networking2.errors;

public class ErrorMappingException extends Exception {
    public ErrorMappingException(Throwable throwable) {
        super(throwable);
    }
}

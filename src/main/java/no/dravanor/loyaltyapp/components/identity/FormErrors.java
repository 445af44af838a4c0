package no.dravanor.loyaltyapp.components.identity;

/**
 * What is wrong with a form: the name of the field to show the error at, or null.
 */
public final class FormErrors {
    private final String fieldName;

    public FormErrors(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Returns the field name, not a message text; null means no error.
     */
    public String getMessage() {
        return fieldName;
    }
}

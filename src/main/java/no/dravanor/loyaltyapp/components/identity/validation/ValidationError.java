package no.dravanor.loyaltyapp.components.identity.validation;

/**
 * A validation error from the server: the field it is about and a keyword naming the rule the
 * value broke, such as "invalid_email".
 */
public class ValidationError {
    public String field;
    public String keyword;
}

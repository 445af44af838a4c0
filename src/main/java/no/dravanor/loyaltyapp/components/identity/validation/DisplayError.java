package no.dravanor.loyaltyapp.components.identity.validation;

/**
 * A client-side error to show: message holds the offending field name and messageId a string
 * resource id, while displayType picks toast or inline.
 */
public class DisplayError {
    public int messageId;
    public String message;
    public ErrorDisplayType displayType;

    public enum ErrorDisplayType {
        TOAST, FIELD_ERROR
    }

    public DisplayError(String message, int messageId, ErrorDisplayType displayType) {
        this.message = message;
        this.messageId = messageId;
        this.displayType = displayType;
    }
}

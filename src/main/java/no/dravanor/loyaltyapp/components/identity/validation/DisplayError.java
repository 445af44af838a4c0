package no.dravanor.loyaltyapp.components.identity.validation;

/**
 * A client-side error to show: fieldName names the offending field and messageId is a string
 * resource id, while displayType picks toast or inline.
 */
public class DisplayError {
    /**
     * A string resource id, not the text itself; resolve it with getString before showing.
     */
    public int messageId;
    public String fieldName;
    public ErrorDisplayType displayType;

    public enum ErrorDisplayType {
        TOAST, FIELD_ERROR
    }

    public DisplayError(String fieldName, int messageId, ErrorDisplayType displayType) {
        this.fieldName = fieldName;
        this.messageId = messageId;
        this.displayType = displayType;
    }
}

package no.dravanor.loyaltyapp.components.identity.profile.model;

/**
 * One value of a profile property, with its id and its type as the member schema names it.
 */
public final class ProfileField {
    /**
     * UpdateInteractor sends only the value. The id and the type are carried along unsent.
     */
    private final String id;
    private final String value;
    private final String type;

    public ProfileField(String id, String value, String type) {
        this.id = id;
        this.value = value;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}

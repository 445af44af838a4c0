package no.dravanor.loyaltyapp.components.identity.profile.multichoice;

import java.io.Serializable;

/**
 * One value a profile property can take: what the API stores and what the member reads.
 */
public final class PropertyChoice implements Serializable {
    private final String value;
    private final String label;

    public PropertyChoice(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Equal by value only, with labels ignored, so a selected choice matches a choice whose label
     * differs. value must not be null.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PropertyChoice && value.equals(((PropertyChoice) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}

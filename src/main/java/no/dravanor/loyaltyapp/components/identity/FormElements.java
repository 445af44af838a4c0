package no.dravanor.loyaltyapp.components.identity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A form as shown: its fields by name, the values last read from them, and the first required
 * field left without a value.
 */
public final class FormElements {
    /**
     * Insertion order decides which required field validate reports first.
     */
    private final Map<String, ErrorDetails> fields = new LinkedHashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Set<String> required;
    /**
     * Starts with no field name, so isValid is true until validate finds a gap.
     */
    private FormErrors errors = new FormErrors(null);

    public FormElements(Set<String> required) {
        this.required = required;
    }

    public void add(ErrorDetails field) {
        fields.put(field.getName(), field);
    }

    public ErrorDetails getField(String name) {
        return fields.get(name);
    }

    /** The values read by updateValues, by field name. */
    public Map<String, Object> getValues() {
        // Returns the live map, which later updateValues calls change.
        return values;
    }

    /**
     * validate reads only these values, so run this first or it checks stale ones.
     */
    public void updateValues() {
        for (ErrorDetails field : fields.values()) {
            values.put(field.getName(), field.getValue());
        }
    }

    public void validate() {
        errors = new FormErrors(null);
        for (String name : values.keySet()) {
            Object value = values.get(name);
            // Null or "" counts as missing; a toggle's false counts as answered.
            if (required.contains(name) && (value == null || "".equals(value))) {
                errors = new FormErrors(name);
                // Stops at the first gap, so only one field is reported at a time.
                return;
            }
        }
    }

    public boolean isValid() {
        return errors.getMessage() == null;
    }

    public FormErrors getErrors() {
        return errors;
    }
}

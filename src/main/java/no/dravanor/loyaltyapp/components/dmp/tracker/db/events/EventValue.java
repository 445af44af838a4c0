/*
 * Immutable value behind every built or parsed event: the constructor rejects null properties,
 * createdAt and type while allowing a null id, and equals and hashCode cover all four fields. The
 * nested builder collects fields, reports every missing required one at once, and always produces
 * an EventImpl.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.db.events;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;

abstract class EventValue extends Event {
    EventValue(HashMap<String, Object> properties, Date createdAt, String type, Long id) {
        // Checks run in field order, so with several nulls the message names properties first.
        if (properties == null) {
            throw new NullPointerException("Null properties");
        }
        this.properties = properties;
        if (createdAt == null) {
            throw new NullPointerException("Null createdAt");
        }
        this.createdAt = createdAt;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        // A null id marks an event not yet stored in the database.
        this.id = id;
    }

    @Override
    @SerializedName("created_at")
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    @SerializedName("properties")
    public HashMap<String, Object> getProperties() {
        // The stored map itself is returned, so changes made by callers alter this event and its
        // hash code.
        return properties;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Event is compared through its getters, not only EventValue instances.
        if (o instanceof Event) {
            Event that = (Event) o;
            // Only id can be null here, so only id needs the null-safe comparison.
            return properties.equals(that.getProperties()) && createdAt.equals(that.getCreatedAt()) && type.equals(that.getType()) && (id == null ? that.getId() == null : id.equals(that.getId()));
        }
        return false;
    }

    @Override
    @SerializedName("event_type")
    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and XOR-ing in its hash; a null id
        // adds 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= properties.hashCode();
        h$ *= 1000003;
        h$ ^= createdAt.hashCode();
        h$ *= 1000003;
        h$ ^= type.hashCode();
        h$ *= 1000003;
        h$ ^= (id == null) ? 0 : id.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "Event{"
                + "properties=" + properties + ", "
                + "createdAt=" + createdAt + ", "
                + "type=" + type + ", "
                + "id=" + id
                + "}";
    }

    private final HashMap<String, Object> properties;

    private final Date createdAt;

    private final String type;

    private final Long id;

    /**
     * Mutable and unchecked until build; setters accept null and return this for chaining.
     */
    static final class EventValueBuilder extends EventBuilder {
        private HashMap<String, Object> properties;

        private Date createdAt;

        private String type;

        private Long id;

        @Override
        public EventBuilder setProperties(HashMap<String, Object> properties) {
            this.properties = properties;
            return this;
        }

        @Override
        public EventBuilder setCreatedAt(Date createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        @Override
        public EventBuilder setType(String type) {
            this.type = type;
            return this;
        }

        @Override
        public EventBuilder setId(Long id) {
            this.id = id;
            return this;
        }

        @Override
        public Event build() {
            // Missing names are collected first so that a single exception lists them all; for
            // example, unset properties and type give "Missing required properties: properties
            // type".
            String missing = "";
            if (this.properties == null) {
                missing += " properties";
            }
            if (this.createdAt == null) {
                missing += " createdAt";
            }
            if (this.type == null) {
                missing += " type";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new EventImpl(
                    this.properties,
                    this.createdAt,
                    this.type,
                    this.id);
        }
    }

}

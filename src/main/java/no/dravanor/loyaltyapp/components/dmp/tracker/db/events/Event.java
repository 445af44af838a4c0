/*
 * Abstract event record with a creation time, a type, a property map and an optional database id,
 * plus its builder; Event.builder supplies defaults and produces EventValue-based instances, and
 * typeAdapter gives Gson the JSON form.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.db.events;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;

public abstract class Event {
    /**
     * Fresh builder with createdAt set to the current time and an empty property map, so only the
     * type must be set before build succeeds.
     */
    public static EventBuilder builder() {
        EventBuilder builder = new EventValue.EventValueBuilder();
        // defaults
        builder.setCreatedAt(new Date());
        builder.setProperties(new HashMap<String, Object>());

        return builder;
    }

    /**
     * Gson adapter for events; the Gson instance passed in supplies the adapter for each field.
     */
    public static TypeAdapter<Event> typeAdapter(Gson gson) {
        return new EventImpl.EventTypeAdapter(gson);
    }

    @SerializedName("created_at")
    public abstract Date getCreatedAt();

    // Copies this event without its id
    public Event toBuilder() {
        EventBuilder builder = Event.builder();
        builder.setCreatedAt(getCreatedAt());
        builder.setProperties(getProperties());
        builder.setType(getType());
        return builder.build();
    }

    public abstract Long getId();

    @SerializedName("properties")
    public abstract HashMap<String, Object> getProperties();

    @SerializedName("event_type")
    public abstract String getType();

    public abstract static class EventBuilder {
        public abstract EventBuilder setProperties(HashMap<String, Object> properties);

        public abstract EventBuilder setCreatedAt(Date createdAt);

        public abstract EventBuilder setType(String type);

        public abstract EventBuilder setId(Long id);

        public abstract Event build();
    }
}

/*
 * Concrete event type that the builder and the JSON reader create, together with the Gson adapter
 * that converts events to and from a JSON object with keys properties, created_at, event_type and
 * id. Reading fills local variables key by key and then calls the EventImpl constructor, so
 * validation happens only once the whole object is consumed; writing emits the same keys, leaving
 * out id when it is null.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.db.events;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

final class EventImpl extends EventValue {
    EventImpl(HashMap<String, Object> properties, Date createdAt, String type, Long id) {
        super(properties, createdAt, type, id);
    }

    public static final class EventTypeAdapter extends TypeAdapter<Event> {
        private final TypeAdapter<HashMap<String, Object>> propertiesAdapter;
        private final TypeAdapter<Date> createdAtAdapter;
        private final TypeAdapter<String> typeAdapter;
        private final TypeAdapter<Long> idAdapter;

        /**
         * Field adapters are looked up once, so date parsing follows the date format configured on
         * the given Gson.
         */
        public EventTypeAdapter(Gson gson) {
            this.propertiesAdapter = gson.getAdapter(new TypeToken<HashMap<String, Object>>() {
            });
            this.createdAtAdapter = gson.getAdapter(Date.class);
            this.typeAdapter = gson.getAdapter(String.class);
            this.idAdapter = gson.getAdapter(Long.class);
        }

        @Override
        public Event read(JsonReader reader) throws IOException {
            reader.beginObject();

            HashMap<String, Object> properties = null;
            Date createdAt = null;
            String type = null;
            Long id = null;

            while (reader.hasNext()) {
                String _name = reader.nextName();

                // A JSON null leaves the field null, the same as an absent key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }

                switch (_name) {
                    case "properties": {
                        properties = this.propertiesAdapter.read(reader);
                        continue;
                    }
                    case "created_at": {
                        createdAt = this.createdAtAdapter.read(reader);
                        continue;
                    }
                    case "event_type": {
                        type = this.typeAdapter.read(reader);
                        continue;
                    }
                    case "id": {
                        id = this.idAdapter.read(reader);
                        continue;
                    }
                    // Unknown keys are consumed and ignored.
                    default: {
                        reader.skipValue();
                    }
                }
            }

            reader.endObject();

            // Missing properties, created_at or event_type make the EventValue constructor throw
            // NullPointerException; for example {"event_type":"x"} fails with "Null properties",
            // the first check.
            return new EventImpl(properties, createdAt, type, id);
        }

        @Override
        public void write(JsonWriter writer, Event object) throws IOException {
            writer.beginObject();
            writer.name("properties");
            this.propertiesAdapter.write(writer, object.getProperties());
            writer.name("created_at");
            this.createdAtAdapter.write(writer, object.getCreatedAt());

            writer.name("event_type");
            this.typeAdapter.write(writer, object.getType());

            // Events without an id are written with the other three keys only.
            if (object.getId() != null) {
                writer.name("id");
                this.idAdapter.write(writer, object.getId());
            }

            writer.endObject();
        }
    }
}

/*
 * Converts property maps to and from JSON text with the given Gson. DmpTracker uses it for the
 * stored member and shares it with the event mapper.
 */
package no.dravanor.loyaltyapp.components.dmp.tracker.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Stores event properties as JSON text.
 */
public final class PropertiesConverter {
    private final Gson gson;

    public PropertiesConverter(Gson gson) {
        this.gson = gson;
    }

    public String serialize(HashMap<String, Object> properties) {
        return gson.toJson(properties);
    }

    public HashMap<String, Object> deserialize(String json) {
        // The anonymous TypeToken keeps the generic type, so Gson builds a HashMap. With Gson's
        // default handling, numbers read into Object come back as Double, so an Integer 3 returns
        // as 3.0.
        return gson.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }
}

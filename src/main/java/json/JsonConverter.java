package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The app's JSON converter, over Gson.
 */
public class JsonConverter {

    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public <T> T deserialize(String json, TypeToken<T> type) {
        return gson.fromJson(json, type.getType());
    }

    public <T> T deserialize(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}

package json;

import com.google.gson.Gson;
import java.lang.reflect.Type;

/**
 * The app's JSON converter, over Gson.
 */
public class JsonConverter {

    private final Gson gson = new Gson();

    public String serialize(Object value) {
        return gson.toJson(value);
    }

    public <T> T deserialize(String json, Type type) {
        return gson.fromJson(json, type);
    }
}

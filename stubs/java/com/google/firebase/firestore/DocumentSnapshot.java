// Stand-in for Cloud Firestore (com.google.firebase.firestore.DocumentSnapshot): part of the working replacement, not the SDK.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final JsonObject data;

    DocumentSnapshot(String id, JsonObject data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    /** The document as a model: each field goes to the model's field of that name, else to its setter (setName for "name"); null if none exists. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) return null;
        // Gson fills the model's fields directly, private ones included, and takes @SerializedName
        // names; the Firestore SDK's own mapper sets only public fields and setters, and takes its
        // own @PropertyName names instead.
        T object = FirebaseFirestore.GSON.fromJson(data, valueType);
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (hasField(valueType, entry.getKey())) continue;
            String setter = "set" + Character.toUpperCase(entry.getKey().charAt(0)) + entry.getKey().substring(1);
            for (Method method : valueType.getMethods()) {
                if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                    try {
                        method.invoke(object, (Object) FirebaseFirestore.GSON.fromJson(entry.getValue(), method.getGenericParameterTypes()[0]));
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Could not set " + entry.getKey() + " on " + valueType.getName(), e);
                    }
                    break;
                }
            }
        }
        return object;
    }

    private static boolean hasField(Class<?> type, String name) {
        for (; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                if (field.getName().equals(name) || (serializedName != null && serializedName.value().equals(name))) return true;
            }
        }
        return false;
    }
}

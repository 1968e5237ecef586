// Stand-in for Cloud Firestore (com.google.firebase.firestore.FirebaseFirestore): a small working replacement, not the SDK.
//
// The documents are read from a JSON data file whose path is the system property "easytrain.firestore":
//   { "<collection>": { "<document id>": { "<field>": <value>, ... }, ... }, ... }
// Values are JSON strings, numbers, booleans, objects and arrays. A date is written as an ISO-8601 string such as
// "2026-12-01T09:30:00Z": it orders and compares as a timestamp, and becomes a java.util.Date in a model's Date field.
// The file is read on first use and again whenever the property names another file. With no property, no file or an
// unknown collection, queries give empty results. Documents added with CollectionReference.add live in memory only.
// Queries (whereEqualTo, orderBy, limit) are computed for real, with Firestore's rules: orderBy keeps only documents
// that have the field, values of different types order null < boolean < number < timestamp < string, and ties go by
// document id. Results come through the real Tasks API, completed on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public class FirebaseFirestore {
    public static final String DATA_FILE_PROPERTY = "easytrain.firestore";
    private static FirebaseFirestore instance;

    /** Maps documents to models and back; a Date is an ISO-8601 string (or epoch milliseconds) in the data. */
    static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
        @Override
        public void write(JsonWriter out, Date date) throws IOException {
            if (date == null) out.nullValue();
            else out.value(date.toInstant().toString());
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.NUMBER) return new Date(in.nextLong());
            return Date.from(OffsetDateTime.parse(in.nextString()).toInstant());
        }
    }).create();

    private final Map<String, Map<String, JsonObject>> collections = new HashMap<>();
    private String loadedFrom;
    private boolean loaded;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The live documents of a collection, by id in file order; the data file is (re)read when the property changed. */
    synchronized Map<String, JsonObject> documents(String collection) {
        String path = System.getProperty(DATA_FILE_PROPERTY);
        if (!loaded || !Objects.equals(path, loadedFrom)) {
            loaded = true;
            loadedFrom = path;
            collections.clear();
            if (path != null && !path.isEmpty()) read(path);
        }
        Map<String, JsonObject> documents = collections.get(collection);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(collection, documents);
        }
        return documents;
    }

    private void read(String path) {
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> collection : root.entrySet()) {
                Map<String, JsonObject> documents = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> document : collection.getValue().getAsJsonObject().entrySet()) {
                    documents.put(document.getKey(), document.getValue().getAsJsonObject());
                }
                collections.put(collection.getKey(), documents);
            }
        } catch (Exception e) {
            Log.w("Firestore", "data file " + path + " not read: " + e);
        }
    }

    /** Results reach the Tasks on the main looper, after the caller has attached its listeners, as the SDK's would. */
    static void deliver(Runnable completion) {
        new Handler(Looper.getMainLooper()).post(completion);
    }
}

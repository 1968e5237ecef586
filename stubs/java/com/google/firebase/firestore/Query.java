// Stand-in for Cloud Firestore (com.google.firebase.firestore.Query): part of the working replacement, not the SDK.
// See FirebaseFirestore for the data file and the ordering rules.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Runs queries in memory over the data file's documents, with no server, cache or index involved.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collection;
    private final List<String> equalFields;
    private final List<JsonElement> equalValues;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;

    Query(FirebaseFirestore firestore, String collection) {
        this(firestore, collection, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String collection, List<String> equalFields, List<JsonElement> equalValues,
                  List<String> orderFields, List<Direction> orderDirections, long limit) {
        this.firestore = firestore;
        this.collection = collection;
        this.equalFields = equalFields;
        this.equalValues = equalValues;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<String> fields = new ArrayList<>(equalFields);
        List<JsonElement> values = new ArrayList<>(equalValues);
        fields.add(field);
        values.add(FirebaseFirestore.GSON.toJsonTree(value));
        return new Query(firestore, collection, fields, values, orderFields, orderDirections, limit);
    }

    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        fields.add(field);
        directions.add(direction);
        return new Query(firestore, collection, equalFields, equalValues, fields, directions, limit);
    }

    /**
     * Unlike the Firestore SDK, which throws IllegalArgumentException for a limit that is not
     * positive, this accepts any value: zero yields no documents.
     */
    public Query limit(long limit) {
        return new Query(firestore, collection, equalFields, equalValues, orderFields, orderDirections, limit);
    }

    public Task<QuerySnapshot> get() {
        List<Map.Entry<String, JsonObject>> matches = new ArrayList<>();
        for (Map.Entry<String, JsonObject> document : firestore.documents(collection).entrySet()) {
            if (matches(document.getValue())) matches.add(document);
        }
        Collections.sort(matches, (a, b) -> {
            for (int i = 0; i < orderFields.size(); i++) {
                int c = compare(field(a.getValue(), orderFields.get(i)), field(b.getValue(), orderFields.get(i)));
                if (c != 0) return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
            }
            int byId = a.getKey().compareTo(b.getKey());
            return !orderDirections.isEmpty() && orderDirections.get(orderDirections.size() - 1) == Direction.DESCENDING ? -byId : byId;
        });
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, JsonObject> match : matches) {
            if (limit >= 0 && documents.size() >= limit) break;
            documents.add(new QueryDocumentSnapshot(match.getKey(), match.getValue().deepCopy()));
        }
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        QuerySnapshot snapshot = new QuerySnapshot(documents);
        FirebaseFirestore.deliver(() -> source.setResult(snapshot));
        return source.getTask();
    }

    private boolean matches(JsonObject document) {
        for (int i = 0; i < equalFields.size(); i++) {
            JsonElement value = field(document, equalFields.get(i));
            if (value == null || compare(value, equalValues.get(i)) != 0) return false;
        }
        for (String field : orderFields) {
            if (field(document, field) == null) return false;
        }
        return true;
    }

    /** The value of a top-level field, or null when the document lacks it. */
    private static JsonElement field(JsonObject document, String name) {
        // A dotted name such as "a.b" is one key here, not a path into nested maps as in
        // Firestore.
        return document.get(name);
    }

    private static int compare(JsonElement a, JsonElement b) {
        int rankA = rank(a), rankB = rank(b);
        if (rankA != rankB) return Integer.compare(rankA, rankB);
        switch (rankA) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare(a.getAsBoolean(), b.getAsBoolean());
            case 2:
                return Double.compare(a.getAsDouble(), b.getAsDouble());
            case 3:
                return timestamp(a.getAsString()).compareTo(timestamp(b.getAsString()));
            case 4:
                return a.getAsString().compareTo(b.getAsString());
            default:
                // Arrays and maps compare by their JSON text, not element by element as in
                // Firestore.
                return a.toString().compareTo(b.toString());
        }
    }

    private static int rank(JsonElement value) {
        if (value == null || value.isJsonNull()) return 0;
        if (value.isJsonPrimitive()) {
            if (value.getAsJsonPrimitive().isBoolean()) return 1;
            if (value.getAsJsonPrimitive().isNumber()) return 2;
            // Date-like strings rank and compare as timestamps here, so "2026-12-01T09:30:00Z"
            // equals "2026-12-01T15:00:00+05:30"; in Firestore both stay distinct strings.
            return timestamp(value.getAsString()) != null ? 3 : 4;
        }
        return value.isJsonArray() ? 5 : 6;
    }

    private static Instant timestamp(String text) {
        if (text.length() < 20 || text.charAt(4) != '-' || text.charAt(10) != 'T') return null;
        try {
            return OffsetDateTime.parse(text).toInstant();
        } catch (RuntimeException e) {
            return null;
        }
    }
}

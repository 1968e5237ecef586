// Stand-in for Cloud Firestore (com.google.firebase.firestore.CollectionReference): part of the working replacement, not the SDK.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.time.Instant;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String collection) {
        super(firestore, collection);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collection, documentPath);
    }

    /** Stores the object's fields as a new document under a new 20-character id; null @ServerTimestamp fields get the time now. */
    public Task<DocumentReference> add(Object data) {
        JsonObject fields = FirebaseFirestore.GSON.toJsonTree(data).getAsJsonObject();
        try {
            for (Class<?> type = data.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!field.isAnnotationPresent(ServerTimestamp.class)) continue;
                    field.setAccessible(true);
                    // Stores local clock time as an ISO-8601 string in this stub, where Firestore
                    // fills in a Timestamp set by the server.
                    if (field.get(data) == null) fields.addProperty(field.getName(), Instant.now().toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        firestore.documents(collection).put(id.toString(), fields);
        TaskCompletionSource<DocumentReference> source = new TaskCompletionSource<>();
        DocumentReference reference = document(id.toString());
        FirebaseFirestore.deliver(() -> source.setResult(reference));
        return source.getTask();
    }
}

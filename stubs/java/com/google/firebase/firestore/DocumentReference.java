// Stand-in for Cloud Firestore (com.google.firebase.firestore.DocumentReference): part of the working replacement, not the SDK.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonObject;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collection, String id) {
        this.firestore = firestore;
        this.collection = collection;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        // Reads only this stub's in-memory store, where Firestore would fetch from the server or
        // its cache.
        JsonObject data = firestore.documents(collection).get(id);
        DocumentSnapshot snapshot = new DocumentSnapshot(id, data == null ? null : data.deepCopy());
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        FirebaseFirestore.deliver(() -> source.setResult(snapshot));
        return source.getTask();
    }
}

// Stand-in for Cloud Firestore (com.google.firebase.firestore.QueryDocumentSnapshot): part of the working replacement, not the SDK.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, JsonObject data) {
        super(id, data);
    }
}

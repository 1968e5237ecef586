/*
 * Reads active entries from the Firestore radios collection, keeping those whose status is true
 * with the highest premium values first, and passes the accumulated list to the caller's success
 * listener.
 */
package com.galrivia.easytrain.AppManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.galrivia.easytrain.model.RadioModel;

import java.util.ArrayList;

public class RadioManager {

    private final FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
    private final ArrayList<RadioModel> radioList = new ArrayList<>();

    /**
     * radioList is a field, so each call appends to whatever earlier calls added. An empty result
     * still calls onSuccessListener with the current list; a failed task reaches only
     * onFailureListener.
     */
    public void getRadios(OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {

        // The filter and the ordering run on the server in one query, so results arrive already
        // sorted.
        firebaseFirestore.collection("radios").whereEqualTo("status", true)
                .orderBy("premium", Query.Direction.DESCENDING).get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful() && task.getResult().size() > 0) {
                        for (QueryDocumentSnapshot snapshot : task.getResult()) {
                            // toObject maps only document fields, so the document id is copied in
                            // separately through setId.
                            RadioModel radioModel = snapshot.toObject(RadioModel.class);
                            radioModel.setId(snapshot.getId());
                            radioList.add(radioModel);
                        }
                        onSuccessListener.onSuccess(radioList);
                    } else if (task.isSuccessful()) {
                        onSuccessListener.onSuccess(radioList);
                    }
                }).addOnFailureListener(onFailureListener);
    }

}

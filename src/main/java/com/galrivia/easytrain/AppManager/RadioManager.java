package com.galrivia.easytrain.AppManager;

import b7.f_2;
import b7.g_2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.y_2;
import com.galrivia.easytrain.model.RadioModel;

import java.util.ArrayList;

public class RadioManager {

    private final FirebaseFirestore firebaseFirestore = FirebaseFirestore.f();
    private final ArrayList<RadioModel> radioList = new ArrayList<>();

    /**
     * radioList is a field, so each call appends to whatever earlier calls added. An empty result,
     * or a task that did not succeed, still calls onSuccessListener with the current list.
     */
    public void getRadios(g_2 onSuccessListener, f_2 onFailureListener) {

        firebaseFirestore.a("radios").A("status", true)
                .p("premium", Query.Direction.DESCENDING).g()
                .b(task -> {
                    if (task.q() && task.m().size() > 0) {
                        for (y_2 snapshot : task.m()) {
                            RadioModel radioModel = snapshot.n(RadioModel.class);
                            radioModel.setId(snapshot.i());
                            radioList.add(radioModel);
                        }
                        onSuccessListener.a(radioList);
                    } else {
                        onSuccessListener.a(radioList);
                    }
                }).d(onFailureListener);
    }

}

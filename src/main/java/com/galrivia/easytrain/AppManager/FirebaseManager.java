/*
 * Wraps Firestore access behind one shared instance that downloads the app configuration document
 * and caches it as JSON in preferences for DataManager. It also runs queries for offers, featured
 * items, games, credit cards, news and tutorials. The configuration fetch starts inside the
 * constructor, so the first getInstance call begins the download. Every method first checks
 * connectivity and does nothing when offline, and in that case neither listener passed to a query
 * method is ever called. Query results reach callers asynchronously through the listeners.
 */
package com.galrivia.easytrain.AppManager;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.galrivia.easytrain.model.AppData;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.GlobalFunctions;
import com.google.gson.Gson;

public class FirebaseManager {
    private final Context context;
    /**
     * Holds the instance created by the first getInstance call. Calling the public constructor
     * directly builds a separate instance and starts another configuration fetch.
     */
    private static FirebaseManager firebaseManager;
    private final FirebaseFirestore firebaseFirestore;

    public FirebaseManager(Context context) {
        this.context = context;
        firebaseFirestore = FirebaseFirestore.getInstance();
        fetchConfiguration();
    }

    /**
     * The Context from the first call is kept for the life of the instance, and contexts passed on
     * later calls are ignored.
     */
    public static FirebaseManager getInstance(Context context) {
        if (firebaseManager == null) {
            firebaseManager = new FirebaseManager(context);
        }
        return firebaseManager;
    }

    public void fetchConfiguration() {
        if (GlobalFunctions.isConnected(context)) {
            Gson gson = new Gson();
            // Reads the single document "default" in the collection config_v1.
            DocumentReference configDataRef = firebaseFirestore.collection("config_v1").document("default");
            configDataRef.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    DocumentSnapshot documentSnapshot = task.getResult();
                    if (documentSnapshot != null) {
                        if (documentSnapshot.exists()) {
                            // Converting the snapshot to AppData and then to JSON with Gson stores
                            // it in the shape that DataManager.getAppData parses back. A failed
                            // task or a missing document leaves the previously cached JSON in
                            // place, so DataManager keeps serving the last known values.
                            AppData configData = documentSnapshot.toObject(AppData.class);
                            String configJson = gson.toJson(configData);
                            AppPreferences.writeString(context, AppPreferences.APP_DATA, configJson);
                        }
                    }
                }
            });
        }
    }

    public void fetchOffers(OnCompleteListener<QuerySnapshot> onSuccessListener, OnFailureListener onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference offersRef = firebaseFirestore.collection("offers");
            // Returns only documents with status true, highest weight first. Firestore needs a
            // composite index for an equality filter on one field combined with ordering on
            // another, and an error from the query arrives here as a failed task routed to
            // onFailureListener.
            Query offersQuery = offersRef.whereEqualTo("status", true).orderBy("weight", Query.Direction.DESCENDING);
            offersQuery.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // The whole task is passed on, so the caller reads the QuerySnapshot through
                    // task.getResult(). This listener only ever receives successful tasks.
                    onSuccessListener.onComplete(task);
                } else onFailureListener.onFailure(task.getException());
            });
        }
    }

    public void fetchFeaturedContent(OnCompleteListener<QuerySnapshot> onSuccessListener, OnFailureListener onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference featuredRef = firebaseFirestore.collection("featured");
            Query featuredQuery = featuredRef.whereEqualTo("status", true).orderBy("weight", Query.Direction.DESCENDING);
            featuredQuery.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    onSuccessListener.onComplete(task);
                } else onFailureListener.onFailure(task.getException());
            });

        }
    }

    public void fetchGamesContent(OnCompleteListener<QuerySnapshot> onSuccessListener, OnFailureListener onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference gamesRef = firebaseFirestore.collection("games");
            // Games are ordered by date, newest first, rather than by weight.
            Query gamesQuery = gamesRef.whereEqualTo("status", true).orderBy("date", Query.Direction.DESCENDING);
            gamesQuery.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    onSuccessListener.onComplete(task);
                } else onFailureListener.onFailure(task.getException());
            });
        }
    }

    public void fetchCreditCards(OnCompleteListener<QuerySnapshot> onSuccessListener, OnFailureListener onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference creditCardsRef = firebaseFirestore.collection("credit_cards");
            Query query = creditCardsRef.whereEqualTo("status", true).orderBy("weight", Query.Direction.DESCENDING);
            query.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    onSuccessListener.onComplete(task);
                } else onFailureListener.onFailure(task.getException());
            });
        }
    }

    public void fetchNewsContent(int limit, OnCompleteListener<QuerySnapshot> onSuccessListener, OnFailureListener onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference articlesRef = firebaseFirestore.collection("news_v2");
            // News has no status filter: the query returns at most limit documents, newest date
            // first.
            Query articlesQuery = articlesRef.orderBy("date", Query.Direction.DESCENDING).limit(limit);
            articlesQuery.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    onSuccessListener.onComplete(task);
                } else onFailureListener.onFailure(task.getException());
            });
        }
    }

    public void fetchTutorialContent(OnCompleteListener<QuerySnapshot> onSuccessListener, OnFailureListener onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference tutorialsRef = firebaseFirestore.collection("tutorials");
            // Tutorials are returned in full with no status filter, most recently modified first.
            Query tutorialsQuery = tutorialsRef.orderBy("modified_date", Query.Direction.DESCENDING);
            tutorialsQuery.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    onSuccessListener.onComplete(task);
                } else onFailureListener.onFailure(task.getException());
            });
        }
    }

}

package com.galrivia.easytrain.AppManager;

import android.content.Context;

import b7.e_2;
import b7.f_2;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.galrivia.easytrain.model.AppData;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.GlobalFunctions;

import sa.c_2;

/**
 * Every fetch is skipped when GlobalFunctions.isConnected reports no connection. In that case
 * neither listener is called.
 */
public class FirebaseManager {
    private final Context context;
    private static FirebaseManager firebaseManager;
    private final FirebaseFirestore firebaseFirestore;

    /**
     * Each new instance starts a config fetch at once.
     */
    public FirebaseManager(Context context) {
        this.context = context;
        firebaseFirestore = FirebaseFirestore.getInstance();
        fetchConfiguration();
    }

    /**
     * Created on first use. The Context from that first call is kept in a static field for the
     * life of the process.
     */
    public static FirebaseManager getInstance(Context context) {
        if (firebaseManager == null) {
            firebaseManager = new FirebaseManager(context);
        }
        return firebaseManager;
    }

    /**
     * APP_DATA is overwritten only when config_v1/default is read successfully and exists. On
     * failure or a missing document, the previously cached config stays in effect for DataManager.
     */
    public void fetchConfiguration() {
        if (GlobalFunctions.isConnected(context)) {
            c_2 gson = new c_2();
            DocumentReference configDataRef = firebaseFirestore.collection("config_v1").document("default");
            configDataRef.get().b(task -> {
                if (task.q()) {
                    DocumentSnapshot documentSnapshot = task.m();
                    if (documentSnapshot != null) {
                        if (documentSnapshot.exists()) {
                            AppData configData = documentSnapshot.toObject(AppData.class);
                            // Stored as a string so DataManager.getAppData can parse it back from
                            // preferences.
                            String configJson = gson.r(configData);
                            AppPreferences.writeString(context, AppPreferences.APP_DATA, configJson);
                        }
                    }
                }
            });
        }
    }

    public void fetchOffers(e_2<QuerySnapshot> onSuccessListener, f_2 onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference offersRef = firebaseFirestore.collection("offers");
            // Results come highest weight first.
            Query offersQuery = offersRef.A("status", true).orderBy("weight", Query.Direction.DESCENDING);
            offersQuery.get().b(task -> {
                if (task.q()) {
                    onSuccessListener.a(task);
                } else onFailureListener.b(task.l());
            }).d(onFailureListener);
        }
    }

    public void fetchFeaturedContent(e_2<QuerySnapshot> onSuccessListener, f_2 onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference featuredRef = firebaseFirestore.collection("featured");
            Query featuredQuery = featuredRef.A("status", true).orderBy("weight", Query.Direction.DESCENDING);
            featuredQuery.get().b(task -> {
                if (task.q()) {
                    onSuccessListener.a(task);
                } else onFailureListener.b(task.l());
            }).d(onFailureListener);

        }
    }

    /**
     * Newest games first, by date.
     */
    public void fetchGamesContent(e_2<QuerySnapshot> onSuccessListener, f_2 onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference gamesRef = firebaseFirestore.collection("games");
            Query featuredQuery = gamesRef.A("status", true).orderBy("date", Query.Direction.DESCENDING);
            featuredQuery.get().b(task -> {
                if (task.q()) {
                    onSuccessListener.a(task);
                } else onFailureListener.b(task.l());
            });
        }
    }

    public void fetchCreditCards(e_2<QuerySnapshot> onSuccessListener, f_2 onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference creditCardsRef = firebaseFirestore.collection("credit_cards");
            Query query = creditCardsRef.A("status", true).orderBy("weight", Query.Direction.DESCENDING);
            query.get().b(task -> {
                if (task.q()) {
                    onSuccessListener.a(task);
                } else onFailureListener.b(task.l());
            }).d(onFailureListener);
        }
    }

    /**
     * Newest news first, by date.
     */
    public void fetchNewsContent(int limit, e_2<QuerySnapshot> onSuccessListener, f_2 onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference articlesRef = firebaseFirestore.collection("news_v2");
            Query articlesQuery = articlesRef.orderBy("date", Query.Direction.DESCENDING).n(limit);
            articlesQuery.get().b(task -> {
                if (task.q()) {
                    onSuccessListener.a(task);
                } else onFailureListener.b(task.l());
            });
        }
    }

    /**
     * Most recently modified tutorials first.
     */
    public void fetchTutorialContent(e_2<QuerySnapshot> onSuccessListener, f_2 onFailureListener) {
        if (GlobalFunctions.isConnected(context)) {
            CollectionReference articlesRef = firebaseFirestore.collection("tutorials");
            Query articlesQuery = articlesRef.orderBy("modified_date", Query.Direction.DESCENDING);
            articlesQuery.get().b(task -> {
                if (task.q()) {
                    onSuccessListener.a(task);
                } else onFailureListener.b(task.l());
            }).d(onFailureListener);
        }
    }

}

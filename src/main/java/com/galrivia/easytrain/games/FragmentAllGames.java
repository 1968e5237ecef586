/*
 * Shows every cached game in a shuffled three-column grid alongside a banner ad, and opens a
 * tapped game's URL in a custom Chrome tab through MainActivity. onViewCreated does its setup once
 * per view. loadGames then chooses between the cached JSON in AppPreferences and a fresh
 * fetchGamesContent call, whose results are written back to that cache before loadGameContent
 * parses and binds them. aiView and aiContext are shared by all these steps and by the adapter,
 * and onDestroyView clears aiView so that late fetch callbacks skip UI work. The host activity
 * must be MainActivity, since several calls cast the context to it.
 */
package com.galrivia.easytrain.games;

import android.animation.LayoutTransition;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.MainActivity;
import com.galrivia.easytrain.R;
import com.galrivia.easytrain.util.AppPreferences;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

public class FragmentAllGames extends Fragment {
    private Context aiContext = null;
    private View aiView = null;
    private RecyclerView mDynamicListView;
    private boolean mAlreadyLoaded = false;
    CircularProgressIndicator progressView;

    /**
     * The banner goes into adContainer with the shimmer container passed along, and its unit ID
     * comes from DataManager for this context.
     */
    private void loadAds() {
        ShimmerFrameLayout mShimmerViewContainer = aiView.findViewById(R.id.shimmer_view_container_banner);
        FrameLayout holder = aiView.findViewById(R.id.adContainer);

        ((MainActivity) aiContext).bannerManager.showBannerAd(getActivity(), holder, DataManager.BannerID(aiContext), mShimmerViewContainer);
    }

    private void loadGameContent() {

        // An empty string is the default when nothing is cached, and it sends control to the error
        // view.
        String GameData = AppPreferences.readString(aiContext, AppPreferences.GAME_DATA, "");
        if (!GameData.isEmpty()) {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<ArrayList<GameModel>>() {
            }.getType();
            ArrayList<GameModel> games = gson.fromJson(GameData, type);
            // A cache that parses to an empty list binds nothing and shows no error; only the
            // progress indicator is hidden.
            if (!games.isEmpty()) {

                // Shuffling the parsed list changes the display order on each load without
                // altering the stored JSON.
                Collections.shuffle(games);

                AdapterGames mAdapter = new AdapterGames(getActivity(), games);
                mDynamicListView.setHasFixedSize(true);
                GridLayoutManager layoutManager = new GridLayoutManager(aiContext, 3);
                mDynamicListView.setLayoutManager(layoutManager);
                mDynamicListView.setItemAnimator(new DefaultItemAnimator());
                mDynamicListView.setAdapter(mAdapter);
            }
        } else {
            showErrorView();
        }
        // This runs on each path, so the indicator turned on in loadGames is hidden once either
        // the content or the error is shown.
        showProgressView(false);
    }

    private void loadGames() {

        showProgressView(true);
        ArrayList<GameModel> games = new ArrayList<>();
        String GameData = AppPreferences.readString(aiContext, AppPreferences.GAME_DATA, "");
        // A missing stored version counts as 1. For example, if the stored version is 3 and
        // DataManager reports 4, the cache is refetched; if both are 4, the cache is used as it
        // is.
        int GameLocalDataVersion = AppPreferences.readInteger(aiContext, AppPreferences.GAME_DATA_VERSION, 1);
        if (GameData.isEmpty() || (GameLocalDataVersion < DataManager.GameDataVersion(aiContext))) {

            ((MainActivity) aiContext).firebaseManager.fetchGamesContent(task -> {
                // An unsuccessful task and a successful one with no documents both end at the
                // error view.
                if (task.isSuccessful() && task.getResult().size() > 0) {

                    for (QueryDocumentSnapshot document : task.getResult()) {
                        GameModel gameModel = document.toObject(GameModel.class);
                        games.add(gameModel);
                    }
                    if (games.isEmpty()) {
                        showErrorView();
                        showProgressView(false);
                    } else {

                        Gson gson = new GsonBuilder().setDateFormat("MMM d, yyyy HH:mm:ss a").create();
                        String gameData = gson.toJson(games);

                        // Writing the JSON and then the current version means later visits read
                        // the cache until DataManager reports a higher version. These writes must
                        // come before loadGameContent, which reads the games back from preferences
                        // rather than from this list.
                        AppPreferences.writeString(aiContext, AppPreferences.GAME_DATA, gameData);
                        AppPreferences.writeInteger(aiContext, AppPreferences.GAME_DATA_VERSION, DataManager.GameDataVersion(aiContext));

                        loadGameContent();

                    }

                } else {
                    showErrorView();
                    showProgressView(false);
                }
            }, e -> {
                showErrorView();
                showProgressView(false);
            });

        } else {

            loadGameContent();

        }


    }

    /**
     * The message visibility is changed only when the view is currently GONE. The fetch callback
     * can arrive after onDestroyView has cleared aiView, and then nothing is shown.
     */
    private void showErrorView() {
        if (aiView == null) return;
        TextView errorView = aiView.findViewById(R.id.errorView);
        errorView.setText(aiContext.getResources().getString(R.string.no_games));
        if (errorView.getVisibility() == View.GONE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressView(boolean active) {
        // The indicator is looked up in the current aiView on each call rather than read from
        // progressView.
        if (aiView == null) return;
        CircularProgressIndicator indicator = aiView.findViewById(R.id.progress_view);
        if(active) {
            indicator.setVisibility(View.VISIBLE);
        }
        else {
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // An already held view is returned as it is; once onDestroyView has cleared aiView, a
        // fresh layout is inflated.
        if (aiView == null) {
            aiView = inflater.inflate(R.layout.fragment_all_games, container, false);
        }
        return aiView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing aiView makes the guards in showErrorView and showProgressView skip late
        // callbacks, and resetting mAlreadyLoaded lets the next onViewCreated redo setup and
        // loading.
        aiView = null;
        mAlreadyLoaded = false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // All six items must exist in the menu, because setVisible is called on each findItem
        // result directly; only share is left visible here.
        MenuItem help = menu.findItem(R.id.action_help);
        MenuItem share = menu.findItem(R.id.action_share);
        MenuItem rateapp = menu.findItem(R.id.action_rateapp);
        MenuItem disclaimer = menu.findItem(R.id.action_disclaimer);
        MenuItem settings = menu.findItem(R.id.action_settings);
        MenuItem privacy = menu.findItem(R.id.action_privacy);

        share.setVisible(true);
        rateapp.setVisible(false);
        disclaimer.setVisible(false);
        settings.setVisible(false);
        privacy.setVisible(false);
        help.setVisible(false);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // mAlreadyLoaded limits setup, the fetch and the ad request to one run per view.
        if (!mAlreadyLoaded) {
            mAlreadyLoaded = true;
            aiContext = getActivity();
            aiView = getView();
            ((MainActivity) aiContext).setUpActionBarInner("Play Games");
            ((ViewGroup) aiView.findViewById(R.id.rootLayout)).getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            progressView = aiView.findViewById(R.id.progress_view);
            mDynamicListView = aiView.findViewById(R.id.dynamic_listview_allgames);
            NestedScrollView scrollView = aiView.findViewById(R.id.nested_scroll_view);
            scrollView.setNestedScrollingEnabled(false);
            loadGames();
            loadAds();
        }

    }

    /**
     * This is an inner class, so its click handler can reach the fragment's aiContext.
     */
    public class AdapterGames extends RecyclerView.Adapter<AdapterGames.MyViewHolder> {
        Context context;
        ArrayList<GameModel> data;

        AdapterGames(Context _context, ArrayList<GameModel> _data) {
            this.context = _context;
            this.data = _data;
        }

        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_games, parent, false);
            return new MyViewHolder(view);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView game_image;

            MyViewHolder(@NonNull View itemView) {
                super(itemView);
                game_image = itemView.findViewById(R.id.image);

                itemView.setOnClickListener(v -> {
                    // The position is read at click time, not at bind time, so a recycled holder
                    // opens the game it currently shows.
                    GameModel game = data.get(getAbsoluteAdapterPosition());
                    ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(game.getUrl()));
                });

            }
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            GameModel dataset = data.get(position);
            // The placeholder shows until Picasso finishes loading the image URL.
            Picasso.get().load(dataset.getImage()).placeholder(R.drawable.placeholder_messages).into(holder.game_image);
        }

        @Override
        public int getItemCount() {
            // Every game in the list gets a cell, unlike the fixed 21 in FragmentGames.
            return data.size();
        }
    }

}

/*
 * Shows a shuffled grid of 21 games from the same AppPreferences cache as FragmentAllGames, so
 * whichever screen fetches first fills the cache for both, plus a card that navigates to the
 * all-games screen. Loading follows the same path: onViewCreated sets up once per view, loadGames
 * picks the cache or fetchGamesContent, and loadGameContent parses and binds. A tap sets onReturn,
 * records a session with DataManager and opens the game URL in a custom Chrome tab; the next
 * onResume sees the flag, clears it and shows an interstitial. The host activity must be
 * MainActivity.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class FragmentGames extends Fragment {
    private Context aiContext = null;
    private View aiView = null;
    private RecyclerView mDynamicListView;
    private boolean mAlreadyLoaded = false;
    /**
     * This flag is set only by a game tap and cleared in onResume. onDestroyView leaves it alone,
     * so a pending interstitial survives a view rebuild.
     */
    private boolean onReturn = false;
    private CircularProgressIndicator progressView;

    private void loadGameContent() {

        // This reads the shared cache key that FragmentAllGames also writes, so data fetched there
        // is reused here.
        String GameData = AppPreferences.readString(aiContext, AppPreferences.GAME_DATA, "");
        if (!GameData.isEmpty()) {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<ArrayList<GameModel>>() {
            }.getType();
            ArrayList<GameModel> games = gson.fromJson(GameData, type);
            // The adapter always reports 21 items, so the grid is bound only when the list holds
            // at least that many. With fewer than 21 games, the error view shows instead.
            if (!games.isEmpty() && games.size() >= 21) {

                // Shuffling before binding makes the 21 games shown a random pick on each load.
                // For example, with 40 cached games, the first 21 after the shuffle appear.
                Collections.shuffle(games);

                AdapterGames mAdapter = new AdapterGames(getActivity(), games);
                mDynamicListView.setHasFixedSize(true);
                GridLayoutManager layoutManager = new GridLayoutManager(aiContext, 3);
                mDynamicListView.setLayoutManager(layoutManager);
                mDynamicListView.setItemAnimator(new DefaultItemAnimator());
                mDynamicListView.setAdapter(mAdapter);

            }
            else{
                showErrorView();
            }
        } else {
            showErrorView();
        }
        // This runs after either the grid or the error view, ending the progress started in
        // loadGames.
        showProgressView(false);

    }

    private void loadGames() {

        showProgressView(true);
        ArrayList<GameModel> games = new ArrayList<>();
        String GameData = AppPreferences.readString(aiContext, AppPreferences.GAME_DATA, "");
        // A missing stored version counts as 1, so a fetch happens when the cache is empty or when
        // DataManager reports a newer version, as in FragmentAllGames.
        int GameLocalDataVersion = AppPreferences.readInteger(aiContext, AppPreferences.GAME_DATA_VERSION, 1);
        if (GameData.isEmpty() || (GameLocalDataVersion < DataManager.GameDataVersion(aiContext))) {

            ((MainActivity) aiContext).firebaseManager.fetchGamesContent(task -> {
                if (task.isSuccessful() && task.getResult().size() > 0) {

                    for (QueryDocumentSnapshot document : task.getResult()) {
                        GameModel gameModel = document.toObject(GameModel.class);
                        games.add(gameModel);
                    }

                    if (games.isEmpty()) {
                        showErrorView();
                    } else {
                        Gson gson = new GsonBuilder().setDateFormat("MMM d, yyyy HH:mm:ss a").create();
                        String gameData = gson.toJson(games);

                        // The cache and version are written before loadGameContent, which reads
                        // the games back from preferences rather than from this list.
                        AppPreferences.writeString(aiContext, AppPreferences.GAME_DATA, gameData);
                        AppPreferences.writeInteger(aiContext, AppPreferences.GAME_DATA_VERSION, DataManager.GameDataVersion(aiContext));

                        loadGameContent();

                    }

                } else {
                    showErrorView();
                }
                // This runs after each branch of the completion callback; on the cached path,
                // loadGameContent hides the indicator on its own.
                showProgressView(false);

            }, e -> {
                // On the failure listener path, the error view shows and progress is hidden
                // without touching the cache.
                showErrorView();
                showProgressView(false);
            });

        } else {

            loadGameContent();

        }

    }

    private void showErrorView() {
        // Both helpers skip UI work once onDestroyView has cleared aiView, which a late fetch
        // callback can hit.
        if (aiView != null) {
            TextView errorView = aiView.findViewById(R.id.errorView);
            errorView.setText(aiContext.getResources().getString(R.string.no_games));
            if (errorView.getVisibility() == View.GONE) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showProgressView(boolean active) {
        if (aiView != null) {
            // progressView is reassigned from the current view on each call and null-checked,
            // since the lookup can return null.
            progressView = aiView.findViewById(R.id.progress_view);
            if (progressView != null) {
                if (active) {
                    progressView.setVisibility(View.VISIBLE);
                } else {
                    progressView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // A held view is returned if there is one; after onDestroyView, a fresh layout is
        // inflated.
        if (aiView == null) {
            aiView = inflater.inflate(R.layout.fragment_games, container, false);
        }
        return aiView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting mAlreadyLoaded lets the next onViewCreated rerun setup and reload the grid.
        aiView = null;
        mAlreadyLoaded = false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // All six ids must be present in the menu, because setVisible is called on each findItem
        // result directly; here only settings stays visible.
        MenuItem help = menu.findItem(R.id.action_help);
        MenuItem share = menu.findItem(R.id.action_share);
        MenuItem rateapp = menu.findItem(R.id.action_rateapp);
        MenuItem disclaimer = menu.findItem(R.id.action_disclaimer);
        MenuItem settings = menu.findItem(R.id.action_settings);
        MenuItem privacy = menu.findItem(R.id.action_privacy);

        share.setVisible(false);
        rateapp.setVisible(false);
        disclaimer.setVisible(false);
        settings.setVisible(true);
        privacy.setVisible(false);
        help.setVisible(false);

    }

    @Override
    public void onResume() {
        // The flag is checked and cleared before super.onResume, so one tap yields at most one
        // interstitial on return.
        if (onReturn) {
            onReturn = false;
            ((MainActivity) aiContext).interstitialManager.showInterstitial(getActivity());
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // Setup, the click listener and the load run once per view while mAlreadyLoaded is set.
        if (!mAlreadyLoaded) {
            mAlreadyLoaded = true;
            aiContext = getActivity();
            aiView = getView();
            ((MainActivity) aiContext).setUpActionBarInner("Play Games!");
            ((ViewGroup) aiView.findViewById(R.id.rootLayout)).getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            progressView = aiView.findViewById(R.id.progress_view);
            mDynamicListView = aiView.findViewById(R.id.dynamic_listview_games);
            NestedScrollView scrollView = aiView.findViewById(R.id.nested_scroll_view);
            CardView all_games = aiView.findViewById(R.id.button_all_games);
            scrollView.setNestedScrollingEnabled(false);

            // This navigates by destination ID through the NavController found from this
            // fragment's view.
            all_games.setOnClickListener(v -> {
                Navigation.findNavController(view).navigate(R.id.fragmentAllGames);
            });

            loadGames();
        }

    }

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
                    // The position is read at click time, so a recycled holder opens the game it
                    // now shows.
                    GameModel game = data.get(getAbsoluteAdapterPosition());
                    // onReturn is set before the tab opens, so the onResume that follows closing
                    // the tab can show the interstitial.
                    onReturn = true;
                    DataManager.AddSession(aiContext);
                    ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(game.getUrl()));
                });

            }
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            GameModel dataset = data.get(position);
            Picasso.get().load(dataset.getImage()).placeholder(R.drawable.placeholder_messages).into(holder.game_image);
        }

        // Only the first 21 games are shown here; the full list is on the all-games screen
        @Override
        public int getItemCount() {
            return 21;
        }
    }

}

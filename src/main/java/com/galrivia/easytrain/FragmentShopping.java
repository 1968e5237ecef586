/*
 * Shows a three-column grid of shops read from the Firestore "stores" collection, keeping only
 * documents whose status is true and ordering them by weight, highest first. onViewCreated runs
 * the set-up once: it finds the views, starts the query through fetchShops and runFireQuery, and
 * requests a banner ad. The query callback fills arraylist and binds AdapterShops to it. A tap on
 * a cell records a session, opens the shop's URL in a custom tab and sets onReturn, so the next
 * onResume shows an interstitial. The host activity must be MainActivity, since several calls cast
 * the context to it.
 */
package com.galrivia.easytrain;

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
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.model.ShopsModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressWarnings("CanBeFinal")
public class FragmentShopping extends Fragment
{
    RecyclerView mDynamicListView;
    CircularProgressIndicator progressView;
    private FirebaseFirestore fireDb;
    private ArrayList<ShopsModel> arraylist;
    private AdapterShops adapter;
    private View aiView = null;
    private Context aiContext;
    /**
     * Guards onViewCreated so the set-up, the query and the ad request run only once while this
     * instance lives.
     */
    private boolean mAlreadyLoaded = false;
    /**
     * Set by a cell tap and cleared in onResume, so an interstitial is shown at most once per
     * return from a shop page.
     */
    private boolean onReturn        = false;
    private TextView errorView;

    /**
     * Depends on aiView and aiContext being set in onViewCreated. The shimmer placeholder and the
     * container are handed to MainActivity's banner manager, together with the banner id from
     * DataManager.
     */
    private void loadBannerAds() {
        ShimmerFrameLayout shimmer      = aiView.findViewById(R.id.shimmer_view_container_banner);
        FrameLayout adContainerView     = aiView.findViewById(R.id.adContainer);
        String       ad_id              = DataManager.BannerID(aiContext);
        ((MainActivity) aiContext).bannerManager.showBannerAd(getActivity(),adContainerView,ad_id,shimmer);
    }

    public void fetchShops() {
        try {
            fireDb = FirebaseFirestore.getInstance();
            runFireQuery(fireDb);
        }catch (IllegalStateException e) {
            showErrorView();
        }
    }

    public void hideErrorView() {
        if(errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated only on the first call and the same object is returned afterwards,
        // so a recreated view keeps its list, error and progress state.
        if (aiView == null) {
            aiView = inflater.inflate(R.layout.fragment_stores, container, false);
        }
        return aiView;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem share      = menu.findItem(R.id.action_share);
        MenuItem rateapp    = menu.findItem(R.id.action_rateapp);
        MenuItem language   = menu.findItem(R.id.action_language);
        MenuItem disclaimer = menu.findItem(R.id.action_disclaimer);
        // findItem results are used without null checks, so the host menu must contain all four
        // ids. Only share is left visible on this screen.
        share.setVisible(true);
        share.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        rateapp.setVisible(false);
        language.setVisible(false);
        disclaimer.setVisible(false);
    }

    @Override
    public void onResume() {
        // The flag is cleared before the ad call, so the interstitial shows once per return and
        // not on every later resume.
        if(onReturn) {
            onReturn = false;
            ((MainActivity)aiContext).interstitialManager.showInterstitial(getActivity());
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set-up runs only once per fragment instance, including one restored from saved state.
        if(!mAlreadyLoaded) {
            mAlreadyLoaded = true;
            aiContext = getActivity();
            aiView = getView();
            ViewGroup rootLayout    = aiView.findViewById(R.id.rootLayout);
            // getLayoutTransition returns null when the layout has none, so rootLayout must be
            // declared with layout transitions. Enabling CHANGING also animates size changes that
            // are not adds or removes.
            rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
            fireDb = FirebaseFirestore.getInstance();
            ((MainActivity)aiContext).setUpActionBarInner("Shopping");
            mDynamicListView    = aiView.findViewById(R.id.dynamic_listview_stores);
            ViewCompat.setNestedScrollingEnabled(mDynamicListView, false);
            progressView         = aiView.findViewById(R.id.progress_view);
            errorView            = aiView.findViewById(R.id.errorView);
            // The views are looked up first because runFireQuery reads progressView and errorView
            // as soon as it starts.
            fetchShops();
            loadBannerAds();
            setHasOptionsMenu(true);
        }
    }

    public void runFireQuery(FirebaseFirestore fireDb) {
        if(progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
        // Each query starts with a new list, so a repeated call replaces earlier results instead
        // of appending to them.
        arraylist = new ArrayList<>();
        hideErrorView();
        fireDb.collection("stores").whereEqualTo("status",true).orderBy("weight", Query.Direction.DESCENDING).get().addOnCompleteListener(task -> {
            // An empty result counts as a failure: zero matching stores shows the no-shops
            // message, just as a failed query does.
            if(task.isSuccessful() && task.getResult().size() > 0) {
                for(QueryDocumentSnapshot document : task.getResult()) {
                    // Each document is mapped onto ShopsModel by field name. The click handler
                    // later reads entries from this same list by adapter position.
                    ShopsModel shop = document.toObject(ShopsModel.class);
                    arraylist.add(shop);
                    adapter = new AdapterShops(getActivity(),arraylist);
                    mDynamicListView.setHasFixedSize(true);
                    mDynamicListView.setLayoutManager(new GridLayoutManager(aiContext,3));
                    mDynamicListView.setItemAnimator(new DefaultItemAnimator());
                    mDynamicListView.setAdapter(adapter);
                }
                progressView.setVisibility(View.GONE);
            }else {
                showErrorView();
                progressView.setVisibility(View.GONE);
            }
        });
    }

    public void showErrorView() {
        // The text is set on every call and the view is only made visible if it is GONE, so
        // repeated failures simply leave it showing.
        errorView.setText(R.string.no_shops_available);
        if(errorView.getVisibility() == View.GONE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This is an inner class, so its holders can read the fragment's arraylist, aiContext and
     * onReturn. data is the same list object passed in by runFireQuery.
     */
    public class AdapterShops extends RecyclerView.Adapter<AdapterShops.MyViewHolder> {
        Context context;
        ArrayList<ShopsModel> data;

        AdapterShops(Context context, ArrayList<ShopsModel> data) {
            this.context = context;
            this.data    = data;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View listItem   = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stores_grid, parent, false);
            return new MyViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            ShopsModel current = data.get(position);
            holder.shop_title.setText(current.getTitle());
            // Picasso loads the image URL in the background and shows the placeholder drawable
            // until the image arrives.
            Picasso.get().load(current.getImage()).placeholder(R.drawable.placeholder_shop).into(holder.shop_image);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView  shop_title;
            ImageView shop_image;
            MyViewHolder(View itemView) {
                super(itemView);
                shop_title   = itemView.findViewById(R.id.title);
                shop_image   = itemView.findViewById(R.id.image);
                itemView.setOnClickListener(v -> {
                    // Example: a tap on the fourth cell reads arraylist index 3, sets onReturn,
                    // records a session through DataManager and opens that shop's URL in
                    // MainActivity's custom tab.
                    ShopsModel current = arraylist.get(getAbsoluteAdapterPosition());
                    onReturn = true;
                    DataManager.AddSession(aiContext);
                    ((MainActivity) aiContext).openCustomChromeTab(Uri.parse(current.getUrl()));
                });
            }
        }
    }
}

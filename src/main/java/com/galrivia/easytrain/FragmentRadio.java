/*
 * Shows online radio stations in a three-column grid, filtered by the languages the user has
 * picked, and hands a tapped station to the player owned by the hosting MainActivity. Setup runs
 * once in onViewCreated: it loads the saved language flags, asks RadioManager for the station list
 * and rebuilds the grid through filterList. The language sheet flips one flag per tap, saves the
 * whole LanguageModel as JSON, redraws its ticks and filters the grid again at once. A disclaimer
 * sheet appears until it is agreed to, and a banner ad is requested on setup. The host activity
 * must be MainActivity, since the context is cast to it throughout.
 */
package com.galrivia.easytrain;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.AppManager.DataManager;
import com.galrivia.easytrain.AppManager.RadioManager;
import com.galrivia.easytrain.model.LanguageModel;
import com.galrivia.easytrain.model.RadioModel;
import com.galrivia.easytrain.util.AppPreferences;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import com.google.gson.Gson;

public class FragmentRadio extends Fragment implements AdConstants {

    /**
     * Kept across view recreation so onCreateView can return the same inflated tree instead of
     * inflating a new one.
     */
    private View rootView = null;
    /**
     * Set on the first onViewCreated so setup, fetching and ad loading run only once per fragment
     * instance, even when the kept rootView is attached again.
     */
    private boolean mAlreadyLoaded = false;
    private static final String TAG = "Radio";
    /**
     * The hosting activity; every call that reaches MainActivity casts this field.
     */
    private Context context;
    RecyclerView mDynamicListView;
    /**
     * Full, unfiltered result of the last successful fetch; filterList always starts from this
     * list.
     */
    private ArrayList<RadioModel> originalList;
    private RadioClient radioClient;
    private TextView errorView;
    private RadioManager radioManager;
    /**
     * Six on/off language flags, loaded in setDefaultLanguages and changed by the language sheet;
     * filterList and updateLanguageViews both read it.
     */
    private LanguageModel languageModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reuses the tree built the first time, so scroll and list state in it survive when the
        // fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_radios, container, false);
        }
        return rootView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // Relies on all four items being present in the menu; findItem returns null for a missing
        // id, and the setVisible calls would then throw.
        MenuItem share = menu.findItem(R.id.action_share);
        MenuItem rateapp = menu.findItem(R.id.action_rateapp);
        MenuItem language = menu.findItem(R.id.action_language);
        MenuItem disclaimer = menu.findItem(R.id.action_disclaimer);

        share.setVisible(false);
        rateapp.setVisible(false);
        language.setVisible(true);
        disclaimer.setVisible(true);

        // Returning false leaves the click unconsumed, so the menu's normal selection dispatch
        // still runs after the dialog opens.
        language.setOnMenuItemClickListener(menuItem -> {
            selectLanguageDialog();
            return false;
        });

        disclaimer.setOnMenuItemClickListener(menuItem -> {
            showDisclaimerDialog();
            return false;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped on later calls because the views and fields set below already belong to the
        // reused rootView.
        if (!mAlreadyLoaded) {
            mAlreadyLoaded = true;
            context = getActivity();
            rootView = getView();

            ((MainActivity)context).setUpActionBarInner("Online Radio");
            ((ViewGroup) rootView.findViewById(R.id.rootLayout)).getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

            // May be null; playRadio checks it before use.
            radioClient = ((MainActivity)context).radioClient;
            radioManager = new RadioManager();
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            mDynamicListView = rootView.findViewById(R.id.dynamic_listview_radio);
            errorView = rootView.findViewById(R.id.errorView);

            // Shown on each first setup until the agree button has stored true under
            // RADIO_DISCLAIMER.
            if(!AppPreferences.readBoolean(context, AppPreferences.RADIO_DISCLAIMER, false)) {
                showDisclaimerDialog();
            }
            // Must come before fetchRadios, because the fetch callback calls filterList, which
            // reads languageModel.
            setDefaultLanguages();
            fetchRadios();
            loadBannerAds();

            // Enables onPrepareOptionsMenu, which shows the language and disclaimer items for this
            // screen.
            setHasOptionsMenu(true);
        }
    }

    /* Get all radios from radio manager */
    private void fetchRadios() {
        ((MainActivity) context).showProgress(true);
        // Progress is turned off again on both the success and failure paths below.
        hideErrorView();
        radioManager.getRadios(o -> {
            ArrayList<RadioModel> radios = (ArrayList<RadioModel>) o;
            // Reset before the check, so an empty result leaves originalList empty and the grid is
            // not rebuilt.
            originalList = new ArrayList<>();

            // An empty list counts as "no radios" and shows the same message as a failed request.
            if(radios.isEmpty()) {
                showErrorView();
            } else {
                hideErrorView();
                originalList = radios;
                filterList();
            }
            ((MainActivity) context).showProgress(false);
        }, e -> {
            // Failure shows the error text and logs the message; originalList keeps whatever it
            // held before.
            showErrorView();
            Log.e(TAG, String.valueOf(e.getMessage()));
            ((MainActivity) context).showProgress(false);
        });
    }

    /* Filter radios according to user's preferences */
    private void filterList() {
        // Nothing to show before the first successful fetch or after an empty one.
        if (originalList == null || originalList.isEmpty())
            return;

        // Codes compared exactly and case-sensitively with each station's language; a station
        // matches at most one code because each code is added once.
        ArrayList<String> selectedLangs = new ArrayList<>();

        if(languageModel.isLang_hi()) selectedLangs.add("hi");
        if(languageModel.isLang_pb()) selectedLangs.add("pb");
        if(languageModel.isLang_tm()) selectedLangs.add("tm");
        if(languageModel.isLang_tl()) selectedLangs.add("tl");
        if(languageModel.isLang_kn()) selectedLangs.add("kn");
        if(languageModel.isLang_en()) selectedLangs.add("en");

        ArrayList<RadioModel> filteredList = new ArrayList<>();

        for(RadioModel radioModel : originalList) {
            // With no language selected every station is shown; filteredList becomes originalList
            // itself, not a copy. Example: flags hi and en on, stations in hi, tm, en gives a grid
            // of the hi and en stations in their original order.
            if(noDefaultLanguage()) {
                filteredList = originalList;
            } else {
                for (String s : selectedLangs) {
                    if (radioModel.getLanguage().contentEquals(s)) {
                        filteredList.add(radioModel);
                    }
                }
            }
        }

        // A new adapter and layout manager are built on every call, so each language toggle
        // replaces the grid's contents wholesale.
        RecyclerView.Adapter adapterRadios = new AdapterRadios(getActivity(), filteredList);
        mDynamicListView.setHasFixedSize(true);

        // Three tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mDynamicListView.setLayoutManager(layoutManager);
        mDynamicListView.setItemAnimator(null);
        mDynamicListView.setAdapter(adapterRadios);

        adapterRadios.notifyDataSetChanged();
    }

    private void hideErrorView() {
        // Only switches from VISIBLE, so a view already gone is left untouched.
        if(errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void loadBannerAds() {
        // Both containers and the banner id go to the activity's banner manager, which fills
        // adContainer.
        ShimmerFrameLayout container = rootView.findViewById(R.id.shimmer_view_container_banner);
        FrameLayout adContainerView = rootView.findViewById(R.id.adContainer);
        ((MainActivity)context).bannerManager.showBannerAd(getActivity(), adContainerView, DataManager.BannerID(context), container);
    }

    private boolean noDefaultLanguage() {
        // True only when all six flags are off, which filterList treats as "show every station".
        return !languageModel.isLang_hi() && !languageModel.isLang_pb() && !languageModel.isLang_tm() && !languageModel.isLang_tl() && !languageModel.isLang_kn() && !languageModel.isLang_en();
    }

    private void playRadio(RadioModel modelItem) {
        if(radioClient != null) {
            ((MainActivity)context).showDefaultSongInfo(modelItem);
            if(radioClient.isPlaying()) radioClient.stopPlaying();
            radioClient.intializePlayer(modelItem);
        }
    }

    /* Save preferred languages in shared preferences */
    private void saveLanguage() {
        Gson gson = new Gson();
        // Writes the entire model, all six flags, so setDefaultLanguages can restore it in one
        // read.
        String langs = gson.toJson(languageModel);
        AppPreferences.writeString(context, AppPreferences.RADIO_LANGUAGES, langs);
    }

    /* Show dialog for selecting languages */
    private void selectLanguageDialog() {
        // A new sheet is built on each call; its toggles act on the shared languageModel, not on a
        // copy.
        BottomSheetDialog dialog = new BottomSheetDialog(context);

        // Title removed and window background made transparent so the layout's own background
        // shapes the sheet.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_language);

        LinearLayout llLangHi = dialog.findViewById(R.id.lang_hi);
        LinearLayout llLangPb = dialog.findViewById(R.id.lang_pb);
        LinearLayout llLangEn = dialog.findViewById(R.id.lang_en);
        LinearLayout llLangTm = dialog.findViewById(R.id.lang_tm);
        // The Telugu row uses the tg view ids but drives the tl flag.
        LinearLayout llLangTl = dialog.findViewById(R.id.lang_tg);
        LinearLayout llLangKn = dialog.findViewById(R.id.lang_kn);

        // Each row follows the same order: flip one flag, persist it, redraw the ticks, then
        // refilter, so the grid behind the sheet updates live and nothing is lost if the sheet is
        // dismissed without Done.
        llLangHi.setOnClickListener(v -> {
            languageModel.setLang_hi(!languageModel.isLang_hi());
            saveLanguage();
            updateLanguageViews(dialog);
            filterList();
        });

        llLangPb.setOnClickListener(v -> {
            languageModel.setLang_pb(!languageModel.isLang_pb());
            saveLanguage();
            updateLanguageViews(dialog);
            filterList();
        });

        llLangEn.setOnClickListener(v -> {
            languageModel.setLang_en(!languageModel.isLang_en());
            saveLanguage();
            updateLanguageViews(dialog);
            filterList();
        });

        llLangTm.setOnClickListener(v -> {
            languageModel.setLang_tm(!languageModel.isLang_tm());
            saveLanguage();
            updateLanguageViews(dialog);
            filterList();
        });

        llLangTl.setOnClickListener(v -> {
            languageModel.setLang_tl(!languageModel.isLang_tl());
            saveLanguage();
            updateLanguageViews(dialog);
            filterList();
        });

        llLangKn.setOnClickListener(v -> {
            languageModel.setLang_kn(!languageModel.isLang_kn());
            saveLanguage();
            updateLanguageViews(dialog);
            filterList();
        });

        CardView btnDone = dialog.findViewById(R.id.button_done);

        // Draws the ticks from the loaded flags before the sheet is first shown.
        updateLanguageViews(dialog);

        if(btnDone != null) {
            // Done only closes the sheet; the choices were already saved on each tap.
            btnDone.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        // Skips showing when the fragment is no longer attached to its activity.
        if (isAdded()) {
            dialog.show();
        }
    }

    /* Load saved languages; if none were saved, start with no language selected */
    private void setDefaultLanguages() {
        Gson gson = new Gson();
        // An empty string means nothing was ever saved.
        String langs = AppPreferences.readString(context, AppPreferences.RADIO_LANGUAGES, "");
        languageModel = new LanguageModel();

        if(TextUtils.isEmpty(langs)) {
            // All flags off on first run, so the grid starts with every station.
            languageModel.setLang_hi(false);
            languageModel.setLang_pb(false);
            languageModel.setLang_tm(false);
            languageModel.setLang_tl(false);
            languageModel.setLang_kn(false);
            languageModel.setLang_en(false);

        } else {
            // Replaces the fresh model with the saved one, restoring all six flags.
            languageModel = gson.fromJson(langs, LanguageModel.class);
        }
    }

    /* Show disclaimer dialog; agreeing stores the acceptance */
    private void showDisclaimerDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_disclaimer);

        // Only agreeing stores the acceptance; closing the sheet any other way leaves it to appear
        // again on the next setup.
        CardView btnAgree = dialog.findViewById(R.id.button_agree);
        if(btnAgree != null) {
            btnAgree.setOnClickListener(view -> {
                AppPreferences.writeBoolean(context, AppPreferences.RADIO_DISCLAIMER, true);
                dialog.dismiss();
            });
        }

        if (isAdded()) {
            dialog.show();
        }
    }

    /* Show error view when no radios could be loaded */
    private void showErrorView() {
        // The text is set on every call, and visibility only changes from GONE, so an INVISIBLE
        // view stays hidden.
        errorView.setText(context.getResources().getString(R.string.no_radios_available));
        if(errorView.getVisibility() == View.GONE) errorView.setVisibility(View.VISIBLE);
    }

    /* Update language views for a given instance of dialog */
    private void updateLanguageViews(BottomSheetDialog dialog) {
        /* Layouts for all languages */
        LinearLayout llLangHi = dialog.findViewById(R.id.lang_hi);
        ImageView langTickHi = dialog.findViewById(R.id.icon_tick_hi);

        LinearLayout llLangPb = dialog.findViewById(R.id.lang_pb);
        ImageView langTickPb = dialog.findViewById(R.id.icon_tick_pb);

        LinearLayout llLangEn = dialog.findViewById(R.id.lang_en);
        ImageView langTickEn = dialog.findViewById(R.id.icon_tick_en);

        LinearLayout llLangTm = dialog.findViewById(R.id.lang_tm);
        ImageView langTickTm = dialog.findViewById(R.id.icon_tick_tm);

        LinearLayout llLangTl = dialog.findViewById(R.id.lang_tg);
        ImageView langTickTl = dialog.findViewById(R.id.icon_tick_tg);

        LinearLayout llLangKn = dialog.findViewById(R.id.lang_kn);
        ImageView langTickKn = dialog.findViewById(R.id.icon_tick_kn);

        /* Visibility & background check for Hindi */
        if(languageModel.isLang_hi()) {
            // Active rows show their tick and active background; INVISIBLE on inactive rows keeps
            // the tick's space so rows don't change width.
            langTickHi.setVisibility(View.VISIBLE);
            llLangHi.setBackgroundResource(R.drawable.bg_language_active);
        } else {
            langTickHi.setVisibility(View.INVISIBLE);
            llLangHi.setBackgroundResource(R.drawable.bg_language_inactive);
        }

        /* Visibility & background check for Panjabi */
        if(languageModel.isLang_pb()) {
            langTickPb.setVisibility(View.VISIBLE);
            llLangPb.setBackgroundResource(R.drawable.bg_language_active);
        } else {
            langTickPb.setVisibility(View.INVISIBLE);
            llLangPb.setBackgroundResource(R.drawable.bg_language_inactive);
        }

        /* Visibility & background check for Tamil */
        if(languageModel.isLang_tm()) {
            langTickTm.setVisibility(View.VISIBLE);
            llLangTm.setBackgroundResource(R.drawable.bg_language_active);
        } else {
            langTickTm.setVisibility(View.INVISIBLE);
            llLangTm.setBackgroundResource(R.drawable.bg_language_inactive);
        }

        /* Visibility & background check for Telugu */
        if(languageModel.isLang_tl()) {
            langTickTl.setVisibility(View.VISIBLE);
            llLangTl.setBackgroundResource(R.drawable.bg_language_active);
        } else {
            langTickTl.setVisibility(View.INVISIBLE);
            llLangTl.setBackgroundResource(R.drawable.bg_language_inactive);
        }

        /* Visibility & background check for Kannada */
        if(languageModel.isLang_kn()) {
            langTickKn.setVisibility(View.VISIBLE);
            llLangKn.setBackgroundResource(R.drawable.bg_language_active);
        } else {
            langTickKn.setVisibility(View.INVISIBLE);
            llLangKn.setBackgroundResource(R.drawable.bg_language_inactive);
        }

        /* Visibility & background check for English */
        if(languageModel.isLang_en()) {
            langTickEn.setVisibility(View.VISIBLE);
            llLangEn.setBackgroundResource(R.drawable.bg_language_active);
        } else {
            langTickEn.setVisibility(View.INVISIBLE);
            llLangEn.setBackgroundResource(R.drawable.bg_language_inactive);
        }
    }

    /**
     * Holds a reference to the list it is given, which may be originalList itself when no language
     * is selected.
     */
    public class AdapterRadios extends RecyclerView.Adapter<AdapterRadios.MyViewHolder> {
        Context context;
        /**
         * Stations in display order; position in the grid indexes straight into this list.
         */
        ArrayList<RadioModel> data;

        /**
         * The whole tile is the click target; it shows its station's title and icon.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView game_title;
            ImageView game_image;

            MyViewHolder(View v) {
                super(v);
                game_title = v.findViewById(R.id.game_title);
                game_image = v.findViewById(R.id.game_image);
                v.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Uses the current adapter position, so the right station is picked even if the
                // list changed after binding.
                RadioModel modelItem = data.get(getAbsoluteAdapterPosition());
                ((MainActivity) FragmentRadio.this.context).showProgress(true);
                playRadio(modelItem);
            }
        }

        AdapterRadios(Context context, ArrayList<RadioModel> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemViewType(int position) {
            // Every tile uses the same view type.
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
            RadioModel modelItem = data.get(position);

            myViewHolder.game_title.setText(modelItem.getTitle());
            // The placeholder shows until Picasso loads the icon, and stays if the load fails.
            Picasso.get().load(modelItem.getIcon())
                    .placeholder(R.drawable.placeholder_music)
                    .into(myViewHolder.game_image);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radios, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Tile count equals the list size, so an empty list gives an empty grid.
            return data.size();
        }
    }
}

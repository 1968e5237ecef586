/*
 * Shows a swipeable, step-by-step tutorial for one of three portal tasks, chosen by the "step"
 * extra of the launching intent. Steps 2, 3 and 4 each yield a fixed list of captioned images from
 * slidesList. onCreate builds that list once into the slides field, which both the ViewPager
 * adapter and the dot indicator read, so its size sets both the page count and the dot count. A
 * page-change listener redraws the dots on every page selection. The next card opens the portal
 * home URL in a custom tab and finishes. The online path records in preferences which tutorial was
 * shown, and offline only an error message appears.
 */
package com.galrivia.easytrain;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.model.SliderModel;
import com.galrivia.easytrain.util.AppPreferences;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HelpSliderActivity extends AppCompatActivity {


    /**
     * Holds one dot TextView per slide. It is assigned in onCreate before the first addBottomDots
     * call, which depends on it.
     */
    private LinearLayout dotsLayout;
    /**
     * Shared by the adapter and addBottomDots, and null until the online branch of onCreate fills
     * it.
     */
    private ArrayList<SliderModel> slides;
    private LinearLayout errorLayout;
    private String title;

    /**
     * Only page selection matters here. Each selected position is forwarded to redraw the dots,
     * while scroll progress and scroll state changes are ignored.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            refreshBottomDots(HelpSliderActivity.this, position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Static bridge from the listener to the instance method that only forwards the position.
     */
    static void refreshBottomDots(HelpSliderActivity instance, int position) {
        instance.addBottomDots(position);
    }

    /**
     * Rebuilds the whole indicator on each call rather than recoloring existing dots. Whenever
     * slides is non-empty, currentPage must be below slides.size(), since it indexes the array
     * directly.
     */
    private void addBottomDots(int currentPage) {
        int size = slides.size();
        TextView[] dots = new TextView[size];

        int activeColor = getResources().getColor(R.color.colorDotActive);
        int inactiveColor = getResources().getColor(R.color.colorDotInactive);

        // Clearing first keeps dots from piling up; without it, each page change would append
        // another full row.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            // Each dot is a bullet character rendered from an HTML entity at text size 35,
            // starting in the inactive color. For example, with the 11 cancel slides and
            // currentPage 3, eleven dots are added and the fourth is then recolored active.
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(inactiveColor);
            dotsLayout.addView(dots[i]);
        }

        // With an unknown step the list is empty and no dots are created. This guard avoids
        // indexing a zero-length array.
        if (dots.length > 0) {
            dots[currentPage].setTextColor(activeColor);
        }
    }

    /**
     * Bottom-sheet confirmation for the toolbar up button, where OK dismisses and finishes and
     * Cancel only dismisses. The no-title feature is requested before setContentView, and the
     * transparent background leaves only the inflated layout visible.
     */
    private void exitDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exit_irctc);

        TextView textTitle = dialog.findViewById(R.id.title);
        CardView ok = dialog.findViewById(R.id.ok);
        CardView cancel = dialog.findViewById(R.id.cancel);

        // A missing "title" extra leaves title null, which %s prints as the word null.
        textTitle.setText(String.format("Exit %s", title));

        ok.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Returns true only if an active network exists and is both connected and available. With no
     * active network the null check returns false.
     */
    private boolean isOnline() {
        ConnectivityManager connManager = (ConnectivityManager)
                getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

    /**
     * Must follow setContentView, because the toolbar and its titlebar TextView come from the
     * inflated layout.
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView titleBar = toolbar.findViewById(R.id.titlebar);
        titleBar.setText(title);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Override configuration is ignored on API 25 and below
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onBackPressed() {
        // Back finishes at once; only the toolbar up button asks for confirmation.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        // Kept local here, it selects both the slide list and the preference flag written below. A
        // missing extra defaults to 0, which matches no case.
        int step = intent.getIntExtra("step", 0);

        setContentView(R.layout.layout_tutorial);

        setUpToolBar();
        // Must be set before showError is called, since showError changes its visibility.
        errorLayout = findViewById(R.id.error_layout_tutorial_help);

        if (isOnline()) {
            showError(false, "No Error");
            // Built before addBottomDots and the adapter, because both read slides.size().
            slides = slidesList(step);

            ViewPager viewPager = findViewById(R.id.view_pager);
            CardView btnNext = findViewById(R.id.btn_next);

            dotsLayout = findViewById(R.id.layoutDots);
            // Draws the initial dots for page 0, since the listener is only registered afterwards
            // and reacts to later page selections.
            addBottomDots(0);

            viewPager.setAdapter(new MyViewPagerAdapter(this, slides));
            viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

            // Finishing after launching the tab keeps this tutorial off the back stack behind it.
            btnNext.setOnClickListener(view -> {

                openCustomChromeTab(Uri.parse(AppConstants.IRCTC_HOME_URL));
                finish();
            });

            // Each known step sets its own shown flag. Any other step leaves an empty pager and
            // writes nothing.
            switch (step) {
                case 2: {
                    AppPreferences.writeBoolean(this, AppPreferences.CANCEL_TUTORIAL_SHOWN, true);
                    break;
                }
                case 3: {
                    AppPreferences.writeBoolean(this, AppPreferences.HISTORY_TUTORIAL_SHOWN, true);
                    break;
                }
                case 4: {
                    AppPreferences.writeBoolean(this, AppPreferences.BOARDING_TUTORIAL_SHOWN, true);
                    break;
                }
            }
        } else {
            showError(true, "Please check your internet connection");
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items are hidden. Returning true lets the menu be created, though it then has no
        // visible items.
        getMenuInflater().inflate(R.menu.irctc, menu);

        MenuItem menu_reload = menu.findItem(R.id.action_reload);
        MenuItem menu_help = menu.findItem(R.id.action_help);

        menu_help.setVisible(false);
        menu_reload.setVisible(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // When the button is clicked, refresh the page
        if (id == R.id.action_reload) {
            // Relaunches the same intent, so the step and title extras carry over and onCreate
            // repeats the online check and the slide build. The zero transitions and the
            // no-animation flag hide the restart.
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
            return true;
        }

        if (id == android.R.id.home) {
            exitDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the primary colors to the tab's toolbar and navigation bar and turns on the page
     * title. It then passes the intent, the URI and a WebviewFallback to CustomTabActivityHelper.
     */
    public void openCustomChromeTab(Uri uri) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .build()
        );
        intentBuilder.setShowTitle(true);
        CustomTabActivityHelper.openCustomTab(
                this, intentBuilder.build(), uri, new WebviewFallback()
        );
    }

    /**
     * With errorState false, the message is ignored and the layout is just hidden. error_view is
     * looked up only when an error is shown.
     */
    public void showError(boolean errorState, String message) {
        if (errorState) {
            TextView emptyText = findViewById(R.id.error_view);
            emptyText.setText(message);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pager adapter that inflates one page per slide on demand and uses each inflated view itself
     * as the page key. It keeps the list reference it is given, so the list must not change
     * without notifying the adapter.
     */
    public static class MyViewPagerAdapter extends PagerAdapter {
        Context mContext;
        ArrayList<SliderModel> slides;
        private final LayoutInflater layoutInflater;

        public MyViewPagerAdapter(Context mContext, ArrayList<SliderModel> arrayList) {
            this.mContext = mContext;
            // The inflater is fetched once from the given context and reused for every page.
            layoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            slides = arrayList;
        }

        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the very view it added as
            // the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false, because the adapter adds the page to the container
            // itself below.
            View view = layoutInflater.inflate(R.layout.item_slider, container, false);

            ImageView img;
            TextView desc, step;
            try {
                img = view.findViewById(R.id.image);
                desc = view.findViewById(R.id.title);
                step = view.findViewById(R.id.step);

                // Positions are zero-based, so page 0 is labelled Step 1 and page 10 is labelled
                // Step 11.
                step.setText(String.format("Step %s", position + 1));
                // Slide titles carry <b> and &amp; markup, so they are parsed as HTML rather than
                // set as plain text.
                desc.setText(Html.fromHtml(slides.get(position).getTitle()));
                // The slide's image resource id is loaded through Picasso, which shows the
                // placeholder until the image is ready.
                Picasso.get()
                        .load(slides.get(position).getImage())
                        .placeholder(R.drawable.icon_default_placeholder)
                        .into(img);
            } catch (Exception e) {
                // Any binding failure is only logged. The view is still added and returned, so the
                // pager keeps a page at this position.
                e.printStackTrace();
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem returned for this position, which the
            // pager passes back as the key.
            container.removeView((View) object);
        }
    }

    /**
     * Returns a fresh list on each call: 11 slides for step 2, 12 for step 3, 15 for step 4, and
     * an empty list for any other value. Each caption is HTML that the adapter parses, paired with
     * a drawable resource id.
     */
    public ArrayList<SliderModel> slidesList(int step) {
        ArrayList<SliderModel> slides = new ArrayList<>();

        // Each SliderModel receives the string txt holds at that moment, and since Strings are
        // immutable, later reassignments of txt cannot change it.
        String txt = "";

        switch (step) {

            // Cancel tutorial using cancel_step_1 to cancel_step_11. List order is page order, and
            // the adapter's Step label comes from the index, so inserting a slide renumbers every
            // later page.
            case 2: {

                txt = "Click the Menu icon on the top left corner of the IRCTC Page to open Navigation Menu";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_1));

                txt = "Now Click <b>Trains</b> option";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_2));

                txt = "Click <b>Cancel Ticket</b> option";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_3));

                txt = "Click <b>E-tickets/I-tickets</b> option to open Login Screen";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_4));

                txt = "Enter Username, Passsword and Captcha to Login";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_5));

                txt = "Click on Ticket that you want to cancel";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_6));

                txt = "Click <b>Cancel Ticket</b> button";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_7));

                txt = "Tick the <b>Checkbox</b> in front of passenger name whose ticket is to be cancelled";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_8));

                txt = "Click <b>Cancel Ticket</b> button at the bottom";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_9));

                txt = "Click <b>OK</b> on the confirmation screen";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_10));

                txt = "<b>Great!</b> Your ticket is now cancelled. You will also receive a confirmation email with in 1-3 hours. Refund also ";
                slides.add(new SliderModel(txt, R.drawable.cancel_step_11));
                break;
            }


            // History tutorial with 12 slides. Its first four captions match the cancel tutorial's
            // opening steps but point to history_step images.
            case 3: {

                txt = "Click the Menu icon on the top left corner of the IRCTC Page to open Navigation Menu";
                slides.add(new SliderModel(txt, R.drawable.history_step_1));

                txt = "Now Click <b>Trains</b> option";
                slides.add(new SliderModel(txt, R.drawable.history_step_2));

                txt = "Click <b>Cancel Ticket</b> option";
                slides.add(new SliderModel(txt, R.drawable.history_step_3));

                txt = "Click <b>E-tickets/I-tickets</b> option to open Login Screen";
                slides.add(new SliderModel(txt, R.drawable.history_step_4));

                // &amp; is an HTML entity, so after Html.fromHtml the caption shows a plain
                // ampersand.
                txt = "Enter Username, Passsword &amp; Captcha and Login";
                slides.add(new SliderModel(txt, R.drawable.history_step_5));

                txt = "<b>Don't Click</b> Tickets here, Click the Menu icon again on the top left corner";
                slides.add(new SliderModel(txt, R.drawable.history_step_6));

                txt = "Scroll down and click <b>My Account</b> option";
                slides.add(new SliderModel(txt, R.drawable.history_step_7));

                txt = "Click <b>My Transactions</b>";
                slides.add(new SliderModel(txt, R.drawable.history_step_8));

                txt = "Click <b>Booked Ticket History</b>";
                slides.add(new SliderModel(txt, R.drawable.history_step_9));

                txt = "Select <b>Ticket</b> that you want to take <b>Print Out</b> or receive <b>SMS</b> for";
                slides.add(new SliderModel(txt, R.drawable.history_step_10));

                txt = "Now Click <b>3 Dots Icon</b> on top right of the selected ticket";
                slides.add(new SliderModel(txt, R.drawable.history_step_11));

                txt = "Select <b>Print Ticket</b> or <b>Get SMS</b> option to receive ticket via your selected channel";
                slides.add(new SliderModel(txt, R.drawable.history_step_12));
                break;
            }

            // Boarding-point tutorial with 15 slides. Slides 1 to 9 repeat the history tutorial's
            // captions, paired with boarding_step images.
            case 4: {

                txt = "Click the Menu icon on the top left corner of the IRCTC Page to open Navigation Menu";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_1));

                txt = "Now Click <b>Trains</b> option";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_2));

                txt = "Click <b>Cancel Ticket</b> option";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_3));

                txt = "Click <b>E-tickets/I-tickets</b> option to open Login Screen";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_4));

                txt = "Enter Username, Passsword &amp; Captcha and Login";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_5));

                txt = "<b>Don't Click</b> Tickets here, Click the Menu icon again on the top left corner";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_6));

                txt = "Scroll down and click <b>My Account</b> option";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_7));

                txt = "Click <b>My Transactions</b>";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_8));

                txt = "Click <b>Booked Ticket History</b>";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_9));

                txt = "Select <b>Ticket</b> that you want to change <b>Boarding Point</b> for";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_10));

                txt = "Now Click <b>3 Dots Icon</b> on top right of the selected ticket";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_11));

                txt = "Select <b>Change Boarding Point</b> option";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_12));

                txt = "Select new <b>Boarding Station</b> from the list";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_13));

                txt = "Click <b>OK</b> on the confirmation screen";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_14));

                txt = "<b>That's it! </b> Your borading station now has been changed. You will also receive a confirmation email from IRCTC.";
                slides.add(new SliderModel(txt, R.drawable.boarding_step_15));
                break;
            }
        }
        // An unmatched step falls through the switch and returns the empty list, which gives zero
        // pages and zero dots.
        return slides;
    }
}

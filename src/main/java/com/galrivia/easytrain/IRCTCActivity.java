/*
 * Hosts a web page in a ProgressWebView that filters ad requests, with a toolbar menu and one-time
 * tutorial bottom sheets chosen by the integer "step" extra. onCreate reads the title, step and
 * data URI from the launching intent and checks connectivity. It then sets up the WebView client,
 * loads the URI and, for steps 1 to 4, shows the matching tutorial unless its AppPreferences flag
 * is already set. The slides field is shared state: slidesList fills it, and showSliderDialog,
 * addBottomDots and MyViewPagerAdapter read it, so it must be assigned before the slider dialog
 * opens. Dismissing a tutorial writes its flag, so it appears on its own only once but can still
 * be opened from the help menu item.
 */
package com.galrivia.easytrain;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrivia.easytrain.customtab.CustomTabActivityHelper;
import com.galrivia.easytrain.customtab.WebviewFallback;
import com.galrivia.easytrain.model.SliderModel;
import com.galrivia.easytrain.util.AppPreferences;
import com.galrivia.easytrain.util.ProgressWebView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

public class IRCTCActivity extends AppCompatActivity {
    /**
     * These three views are looked up again from each new slider dialog, so they always point at
     * the dialog shown most recently.
     */
    LinearLayout btnClose;
    CardView btnNext;
    LinearLayout dotsLayout;
    /**
     * Both are overwritten on every isOnline call and hold no state between calls.
     */
    ConnectivityManager conMgr;
    NetworkInfo netInfo;
    protected ProgressWebView browser;
    /**
     * Comes from the "step" intent extra, defaulting to 0. It selects the tutorial, which menu
     * items are visible, how the home button behaves and whether the page banner is hidden.
     */
    int step;
    String title;
    /**
     * Stays null until slidesList is called for a tutorial step, and each call replaces the
     * previous list.
     */
    private ArrayList<SliderModel> slides;
    private LinearLayout errorLayout;
    /**
     * Bound to the thread that creates the activity. It runs the delayed script from
     * onPageFinished, and onDestroy clears it.
     */
    private final Handler handler = new Handler();

    /**
     * Redraws the dots whenever the pager settles on a new page, so the active dot follows the
     * visible slide.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Rebuilds every dot on each call instead of recoloring the old ones, so the row always
     * matches the current slides size. For the 11 cancel slides with page 3 selected, it adds 11
     * TextViews and colors index 3 active.
     */
    private void addBottomDots(int currentPage) {
        TextView[] dots = new TextView[slides.size()];

        int colorsActive = getResources().getColor(R.color.colorDotActive);
        int colorsInactive = getResources().getColor(R.color.colorDotInactive);

        // Clears the dots from the previous page so the row does not keep growing.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive);
            dotsLayout.addView(dots[i]);
        }

        // Guards the empty case: slidesList returns an empty list for unknown ids, and indexing
        // dots[0] would then throw.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive);
    }

    /**
     * Asks for confirmation before finishing. It is only reached from the home button when the
     * step is not 5 or 6.
     */
    private void exitDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(IRCTCActivity.this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        bottomSheetDialog.setContentView(R.layout.dialog_exit_irctc);
        TextView title_Dialog = bottomSheetDialog.findViewById(R.id.title);
        CardView btn_yes = bottomSheetDialog.findViewById(R.id.ok);
        CardView btn_cancel = bottomSheetDialog.findViewById(R.id.cancel);

        // String.format prints "null" for a null argument, so a launch without a "title" extra
        // shows "Exit null".
        title_Dialog.setText(String.format("Exit %s", title));

        btn_yes.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            finish();
        });

        btn_cancel.setOnClickListener(v -> bottomSheetDialog.dismiss());

        bottomSheetDialog.show();
    }

    /**
     * Reports true only when an active network exists and is both connected and available. Without
     * any active network it returns false at once.
     */
    private boolean isOnline() {
        conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        netInfo = conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    /**
     * Must run after title is read from the intent, or the toolbar text is set to null.
     */
    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView titleBar = toolbar.findViewById(R.id.titlebar);
        titleBar.setText(title);
    }

    /**
     * Shows the single-image help sheet used for step 1 and loads the picture with Picasso, using
     * a placeholder while it loads.
     */
    private void showRegisterDialog() {
        BottomSheetDialog mBotomSheetDialog = new BottomSheetDialog(this);
        mBotomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBotomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mBotomSheetDialog.setContentView(R.layout.layout_help);

        TextView title_help = mBotomSheetDialog.findViewById(R.id.title_help);
        ImageView imageView = mBotomSheetDialog.findViewById(R.id.image_help);
        CardView btn_ok = mBotomSheetDialog.findViewById(R.id.ok);

        title_help.setText("Click on user icon on the top right corner of the page to open registration form");

        Picasso.get().load(R.drawable.help_register).placeholder(R.drawable.icon_default_placeholder).into(imageView);

        btn_ok.setOnClickListener(v -> mBotomSheetDialog.dismiss());

        // The sheet is forced fully expanded once shown. It finds the Material library's internal
        // design_bottom_sheet view and sets its behavior state.
        mBotomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            View bottomSheetInternal = sheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        // The flag is written on every dismissal, whether by the OK button or by swiping, so the
        // automatic display in onCreate happens at most once.
        mBotomSheetDialog.setOnDismissListener(dialogInterface -> AppPreferences.writeBoolean(this, AppPreferences.REGISTER_TUTORIAL_SHOWN, true));

        mBotomSheetDialog.show();
    }

    /**
     * Expects slides to be set already, because addBottomDots(0) and the adapter both read it
     * straight away.
     */
    private void showSliderDialog() {
        Dialog bottomSheetDialog = new BottomSheetDialog(IRCTCActivity.this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        bottomSheetDialog.setContentView(R.layout.dialog_tutorial);
        ViewPager viewPager_details = bottomSheetDialog.findViewById(R.id.view_pager);

        btnNext = bottomSheetDialog.findViewById(R.id.btn_next);
        btnClose = bottomSheetDialog.findViewById(R.id.button_close);
        dotsLayout = bottomSheetDialog.findViewById(R.id.layoutDots);

        // Draws the initial dots with page 0 active before the pager reports any page change.
        addBottomDots(0);
        viewPager_details.setAdapter(new MyViewPagerAdapter(IRCTCActivity.this, slides));
        viewPager_details.addOnPageChangeListener(viewPagerPageChangeListener);
        // The next button closes the sheet just as the close button does. Moving between slides
        // happens only by swiping the pager.
        btnNext.setOnClickListener(view -> bottomSheetDialog.dismiss());

        btnClose.setOnClickListener(view -> bottomSheetDialog.dismiss());

        // Writes the flag that matches the current step. For any step other than 2, 3 or 4,
        // dismissing records nothing.
        bottomSheetDialog.setOnDismissListener(dialog -> {
            switch (step) {
                case 2:
                    AppPreferences.writeBoolean(this, AppPreferences.CANCEL_TUTORIAL_SHOWN, true);
                    break;
                case 3:
                    AppPreferences.writeBoolean(this, AppPreferences.HISTORY_TUTORIAL_SHOWN, true);
                    break;
                case 4:
                    AppPreferences.writeBoolean(this, AppPreferences.BOARDING_TUTORIAL_SHOWN, true);
                    break;
            }
        });

        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
            View bottomSheetInternal = sheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        bottomSheetDialog.show();
    }


    /**
     * On API levels up to N_MR1 this returns without calling super, so the override configuration
     * is ignored there. Later levels pass it through unchanged.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
            return;
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * Builds a response with an empty body, so a blocked request completes with no content instead
     * of reaching the network.
     */
    public WebResourceResponse createEmptyResource() {
        return new WebResourceResponse("text/plain", "utf-8",
                new ByteArrayInputStream("".getBytes()));
    }

    /**
     * Matches by plain substring anywhere in the URL, including query strings. For example, a URL
     * with "pagead2" in its path returns true, as does any URL containing "about:blank".
     */
    public boolean isAdsUrl(String url) {
        return url.contains("sliderBanners") || url.contains("googleads") || url.contains("about:blank") || url.contains("doubleclick") || url.contains("pagead2");
    }


    /**
     * Back steps through the WebView history first and leaves the activity only when there is
     * nothing to go back to.
     */
    @Override
    public void onBackPressed() {
        if (browser.canGoBack())
            browser.goBack();
        else
            finish();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title and step must be read before setUpToolBar, which writes the title into the
        // toolbar.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        step = intent.getIntExtra("step", 0);
        setContentView(R.layout.browser_layout);

        setUpToolBar();

        browser = findViewById(R.id.baseweb_webview);
        errorLayout = findViewById(R.id.error_layout);

        // When offline, the WebView keeps its default settings, loads nothing and shows no
        // tutorial. Only the error layout is shown.
        if (isOnline()) {
            showError(false, "No Error");
            // DOM storage and JavaScript are turned on for the hosted page, and wide viewport with
            // pinch zoom keeps desktop-sized pages usable while the on-screen zoom buttons stay
            // hidden.
            browser.getSettings().setDomStorageEnabled(true);
            browser.getSettings().setJavaScriptEnabled(true);
            browser.getSettings().setUseWideViewPort(true);
            browser.getSettings().setBuiltInZoomControls(true);
            browser.getSettings().setDisplayZoomControls(false);
            browser.requestFocus(View.FOCUS_DOWN);

            browser.setWebViewClient(new WebViewClient() {


                // This callback only signals that a resource is loading. The blocking itself
                // happens in shouldInterceptRequest, which returns an empty response.
                @Override
                public void onLoadResource(WebView view, String url) {
                    if (!isAdsUrl(url))
                        super.onLoadResource(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Hide the page's app download banner once it has had time to render
                    if (step == 6)
                        handler.postDelayed(() -> browser.evaluateJavascript("document.querySelector('.appDnld').style.display= 'none';", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                //Do nothing
                            }
                        }), 5000);
                }

                // Loads each navigation inside this same WebView, so links stay in the app instead
                // of opening an external browser.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning true after loading tells the WebView that this navigation has been
                    // handled here.
                    view.loadUrl(request.getUrl().toString());
                    return true;

                }

                // WebView calls this off the UI thread. isAdsUrl and createEmptyResource touch no
                // views, so they can run there.
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                    String url = request.getUrl().toString();
                    if (isAdsUrl(url)) {
                        return createEmptyResource();
                    } else
                        return super.shouldInterceptRequest(view, request);
                }

                // Older callback that takes a String, kept so that API levels without the
                // request-based overload filter the same URLs.
                @Override
                @Deprecated
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    if (isAdsUrl(url))
                        return createEmptyResource();
                    else
                        return super.shouldInterceptRequest(view, url);
                }
            });

            // The launching intent must carry a data URI, because toString is called on it without
            // a null check.
            Uri url = getIntent().getData();
            browser.loadUrl(url.toString());

            // Each tutorial is prepared only when its flag is unset, and slides is assigned before
            // its dialog opens. Step 1 uses the image sheet and does not use slides.
            switch (step) {
                case 1:
                    if (!AppPreferences.readBoolean(this, AppPreferences.REGISTER_TUTORIAL_SHOWN, false)) {
                        slides = slidesList(step);
                        showRegisterDialog();
                    }
                    break;
                case 2:
                    if (!AppPreferences.readBoolean(this, AppPreferences.CANCEL_TUTORIAL_SHOWN, false)) {
                        slides = slidesList(step);
                        showSliderDialog();
                    }
                    break;
                case 3:
                    if (!AppPreferences.readBoolean(this, AppPreferences.HISTORY_TUTORIAL_SHOWN, false)) {
                        slides = slidesList(step);
                        showSliderDialog();
                    }
                    break;
                case 4:
                    if (!AppPreferences.readBoolean(this, AppPreferences.BOARDING_TUTORIAL_SHOWN, false)) {
                        slides = slidesList(step);
                        showSliderDialog();
                    }
                    break;
            }


        } else showError(true, "Please check your internet connection");
    }

    /**
     * The help item is hidden for steps 0, 5 and 6. Every other value leaves it visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.irctc, menu);

        MenuItem item_help = menu.findItem(R.id.action_help);

        switch (step) {
            case 0:
            case 6:
            case 5:
                item_help.setVisible(false);
                break;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        browser.destroy();
        deleteDatabase("webviewCache.db");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reload finishes this activity and starts the same intent again with animations
        // suppressed. This reruns onCreate, including the connectivity check and the tutorial
        // logic.
        if (item.getItemId() == R.id.action_reload) {
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.action_help) {
            // For steps 2 to 4 the default branch rebuilds the slide list each time. A step of 0
            // or below opens nothing.
            switch (step) {
                case 1:
                    showRegisterDialog();
                    break;
                default:
                    if (step > 1) {
                        slides = slidesList(step);
                        showSliderDialog();
                    }
                    break;
            }
            return true;
        } else if (item.getItemId() == R.id.action_chrome) {
            openCustomChromeTab();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // Steps 5 and 6 close without confirmation. All other steps go through exitDialog.
            if (step == 5 || step == 6)
                finish();
            else
                exitDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the intent's data URI in a Custom Tab with the app's primary colors and the page title
     * shown. It hands the helper a WebviewFallback object to use with that launch.
     */
    public void openCustomChromeTab() {
        Uri url = getIntent().getData();
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabColorSchemeParams colorSchemeParams = new CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                .build();
        builder.setDefaultColorSchemeParams(colorSchemeParams);
        builder.setShowTitle(true);
        CustomTabActivityHelper.openCustomTab(this, builder.build(), url, new WebviewFallback());
    }

    /**
     * The error text is only updated when showing the error. Hiding it leaves the old text in the
     * view.
     */
    public void showError(boolean errorState, String errorText) {
        if (errorState) {
            TextView errorView = findViewById(R.id.error_view);
            errorView.setText(errorText);
            errorLayout.setVisibility(View.VISIBLE);
        } else
            errorLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the slide list for steps 2 to 4: 11 slides for 2, 12 for 3 and 15 for 4. Any other id
     * returns an empty list. The titles hold HTML markup that the adapter renders with
     * Html.fromHtml.
     */
    public ArrayList<SliderModel> slidesList(int helpId) {

        ArrayList<SliderModel> slides = new ArrayList<>();

        switch (helpId) {

            case 2:
                slides.add(new SliderModel("Click the Menu icon on the top left corner of the IRCTC Page to open Navigation Menu", R.drawable.cancel_step_1));
                slides.add(new SliderModel("Now Click <b>Trains</b> option", R.drawable.cancel_step_2));
                slides.add(new SliderModel("Click <b>Cancel Ticket</b> option", R.drawable.cancel_step_3));
                slides.add(new SliderModel("Click <b>E-tickets/I-tickets</b> option to open Login Screen", R.drawable.cancel_step_4));
                slides.add(new SliderModel("Enter Username, Passsword and Captcha to Login", R.drawable.cancel_step_5));
                slides.add(new SliderModel("Click on Ticket that you want to cancel", R.drawable.cancel_step_6));
                slides.add(new SliderModel("Click <b>Cancel Ticket</b> button", R.drawable.cancel_step_7));
                slides.add(new SliderModel("Tick the <b>Checkbox</b> in front of passenger name whose ticket is to be cancelled", R.drawable.cancel_step_8));
                slides.add(new SliderModel("Click <b>Cancel Ticket</b> button at the bottom", R.drawable.cancel_step_9));
                slides.add(new SliderModel("Click <b>OK</b> on the confirmation screen", R.drawable.cancel_step_10));
                slides.add(new SliderModel("<b>Great!</b> Your ticket is now cancelled. You will also receive a confirmation email with in 1-3 hours. Refund also ", R.drawable.cancel_step_11));

                break;
            case 3:

                slides.add(new SliderModel("Click the Menu icon on the top left corner of the IRCTC Page to open Navigation Menu", R.drawable.history_step_1));
                slides.add(new SliderModel("Now Click <b>Trains</b> option", R.drawable.history_step_2));
                slides.add(new SliderModel("Click <b>Cancel Ticket</b> option", R.drawable.history_step_3));
                slides.add(new SliderModel("Click <b>E-tickets/I-tickets</b> option to open Login Screen", R.drawable.history_step_4));
                slides.add(new SliderModel("Enter Username, Passsword &amp; Captcha and Login", R.drawable.history_step_5));
                slides.add(new SliderModel("<b>Don't Click</b> Tickets here, Click the Menu icon again on the top left corner", R.drawable.history_step_6));
                slides.add(new SliderModel("Scroll down and click <b>My Account</b> option", R.drawable.history_step_7));
                slides.add(new SliderModel("Click <b>My Transactions</b>", R.drawable.history_step_8));
                slides.add(new SliderModel("Click <b>Booked Ticket History</b>", R.drawable.history_step_9));
                slides.add(new SliderModel("Select <b>Ticket</b> that you want to take <b>Print Out</b> or receive <b>SMS</b> for", R.drawable.history_step_10));

                slides.add(new SliderModel("Now Click <b>3 Dots Icon</b> on top right of the selected ticket", R.drawable.history_step_11));
                slides.add(new SliderModel("Select <b>Print Ticket</b> or <b>Get SMS</b> option to receive ticket via your selected channel", R.drawable.history_step_12));

                break;
            case 4:

                slides.add(new SliderModel("Click the Menu icon on the top left corner of the IRCTC Page to open Navigation Menu", R.drawable.boarding_step_1));
                slides.add(new SliderModel("Now Click <b>Trains</b> option", R.drawable.boarding_step_2));
                slides.add(new SliderModel("Click <b>Cancel Ticket</b> option", R.drawable.boarding_step_3));
                slides.add(new SliderModel("Click <b>E-tickets/I-tickets</b> option to open Login Screen", R.drawable.boarding_step_4));
                slides.add(new SliderModel("Enter Username, Passsword &amp; Captcha and Login", R.drawable.boarding_step_5));
                slides.add(new SliderModel("<b>Don't Click</b> Tickets here, Click the Menu icon again on the top left corner", R.drawable.boarding_step_6));
                slides.add(new SliderModel("Scroll down and click <b>My Account</b> option", R.drawable.boarding_step_7));
                slides.add(new SliderModel("Click <b>My Transactions</b>", R.drawable.boarding_step_8));
                slides.add(new SliderModel("Click <b>Booked Ticket History</b>", R.drawable.boarding_step_9));
                slides.add(new SliderModel("Select <b>Ticket</b> that you want to change <b>Boarding Point</b> for", R.drawable.boarding_step_10));

                slides.add(new SliderModel("Now Click <b>3 Dots Icon</b> on top right of the selected ticket", R.drawable.boarding_step_11));
                slides.add(new SliderModel("Select <b>Change Boarding Point</b> option", R.drawable.boarding_step_12));
                slides.add(new SliderModel("Select new <b>Boarding Station</b> from the list", R.drawable.boarding_step_13));
                slides.add(new SliderModel("Click <b>OK</b> on the confirmation screen", R.drawable.boarding_step_14));
                slides.add(new SliderModel("<b>That's it! </b> Your borading station now has been changed. You will also receive a confirmation email from IRCTC.", R.drawable.boarding_step_15));

                break;
        }
        return slides;
    }

    /**
     * Serves one inflated item_slider view per slide and uses that view itself as the page key.
     */
    public static class MyViewPagerAdapter extends PagerAdapter {
        Context mContext;
        ArrayList<SliderModel> slides;
        private final LayoutInflater layoutInflater;

        public MyViewPagerAdapter(Context context, ArrayList<SliderModel> slides) {
            mContext = context;
            // The inflater is fetched once from the given context and reused for every page.
            layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.slides = slides;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Follows the size of the list given at construction. The adapter never copies or
            // refreshes that list.
            return slides.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates without attaching to the container, then adds the view by hand below, so
            // the view is added to the container exactly once.
            @SuppressLint("InflateParams") View itemView = layoutInflater.inflate(R.layout.item_slider, container, false);

            try {

                ImageView image = itemView.findViewById(R.id.image);
                TextView title = itemView.findViewById(R.id.title);
                TextView step = itemView.findViewById(R.id.step);

                // Pages are labeled from 1. Position 0 becomes "Step 1", and the 15th boarding
                // slide at position 14 becomes "Step 15".
                step.setText(String.format("Step %s", (position + 1)));
                title.setText(Html.fromHtml(slides.get(position).getTitle()));

                Picasso.get().load(slides.get(position).getImage()).placeholder(R.drawable.icon_default_placeholder).into(image);


            } catch (Exception e) {
                // A failure while binding is only printed. The view is still added and returned,
                // so the pager keeps a page for that position.
                e.printStackTrace();
            }
            container.addView(itemView);

            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == object;
        }


    }
}

/*
 * Shows a web page in a progress-aware WebView, with a toolbar above it and an error panel. The
 * page URL comes from the launching intent's data, and the intent's "title" and "excp" extras set
 * the toolbar text and the script behaviour. onCreate builds the toolbar and then checks
 * connectivity: when online it hides the error panel, configures the WebView and loads the page;
 * when offline it shows the error panel and loads nothing. After each page finishes, a script may
 * run, depending on "excp", until a page titled "NTES" has finished. Back moves through the
 * WebView history, and the reload menu item restarts the activity with the same intent.
 */
package com.galrivia.easytrain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galrivia.easytrain.util.ProgressWebView;

public class ExceptionalTrainsWebActivity extends AppCompatActivity {

    protected ProgressWebView browser;
    String title;
    String exceptionType;
    ConnectivityManager conMgr;
    NetworkInfo netInfo;
    /**
     * Starts false and is set true only once a page titled "NTES" has finished loading; nothing
     * resets it, so later page finishes in this instance skip showExcpInfo.
     */
    private boolean pageLoaded = false;
    private LinearLayout errorLayout;

    /**
     * Returns true only when an active network exists and reports both connected and available;
     * getActiveNetworkInfo returns null when there is no default network, which gives false. It
     * also stores the manager and info in fields as a side effect.
     */
    private boolean isOnline() {
        conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        netInfo = conMgr.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());
    }

    private void setUpToolBar() {
        //Set the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_clear);

        TextView mTitleBar = toolbar.findViewById(R.id.titlebar);

        // Without a "title" extra the toolbar shows the full data URI as a string, so the intent
        // must carry data; onCreate's loadUrl needs it too.
        if (title != null) {
            mTitleBar.setText(title);
        } else {
            mTitleBar.setText(getIntent().getData().toString());
        }

    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 25 and below the override configuration is dropped instead of being passed to the
        // superclass.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public AssetManager getAssets() {
        // Serves assets from the activity's current Resources object.
        return getResources().getAssets();
    }

    @Override
    public void onBackPressed() {

        // Back steps through the WebView's own history first and closes the activity only when
        // none is left.
        if (browser.canGoBack()) {
            browser.goBack();
        } else {
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        exceptionType = intent.getStringExtra("excp");

        setContentView(R.layout.browser_layout);

        setUpToolBar();

        browser = findViewById(R.id.baseweb_webview);
        errorLayout = findViewById(R.id.error_layout);

        if (isOnline()) {
            // Passing false only hides the panel; the message text is ignored.
            showError(false, "No Error");

            browser.getSettings().setDomStorageEnabled(true);
            browser.getSettings().setJavaScriptEnabled(true);
            // Pages lay out at device width, and pinch zoom is enabled without showing on-screen
            // zoom buttons.
            browser.getSettings().setUseWideViewPort(false);
            browser.getSettings().setBuiltInZoomControls(true);
            browser.getSettings().setDisplayZoomControls(false);
            browser.requestFocus(View.FOCUS_DOWN);

            browser.setWebViewClient(new WebViewClient() {

                public void onPageFinished(WebView view, String url) {
                    if (!getPageLoaded()) {
                        // The codes "EC", "ER" and "ED" all run the same call, and any other or
                        // missing "excp" value runs nothing; showExcpInfo must be defined by the
                        // loaded page.
                        if ("EC".equals(exceptionType)) {
                            browser.evaluateJavascript("showExcpInfo('N');", null);
                        } else if ("ER".equals(exceptionType)) {
                            browser.evaluateJavascript("showExcpInfo('N');", null);
                        } else if ("ED".equals(exceptionType)) {
                            browser.evaluateJavascript("showExcpInfo('N');", null);
                        }
                    }
                    // Exact, case-sensitive title match: on the "NTES" page the script above has
                    // already run once before the flag blocks later runs.
                    if (view.getTitle().contentEquals("NTES")) {
                        setPageLoaded(true);
                    }
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap icon) {
                    super.onPageStarted(view, url, icon);
                }

                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false keeps every link inside this WebView instead of handing it
                    // to another app.
                    return false;
                }
            });

            // Runs only after the client is installed, so the first page finish already reaches
            // onPageFinished above.
            browser.loadUrl(intent.getData().toString());
        } else {
            //The internet is not available
            showError(true, "Please check your internet connection");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.web, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        browser.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reload finishes this instance and starts the same intent with its extras again; the zero
        // transitions before and after finish, plus FLAG_ACTIVITY_NO_ANIMATION, suppress the
        // animations so the restart looks in place.
        if (item.getItemId() == R.id.action_reload) {
            Intent intent = getIntent();
            overridePendingTransition(0, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0, 0);

            startActivity(intent);
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    private boolean getPageLoaded() {
        return pageLoaded;

    }

    private void setPageLoaded(boolean isLoaded) {
        pageLoaded = isLoaded;
    }

    /**
     * true shows the panel with errorMessage, false hides it with GONE so it takes no layout
     * space.
     */
    public void showError(boolean errorState, String errorMessage) {
        if (errorState) {
            // In case of error: display the error text
            TextView errorlabel = findViewById(R.id.error_view);
            errorlabel.setText(errorMessage);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }
}

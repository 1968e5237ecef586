/*
 * Shows the page at the intent's data URI in a ProgressWebView, with the toolbar title from the
 * Labels.TITLE extra. onCreate loads the page only when GlobalFunctions.isConnected is true and a
 * URI is present; otherwise showError reveals the error layout. WebviewFallback opens this screen
 * for links that cannot go to a Custom Tab. Back steps through the WebView history before closing,
 * and the WebView is destroyed with the activity.
 */
package com.galrivia.easytrain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.galrivia.easytrain.util.GlobalFunctions;
import com.galrivia.easytrain.util.Labels;
import com.galrivia.easytrain.util.ProgressWebView;

/**
 * The app's own page screen: shows the intent's data URL in a WebView, titled by the "title"
 * extra. Links stay inside the WebView and back walks its history. When offline, nothing is
 * loaded and the error layout is shown instead.
 */
public class WebActivity extends AppCompatActivity {

    /**
     * Created by the layout in onCreate; onBackPressed and onDestroy both use it, whether or not a
     * page was loaded.
     */
    protected ProgressWebView browser;
    private LinearLayout errorLayout;

    /**
     * A null title comes from a missing Labels.TITLE extra.
     */
    private void setUpToolBar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView mTitleBar = toolbar.findViewById(R.id.titlebar);
        // With no "title" extra, the address itself becomes the title.
        mTitleBar.setText(title != null ? title : String.valueOf(getIntent().getData()));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_layout);
        setUpToolBar(getIntent().getStringExtra(Labels.TITLE));

        browser = findViewById(R.id.baseweb_webview);
        errorLayout = findViewById(R.id.error_layout);

        // Both a connection and a data URI are required; failing either one gives the same offline
        // message.
        if (GlobalFunctions.isConnected(this) && getIntent().getData() != null) {
            // Hides any error layout left visible by the layout file before loading.
            showError(false, null);
            // DOM storage and JavaScript are enabled for pages that need them; pinch zoom works
            // without the on-screen zoom buttons.
            browser.getSettings().setDomStorageEnabled(true);
            browser.getSettings().setJavaScriptEnabled(true);
            browser.getSettings().setBuiltInZoomControls(true);
            browser.getSettings().setDisplayZoomControls(false);
            browser.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false keeps every navigation inside this WebView.
                    return false;
                }
            });
            // The URI is checked for null in the condition above, so toString() is safe here.
            browser.loadUrl(getIntent().getData().toString());
        } else {
            // On this path no URL is loaded, so the WebView stays blank behind the error layout.
            showError(true, "Please check your internet connection");
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only when there is none left.
        if (browser.canGoBack()) {
            browser.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen at once, without walking the WebView history.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources once the activity is gone.
        browser.destroy();
    }

    /**
     * true shows errorMessage in error_view and reveals the layout; false only hides the layout
     * and keeps the old text.
     */
    public void showError(boolean errorState, String errorMessage) {
        if (errorState) {
            TextView errorlabel = findViewById(R.id.error_view);
            errorlabel.setText(errorMessage);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }
}

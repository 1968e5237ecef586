/*
 * Shows one web page, whose address arrives as the "url" argument, inside a ProgressWebView with
 * JavaScript, DOM storage and pinch zoom turned on. onViewCreated checks for an active connection
 * first. When offline it shows the error layout; when online it hides that layout, clears the
 * cache, loads the page and shows a spinner that the WebViewClient hides when the page finishes.
 * goBack steps back through the page history and, once there is none, asks MainActivity to show
 * its exit dialog. showError and showProgress both look up their views in aiView on each call.
 */
package com.galrivia.easytrain;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galrivia.easytrain.AppManager.AdConstants;
import com.galrivia.easytrain.util.ProgressWebView;

public class FragmentWeb extends Fragment implements AdConstants {
    private static final String TAG            = "WebFragment";
    private Context             aiContext;
    private View                aiView         = null;
    private boolean             mAlreadyLoaded = false;
    ConnectivityManager         conMgr;
    NetworkInfo                 netInfo;
    private String              pageUrl;
    protected ProgressWebView   browser;
    private LinearLayout        errorLayout;

    /**
     * Needs aiContext, so it can only run after onViewCreated sets it. With no active network the
     * result is null and so false, and a network must be both connected and available to count.
     */
    private boolean isOnline() {
        conMgr = (ConnectivityManager) aiContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        netInfo = conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected() && netInfo.isAvailable();
    }

    /**
     * Does nothing unless the host is MainActivity. browser is null when no url argument was
     * given, and that case goes straight to the exit dialog.
     */
    public void goBack() {
        if (aiContext instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) aiContext;
            if (browser != null && browser.canGoBack()) {
                browser.goBack();
            } else {
                mainActivity.showExitDialog();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated once and reused, so the WebView and its loaded page survive view
        // recreation.
        if (aiView == null) {
            aiView = inflater.inflate(R.layout.fragment_browser, container, false);
        }
        return aiView;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem help       = menu.findItem(R.id.action_help);
        MenuItem share      = menu.findItem(R.id.action_share);
        MenuItem rateapp    = menu.findItem(R.id.action_rateapp);
        MenuItem disclaimer = menu.findItem(R.id.action_disclaimer);
        MenuItem settings   = menu.findItem(R.id.action_settings);
        MenuItem privacy    = menu.findItem(R.id.action_privacy);
        MenuItem reload     = menu.findItem(R.id.action_reload);
        // All seven items are used without null checks, so the menu must hold each id. Only reload
        // stays visible on this screen.
        share.setVisible(false);
        rateapp.setVisible(false);
        disclaimer.setVisible(false);
        settings.setVisible(false);
        privacy.setVisible(false);
        help.setVisible(false);
        reload.setVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs once, saved state or not. Without arguments, nothing is loaded and no error is
        // shown.
        if (!mAlreadyLoaded) {
            setHasOptionsMenu(true);
            mAlreadyLoaded = true;
            aiView = getView();
            aiContext = getActivity();
            if (getArguments() != null) {
                pageUrl     = getArguments().getString("url");
                browser     = aiView.findViewById(R.id.baseweb_webview);
                errorLayout = aiView.findViewById(R.id.error_layout);
                if(isOnline()) {
                    // With false, showError hides both the error layout and the spinner, and
                    // ignores the message.
                    showError(false,"No Error");
                        browser.getSettings().setDomStorageEnabled(true);
                        browser.getSettings().setJavaScriptEnabled(true);
                        browser.getSettings().setUseWideViewPort(true);
                        browser.getSettings().setBuiltInZoomControls(true);
                        browser.getSettings().setDisplayZoomControls(false);
                        browser.requestFocus(View.FOCUS_DOWN);
                        // Passing true also deletes the cache files on disk, so the page is
                        // fetched fresh.
                        browser.clearCache(true);
                        browser.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                                showProgress(false);
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Returning false keeps every link inside this WebView instead of
                                // handing it to another app.
                                return false;
                            }
                        });
                        Uri uri = Uri.parse(pageUrl);
                        browser.loadUrl(uri.toString());
                        // The spinner is shown after loadUrl starts and stays until onPageFinished
                        // hides it.
                        showProgress(true);
                }else {
                    showError(true,"Please check your internet connection");
                }
            }
        }
    }

    /**
     * Both branches end by hiding the spinner, so an error never shows alongside the loading
     * indicator.
     */
    public void showError(boolean shouldShow, String message) {
        if(shouldShow) {
            TextView errorView = aiView.findViewById(R.id.error_view);
            errorView.setText(message);
            errorLayout.setVisibility(View.VISIBLE);
        }else {
            errorLayout.setVisibility(View.GONE);
        }
        showProgress(false);
    }

    public void showProgress(boolean shouldShow) {
        CircularProgressIndicator loading   = aiView.findViewById(R.id.contentLoading);
        if(shouldShow) {
            loading.setVisibility(View.VISIBLE);
        }else {
            loading.setVisibility(View.GONE);
        }
    }
}

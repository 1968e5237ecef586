/*
 * WebView that carries its own thin horizontal progress bar as a child view and drives it from
 * page-load progress. The constructor adds the bar and installs the inner WebChromeClient, which
 * shows the bar while progress is below 100 and hides it at 100. onScrollChanged moves the bar by
 * the scroll offset.
 */
package com.galrivia.easytrain.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galrivia.easytrain.R;

import androidx.appcompat.content.res.AppCompatResources;

public class ProgressWebView extends WebView {

    private final ProgressBar mProgressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar fills the width and is 8 pixels high.
        mProgressBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8));
        Drawable draw = AppCompatResources.getDrawable(context, R.drawable.web_progress_bar_states);
        mProgressBar.setProgressDrawable(draw);

        addView(mProgressBar);

        // This client updates the bar; setting another WebChromeClient on this view would stop
        // those updates.
        setWebChromeClient(new WebChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // keep the progress bar pinned to the visible top-left corner while scrolling
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        // The cast holds because WebView extends AbsoluteLayout, whose addView converts the bar's
        // LinearLayout params into AbsoluteLayout.LayoutParams.
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows it again, for example when the next
            // page starts loading, and sets its progress.
            if (newProgress == 100) {
                getProgressBar().setVisibility(GONE);
            } else {
                if (getProgressBar().getVisibility() == GONE) {
                    getProgressBar().setVisibility(VISIBLE);
                }

                getProgressBar().setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}

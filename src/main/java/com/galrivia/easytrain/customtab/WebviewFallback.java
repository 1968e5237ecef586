package com.galrivia.easytrain.customtab;

import android.app.Activity;
import android.net.Uri;

import com.galrivia.easytrain.R;
import com.galrivia.easytrain.util.GlobalFunctions;

/**
 * Opens the link in the app's own WebActivity, titled with the app name.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        GlobalFunctions.openWebActivity(activity, activity.getString(R.string.app_name), uri);
    }
}

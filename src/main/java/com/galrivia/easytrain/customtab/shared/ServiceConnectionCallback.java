/*
 * Receives the connect and disconnect events that ServiceConnection forwards, including the
 * connected CustomTabsClient.
 */
package com.galrivia.easytrain.customtab.shared;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}

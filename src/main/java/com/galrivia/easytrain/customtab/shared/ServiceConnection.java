/*
 * Forwards Custom Tabs service connect and disconnect events to a ServiceConnectionCallback, and
 * holds that callback only weakly.
 */
package com.galrivia.easytrain.customtab.shared;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public class ServiceConnection extends CustomTabsServiceConnection {
    /**
     * The weak reference lets the callback be garbage collected while the binding is still alive.
     * After that, events are silently dropped.
     */
    private WeakReference<ServiceConnectionCallback> mConnectionCallback;

    public ServiceConnection(ServiceConnectionCallback connectionCallback) {
        mConnectionCallback = new WeakReference<>(connectionCallback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient tabsClient) {
        // The callback is read once into a local, so the null check and the call use the same
        // object.
        ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceConnected(tabsClient);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        final ServiceConnectionCallback connectionCallback = mConnectionCallback.get();
        if (connectionCallback != null) connectionCallback.onServiceDisconnected();
    }
}

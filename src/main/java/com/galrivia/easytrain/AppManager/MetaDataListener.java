/*
 * Callback contract for a player reporting ExoPlayer metadata along with its loading, prepared and
 * failure states.
 */
package com.galrivia.easytrain.AppManager;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetaDataListener {
    void onMetaData(Metadata metadata);
    void onLoading();
    void onPrepared();
    void onFailed();
}

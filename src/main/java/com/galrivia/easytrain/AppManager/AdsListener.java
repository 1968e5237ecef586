/*
 * A callback type whose onAdCompleted does nothing, so a subclass overrides it to supply its own
 * reaction.
 */
package com.galrivia.easytrain.AppManager;

public class AdsListener {
    public void onAdCompleted() {
    }
}

/*
 * Callback that hands a TileAds value to its implementer.
 */
package com.galrivia.easytrain.interfaces;

import com.galrivia.easytrain.model.TileAds;

public interface VeveResponse {
    void response(TileAds ads);
}

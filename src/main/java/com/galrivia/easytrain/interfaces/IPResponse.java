/*
 * Callback that hands an IP address string to its implementer.
 */
package com.galrivia.easytrain.interfaces;

public interface IPResponse {
    void response(String ip);
}

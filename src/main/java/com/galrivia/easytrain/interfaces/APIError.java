/*
 * Contract for an error exposing a numeric code and description.
 */
package com.galrivia.easytrain.interfaces;

public interface APIError {
    int getErrorCode();
    String getErrorDescription();
}

/*
 * Contract for responses carrying a readable and replaceable Constants.RESULT result type.
 */
package com.galrivia.easytrain.interfaces;

import com.galrivia.easytrain.data.Constants;

public interface APIResponse {
    Constants.RESULT getResultType();
    void setResultType(Constants.RESULT resultType);
}

package com.galrivia.easytrain.data;

import com.galrivia.easytrain.interfaces.APIError;

/**
 * The error of a railway API call, carried as RailwayAPIResponse.errorData: a numeric code and a
 * readable description.
 */
public class RailwayAPIError implements APIError {
    private int errorCode;
    private String errorDescription;

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}

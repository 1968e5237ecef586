// Stand-in for Google Mobile Ads (com.google.android.gms.ads.RequestConfiguration): a plain stand-in, not the SDK.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}

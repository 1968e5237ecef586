// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MediaContent): a plain stand-in, not the SDK.
package com.google.android.gms.ads;

public interface MediaContent {
}

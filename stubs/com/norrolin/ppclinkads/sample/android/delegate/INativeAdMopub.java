/*
 * Stand-in for the ad and notification SDK (not served by any registry): it shows no ads and sends
 * no notifications; it keeps only what the app reads back.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import com.mopub.nativeads.NativeAd;

public interface INativeAdMopub {
    void onClickNativeMopubAd();

    void onNativeAdMopubFail();

    void onNativeAdMopubLoaded(NativeAd nativeAd);
}

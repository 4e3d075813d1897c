/*
 * Stand-in for the ad and notification SDK (not served by any registry): it shows no ads and sends
 * no notifications; it keeps only what the app reads back.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAd;

public interface INativeAd {
    void onLoadedNativeAdList(NativeAd ad);

    void onClickNativeAdPopup();

    void onClickNativeAdList();

    void onLoadedNativeAdFacebook(NativeAd nativeAd, Ad ad);
}

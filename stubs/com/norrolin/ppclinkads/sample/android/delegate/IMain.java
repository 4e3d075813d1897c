/*
 * Stand-in for the ad and notification SDK (not served by any registry): it shows no ads and sends
 * no notifications; it keeps only what the app reads back.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

public interface IMain {
    void onNetworkChange(boolean isNetworkOnline);

    void onClickRemoveAds();

    void setupNativeFBAds(boolean status);

    void setupNativeMopubAds(boolean status);

    void setupNativeAdmobAds(boolean status);

    void loadNativeAdFacebook();

    void loadNativeAdMopub();

    void loadNativeAdAdmob();
}

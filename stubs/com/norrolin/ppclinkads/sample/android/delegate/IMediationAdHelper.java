/*
 * Stand-in for the ad and notification SDK (not served by any registry): it shows no ads and sends
 * no notifications; it keeps only what the app reads back.
 */
package com.norrolin.ppclinkads.sample.android.delegate;

import android.view.View;

public interface IMediationAdHelper {
    void onClickBannerAd();

    void onClickForceShowInterstitialAll();

    void onClickForceShowInterstitialImageOnly();

    void onClickForceShowInterstitialVideoOnly();

    void onClickShowInterstitialConstaintServer();

    void onBannerAdLoaded(View bannerView);

    void onGetBannerError();

    void onCompleteClickFullAds(boolean isClosed);

    void onGetConfigSuccess();
}

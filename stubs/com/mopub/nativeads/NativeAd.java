/* Stand-in for the MoPub native ad: the app only names it in ad callbacks. */
package com.mopub.nativeads;

public class NativeAd {
}

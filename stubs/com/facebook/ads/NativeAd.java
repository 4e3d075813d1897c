/* Stand-in for the Facebook Audience Network native ad: the app only names it in ad callbacks. */
package com.facebook.ads;

public class NativeAd implements Ad {
}

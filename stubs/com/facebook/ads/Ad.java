/* Stand-in for the Facebook Audience Network ad type: the app only names it in ad callbacks. */
package com.facebook.ads;

public interface Ad {
}

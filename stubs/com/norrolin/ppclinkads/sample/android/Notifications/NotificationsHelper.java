/*
 * Stand-in for the ad and notification SDK (not served by any registry): it shows no ads and sends
 * no notifications; it keeps only what the app reads back.
 */
package com.norrolin.ppclinkads.sample.android.Notifications;

import android.app.Activity;

public class NotificationsHelper {
    private static NotificationsHelper instance;

    public static NotificationsHelper getInstance() {
        if (instance == null) {
            instance = new NotificationsHelper();
        }
        return instance;
    }

    public void onStart() {
    }

    public void configure(Activity activity) {
    }
}

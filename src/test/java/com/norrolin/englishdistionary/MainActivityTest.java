/*
 * Checks the main screen's startup and navigation. That covers the data copied on start, the
 * five-tab bar kept in step with the pager, the back-button sequence and the rating dialog, and ad
 * settings after a network change. Each test starts from empty databases and the local server that
 * AppTestCase sets up.
 */
package com.norrolin.englishdistionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.ppclinkads.sample.android.utils.AppDataManager;

import java.io.File;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startCopiesDataAndShowsFiveTabs() throws Exception {
        MainActivity activity = start();
        RecyclerView articles = activity.findViewById(R.id.recyclerview_articles);
        // Articles load from the server asynchronously, so the test polls until the list has rows
        // before it checks the rest.
        waitFor(() -> articles.getAdapter().getItemCount() > 0);
        // Prints every visible text on screen to standard output; nothing is asserted on it.
        System.out.println(screen(activity.getWindow().getDecorView()));
        AHBottomNavigation bar = activity.findViewById(R.id.bottom_navigation);
        assertEquals(5, bar.getItemsCount());
        assertEquals("Flash Card", bar.getItem(3).getTitle(activity));
        // All three databases must exist in the databases folder and be non-empty after start.
        for (String name : new String[] {"Dictionary.sqlite", "Phrases_E_T.db", "FlashCard.sqlite"}) {
            assertTrue(name, new File(DATABASES, name).length() > 0);
        }
        // Counts the files in the files folder that end in .dat or .lxd; 16 are expected.
        assertEquals(16, activity.getFilesDir().list((dir, name) -> name.matches(".*\\.(dat|lxd)")).length);
        assertFalse(AppDataManager.getInstance().getIsPremiumUser());
        assertEquals("Everyday words", ((TextView) activity.findViewById(R.id.tv_flash_card)).getText().toString());
    }

    @Test
    public void barAndPagerMoveTogether() {
        MainActivity activity = start();
        AHBottomNavigation bar = activity.findViewById(R.id.bottom_navigation);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        bar.setCurrentItem(3);
        idle();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1);
        idle();
        assertEquals(1, bar.getCurrentItem());
    }

    @Test
    public void backGoesToSearchThenAsksForRatingOnceADay() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        // Back from tab 1 returns to tab 0.
        activity.onBackPressed();
        idle();
        assertEquals(0, pager.getCurrentItem());
        android.widget.EditText box = activity.findViewById(R.id.edt_search);
        box.setText("co");
        idle();
        // With text in the search box, back clears the box and hides the result list instead of
        // asking for a rating.
        activity.onBackPressed();
        assertEquals("", box.getText().toString());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.recycler_view_search).getVisibility());

        activity.onBackPressed();
        android.app.Dialog rate = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.dismiss();
        idle();
        // The next back after the rating dialog shows the text_back toast and no new dialog: the
        // latest dialog is still the dismissed one.
        activity.onBackPressed();
        idle();
        assertEquals(activity.getString(R.string.text_back), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() == rate);
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity activity = start();
        activity.onBackPressed();
        android.support.v7.app.AlertDialog rate = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The positive button starts a market: intent for the app's package and closes the dialog.
        rate.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.norrolin.englishdistionary", store.getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void networkBackConfiguresAdsAgain() {
        MainActivity activity = start();
        // init is called with true and then a connectivity broadcast is sent; afterwards the user
        // must still not count as premium.
        AppDataManager.getInstance().init(activity, true);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(AppDataManager.getInstance().getIsPremiumUser());
    }
}

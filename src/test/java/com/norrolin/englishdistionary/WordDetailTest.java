/*
 * Checks the word detail dialog and the recent-word lists. A search result opens with its word,
 * pronunciation and meaning, and the previous button steps to another word. Both shown words then
 * appear in the recent list on the first page and in the recent tab, and reopening one shows it
 * again and moves it to the front of the stored recent list. The activity field is shared by the
 * test and the two helpers.
 */
package com.norrolin.englishdistionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.data.DataBaseHelper;

import org.junit.Test;

public class WordDetailTest extends AppTestCase {
    /**
     * Must be set by the test before detail() or detailText() is called, since both read it.
     */
    MainActivity activity;

    DialogFragment detail() {
        // Returns null when no dialog with that tag is showing, so detailText then throws.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DetailDialog");
    }

    String detailText(int id) {
        return ((TextView) detail().getDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void openedWordsBecomeRecentAndOpenAgain() {
        activity = start();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("co");
        // Only typing and idle() happen before the results are read, so the list is filled by the
        // text change itself.
        idle();
        RecyclerView results = activity.findViewById(R.id.recycler_view_search);
        SearchTest.layout(results);
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("cold", detailText(R.id.tv_word));
        assertEquals("[koʊld]", detailText(R.id.tv_pronunciation));
        assertTrue(detailText(R.id.tv_content).contains("หนาว"));
        detail().getDialog().findViewById(R.id.btn_previous).performClick();
        assertEquals("coffee", detailText(R.id.tv_word));
        detail().dismiss();
        idle();

        RecyclerView recent = activity.findViewById(R.id.recyclerview_recent);
        SearchTest.layout(recent);
        // Both cold and the coffee reached with the previous button count as opened. The one shown
        // last comes first.
        assertEquals(2, recent.getAdapter().getItemCount());
        TextView first = recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("coffee", first.getText().toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // Fragment 1 is the recent tab, whose root view is the RecyclerView itself.
        RecyclerView recentTab = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(1).getView();
        SearchTest.layout(recentTab);
        assertEquals(2, recentTab.getAdapter().getItemCount());
        // Position 1 holds cold, the older of the two entries.
        recentTab.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("cold", detailText(R.id.tv_word));
        assertTrue(detailText(R.id.tv_content).contains("เย็น"));
        // Reopening cold from the recent tab moves it to the front of the stored recent words.
        assertEquals("cold", DataBaseHelper.findWordRecent(3, 1).get(0).getWord());
    }
}

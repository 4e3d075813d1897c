/*
 * Checks two lists against the bundled data: the flash-card cards on the search tab and the packs
 * on the Flash Card tab. Each test starts MainActivity and lays a list out with SearchTest.layout
 * so its rows get view holders. It then reads or clicks rows by adapter position.
 */
package com.norrolin.englishdistionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.dialog.flashcard.SavedWordsDialog;
import com.norrolin.englishdistionary.fragment.home.FlashCardFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FlashCardTest extends AppTestCase {

    /**
     * Returns the text of view id in the row at position. The row must be laid out first, or
     * findViewHolderForAdapterPosition gives null.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void searchTabCardsOpenTheirPack() {
        MainActivity activity = start();
        RecyclerView cards = activity.findViewById(R.id.recyclerview_flashcard);
        SearchTest.layout(cards);
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("apple", text(cards, 0, R.id.tv_title));
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SavedWordsDialog && dialog.isShowing());
    }

    @Test
    public void flashCardTabListsPacksAndMarksWordsLearned() {
        MainActivity activity = start();
        activity.findViewById(R.id.tv_all_deck).performClick();
        idle();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        FlashCardFragment tab = (FlashCardFragment) activity.getSupportFragmentManager().getFragments().get(3);
        RecyclerView packs = (RecyclerView) tab.getView();
        SearchTest.layout(packs);
        assertEquals("Saved words", text(packs, 0, R.id.tv_title));
        // Row 1 shows learned words over total words; row 2 shows a price instead, for a pack not
        // bought.
        assertEquals("5/12", text(packs, 1, R.id.tv_description));
        assertEquals("$0.99", text(packs, 2, R.id.tv_description));

        packs.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping the priced pack opens no dialog at all in this test.
        assertTrue(ShadowDialog.getLatestDialog() == null);
        packs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView words = (RecyclerView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        SearchTest.layout(words);
        assertEquals("fish", text(words, 5, R.id.tv_title));
        // Marking "fish" learned should move pack 1 from 5/12 to 6/12; the tab is reloaded by hand
        // with refreshData before the count is read again.
        words.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.btn_got_it).performClick();
        tab.refreshData();
        SearchTest.layout(packs);
        assertEquals("6/12", text(packs, 1, R.id.tv_description));
    }
}

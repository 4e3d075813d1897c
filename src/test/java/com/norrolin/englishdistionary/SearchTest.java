/*
 * Drives the home search box end to end: typing, paging through results, the no-data view and
 * clear button, switching dictionaries, starring, speech and the search key. The type helper sets
 * the box text, runs pending main-looper work so the search finishes, then lays the result list
 * out. row reads one view from a laid-out row. Rows exist only for positions a layout has bound,
 * so every row read follows layout or a scroll plus idle.
 */
package com.norrolin.englishdistionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;

public class SearchTest extends AppTestCase {
    /**
     * Set by each test from start(); type reads the views through it.
     */
    MainActivity activity;

    RecyclerView type(String text) {
        EditText box = activity.findViewById(R.id.edt_search);
        box.setText(text);
        idle();
        RecyclerView results = activity.findViewById(R.id.recycler_view_search);
        layout(results);
        return results;
    }

    /**
     * Gives the list an exact 480 by 4000 pixel size, so rows are bound without a window. The tall
     * height lets many rows bind in one pass.
     */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        idle();
    }

    static View row(RecyclerView list, int position, int id) {
        // Throws NullPointerException if position has no bound view holder.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void prefixShowsTenRowsThenMoreAtTheEnd() {
        activity = start();
        RecyclerView results = type("co");
        assertEquals(View.VISIBLE, results.getVisibility());
        // Once layout binds the last of the first ten rows, more rows load, giving 15 for "co";
        // firstPageHoldsTenRows checks the count before that.
        layout(results);
        assertEquals(15, results.getAdapter().getItemCount());
        // A title joins the word and its pronunciation; type and meaning sit in views of their
        // own.
        assertEquals("coffee [ˈkɔːfi]", ((TextView) row(results, 0, R.id.tv_title)).getText().toString());
        assertEquals("n.", ((TextView) row(results, 0, R.id.tv_type)).getText().toString());
        assertEquals("กาแฟ", ((TextView) row(results, 0, R.id.tv_mean)).getText().toString());
        assertEquals("cook [kʊk]", ((TextView) row(results, 14, R.id.tv_title)).getText().toString());
    }

    @Test
    public void loadMoreListsALongGroupOnceWithWholeMeanings() {
        activity = start();
        RecyclerView results = type("s");
        // Scrolling to the last row and laying out again, four times, pulls in further pages until
        // "s" has 37 rows.
        for (int page = 0; page < 4; page++) {
            results.scrollToPosition(results.getAdapter().getItemCount() - 1);
            layout(results);
        }
        assertEquals(37, results.getAdapter().getItemCount());
        results.scrollToPosition(31);
        idle();
        assertEquals("share [ʃer]", ((TextView) row(results, 31, R.id.tv_title)).getText().toString());
        results.scrollToPosition(32);
        idle();
        // Meanings appear joined by ", ", in the same form WordModel.getShortMean builds.
        assertEquals("คม, แหลม, ดับเบิลชาร์ป (##)", ((TextView) row(results, 32, R.id.tv_mean)).getText().toString());
    }

    @Test
    public void firstPageHoldsTenRows() {
        activity = start();
        EditText box = activity.findViewById(R.id.edt_search);
        box.setText("con");
        idle();
        RecyclerView results = activity.findViewById(R.id.recycler_view_search);
        // No layout runs here, so only the first page of ten rows is loaded.
        assertEquals(10, results.getAdapter().getItemCount());
    }

    @Test
    public void noMatchShowsNoDataAndClearEmptiesTheBox() {
        activity = start();
        type("xq");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_data).getVisibility());
        activity.findViewById(R.id.btn_clear).performClick();
        idle();
        assertEquals("", ((EditText) activity.findViewById(R.id.edt_search)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void drawerChoiceRerunsSearchAndFallsBackToDictionaryOne() {
        activity = start();
        type("cold");
        RecyclerView dictionaries = activity.findViewById(R.id.recycler_view_type_dict);
        layout(dictionaries);
        assertEquals(8, dictionaries.getAdapter().getItemCount());
        // Choosing drawer row 1 reruns the current search in that dictionary, which gives an
        // English meaning for "cold".
        dictionaries.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        RecyclerView results = activity.findViewById(R.id.recycler_view_search);
        layout(results);
        assertEquals("having a low temperature", ((TextView) row(results, 0, R.id.tv_mean)).getText().toString());
        // The next typed search falls back to dictionary 1, so "coffee" shows its Thai meaning
        // again.
        results = type("coffee");
        assertEquals("กาแฟ", ((TextView) row(results, 0, R.id.tv_mean)).getText().toString());
    }

    @Test
    public void starIsStoredAndJoinsTheSavedWordsPack() {
        activity = start();
        RecyclerView results = type("cat");
        row(results, 0, R.id.btn_bookmark).performClick();
        idle();
        // The star writes a bookmark for dictionary 1 and adds the word to pack -1, the
        // saved-words pack.
        assertTrue(DataBaseHelper.checkExistBookmark("cat", 1));
        assertEquals("cat", DataFlashCardHelper.getListWordWithIdPack(-1).get(0).getWord());

        activity = start();
        results = type("cat");
        ImageView star = (ImageView) row(results, 0, R.id.btn_bookmark);
        // After a restart the star shows the focused drawable, and tapping it again empties pack
        // -1.
        assertEquals(R.drawable.btn_bookmark_focus, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        idle();
        assertEquals(0, DataFlashCardHelper.getListWordWithIdPack(-1).size());
    }

    @Test
    public void speakerSpeaksAndIsHiddenForThai() {
        activity = start();
        RecyclerView results = type("good");
        row(results, 0, R.id.btn_volumne).performClick();
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("good", speech.getLastSpokenText());
        results = type("กิน");
        // Rows for a Thai word hide the speaker button.
        assertEquals(View.GONE, row(results, 0, R.id.btn_volumne).getVisibility());
    }

    @Test
    public void searchActionOnExactWordOpensDetail() {
        activity = start();
        EditText box = activity.findViewById(R.id.edt_search);
        box.setText("content");
        idle();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // DetailDialog is the same tag RecentFragment uses when it shows WordDetailDialog.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DetailDialog"));
    }
}

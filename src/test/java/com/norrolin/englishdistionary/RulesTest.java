/*
 * Pins down rules that sit beneath the screens. These are the native word-list lookup, how recent
 * words are stored, which flash-card pack the home row falls back to, and how an entry without a
 * type is shown. Each test works on freshly copied data.
 */
package com.norrolin.englishdistionary;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.model.FlashCardWord;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTestCase {

    @Test
    public void nativeLookupFindsTheBlockThatCanHoldTheKeyword() {
        MainActivity activity = start();
        String index = activity.getFilesDir() + "/et.lxd";
        // The expected results are fixed by the bundled et.lxd. The boolean flag changes the
        // result for "CON" from 554 to 0, and a missing index file gives -1.
        assertEquals(0, activity.getWordListForKeyword("apple", '\r', '\n', false, index));
        assertEquals(322, activity.getWordListForKeyword("coffee", '\r', '\n', false, index));
        assertEquals(554, activity.getWordListForKeyword("CON", '\r', '\n', false, index));
        assertEquals(0, activity.getWordListForKeyword("CON", '\r', '\n', true, index));
        assertEquals(3102, activity.getWordListForKeyword("zzz", '\r', '\n', false, index));
        assertEquals(-1, activity.getWordListForKeyword("a", '\r', '\n', false, index + ".missing"));
    }

    @Test
    public void recentKeepsOneRowPerWordNewestFirst() {
        start();
        // Re-inserting cat keeps one row and moves it to the front. Dictionary 1 then holds cat
        // and dog, cat first; dictionary 4 holds apple; dictionary 0 returns all three words.
        DataBaseHelper.insertRecent("cat", 1);
        DataBaseHelper.insertRecent("apple", 4);
        DataBaseHelper.insertRecent("dog", 1);
        DataBaseHelper.insertRecent("cat", 1);
        assertEquals(2, DataBaseHelper.findWordRecent(3, 1).size());
        assertEquals("cat", DataBaseHelper.findWordRecent(3, 1).get(0).getWord());
        assertEquals("apple", DataBaseHelper.findWordRecent(3, 4).get(0).getWord());
        assertEquals(3, DataBaseHelper.findWordRecent(100, 0).size());
    }

    @Test
    public void flashCardRowFallsBackToABoughtPackWithWordsThenToOneNotBought() {
        // commit() writes synchronously, so the -1 pack id is stored before start reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("lastest_flash_card_pack", -1).commit();
        MainActivity activity = start();
        TextView pack = activity.findViewById(R.id.tv_flash_card);
        assertEquals("Everyday words", pack.getText().toString());

        // Emptying pack 1 makes the next start fall back to another pack, which is "Business
        // English" in the bundled data.
        for (FlashCardWord word : DataFlashCardHelper.getListWordWithIdPack(1)) {
            DataFlashCardHelper.deleteWord(word);
        }
        activity = start();
        assertEquals("Business English", ((TextView) activity.findViewById(R.id.tv_flash_card)).getText().toString());
    }

    @Test
    public void entryWithoutTypeHidesTheTypeRow() {
        MainActivity activity = start();
        RecyclerView dictionaries = activity.findViewById(R.id.recycler_view_type_dict);
        SearchTest.layout(dictionaries);
        // Picks the dictionary in drawer row 3 before searching, so the results come from that
        // dictionary.
        dictionaries.findViewHolderForAdapterPosition(3).itemView.performClick();
        ((EditText) activity.findViewById(R.id.edt_search)).setText("piece");
        idle();
        RecyclerView results = activity.findViewById(R.id.recycler_view_search);
        SearchTest.layout(results);
        assertEquals(View.GONE, SearchTest.row(results, 0, R.id.tv_type).getVisibility());
        assertEquals("something very easy", ((TextView) SearchTest.row(results, 0, R.id.tv_mean)).getText().toString());
    }
}

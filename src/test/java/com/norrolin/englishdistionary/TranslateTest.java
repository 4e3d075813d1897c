/*
 * Drives MainActivity under Robolectric to check text translation in three cases: text typed on
 * the translate tab, a search with no match that hands its text to that tab, and gotoTranslate
 * after the activity is recreated. Each test builds its own activity and shares no state with the
 * others.
 */
package com.norrolin.englishdistionary;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.norrolin.englishdistionary.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class TranslateTest extends AppTestCase {

    @Test
    public void typedTextIsTranslatedWordByWord() throws Exception {
        MainActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        TextView result = activity.findViewById(R.id.tv_result);
        // An empty box is clicked first. The sleep and idle() give any background reply time to
        // land, so the empty assertion really shows that nothing was written rather than running
        // before a reply could arrive.
        activity.findViewById(R.id.btn_translate).performClick();
        Thread.sleep(300);
        idle();
        assertEquals("", result.getText().toString());
        ((EditText) activity.findViewById(R.id.edt_translate)).setText("Good morning teacher");
        activity.findViewById(R.id.btn_translate).performClick();
        // The result arrives asynchronously, so waitFor polls until text appears. Three English
        // words come back as three space-separated words in the same order.
        waitFor(() -> result.getText().length() > 0);
        assertEquals("ดี ตอนเช้า ครู", result.getText().toString());
    }

    @Test
    public void searchWithNoMatchOffersTranslationThaiToEnglish() throws Exception {
        MainActivity activity = start();
        EditText box = activity.findViewById(R.id.edt_search);
        box.setText("ฝน");
        idle();
        // Thai text is typed and the search action is fired. With no dictionary match this opens
        // the dialog whose positive button hands the text over to translation.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Page 2 is the same translate tab the first test switches to by hand.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("ฝน", ((EditText) activity.findViewById(R.id.edt_translate)).getText().toString());
        // Position 1 is the language choice the app picks for Thai input. The expected English
        // result below depends on it.
        assertEquals(1, ((Spinner) activity.findViewById(R.id.spinner_language)).getSelectedItemPosition());
        TextView result = activity.findViewById(R.id.tv_result);
        waitFor(() -> result.getText().length() > 0);
        assertEquals("rain", result.getText().toString());
    }

    @Test
    public void textStillReachesTheTranslateTabAfterTheActivityIsRecreated() {
        // setup() runs the create, start and resume steps, and recreate() rebuilds the activity.
        // Because controller.get() now returns the rebuilt instance, the call checks that
        // gotoTranslate reaches its new views.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        idle();
        controller.get().gotoTranslate("rain", "en-th");
        assertEquals("rain", ((EditText) controller.get().findViewById(R.id.edt_translate)).getText().toString());
    }
}

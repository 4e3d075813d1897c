/*
 * Checks the VOA reading features against the test server held in the server field. It covers the
 * article list loaded from that server, an article's detail dialog, and its audio starting on a
 * shadowed MediaPlayer. It then checks that the last-read article is still listed after the server
 * is stopped and a fresh activity starts. Finally it covers the Discover tab, whose phrase page
 * opens a message dialog and whose topic page opens a topic list and then one article.
 */
package com.norrolin.englishdistionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norrolin.englishdistionary.activity.MainActivity;
import com.norrolin.englishdistionary.dialog.voa.VoaDetailDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class VoaTest extends AppTestCase {

    /**
     * Reads the text of a TextView in a dialog by id. It throws if the id is missing from that
     * dialog or is not a TextView.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void articlesComeFromTheServerAndTheLastReadStay() throws Exception {
        MainActivity activity = start();
        RecyclerView articles = activity.findViewById(R.id.recyclerview_articles);
        // Waits for all six rows, since the list is filled from a network reply.
        waitFor(() -> articles.getAdapter().getItemCount() == 6);
        // findViewHolderForAdapterPosition returns null for rows never laid out, so the list is
        // laid out before any row is clicked.
        SearchTest.layout(articles);
        articles.findViewHolderForAdapterPosition(3).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("A New Telescope Looks at Distant Stars", text(dialog, R.id.tv_title));
        assertEquals("Newest", text(dialog, R.id.tv_header));
        assertTrue(text(dialog, R.id.tv_text).startsWith("A new telescope"));

        String audio = server.getBaseUrl().replace("Voa/index.php/voaParseData/", "audio/103.wav");
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it. MediaInfo(1000, 0) sets a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ArrayList<MediaPlayer> players = new ArrayList<>();
        // The listener collects every player created, so the one built by the play button can be
        // inspected. get(0) assumes it is the first.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        dialog.findViewById(R.id.btn_play).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, ((ShadowMediaPlayer) Shadow.extract(players.get(0))).getState());
        dialog.dismiss();

        server.stop();
        server = null;
        activity = start();
        RecyclerView lastRead = activity.findViewById(R.id.recyclerview_articles);
        // Once the server is gone, the sleep and idle() give any background load time to finish
        // before the count is checked.
        Thread.sleep(500);
        idle();
        SearchTest.layout(lastRead);
        // The single row is the article opened at position 3 above, kept from before the restart.
        assertEquals(1, lastRead.getAdapter().getItemCount());
        assertEquals("A New Telescope Looks at Distant Stars",
                ((TextView) lastRead.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void discoverShowsPhrasesAndTopics() throws Exception {
        MainActivity activity = start();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(4);
        idle();
        // Fragment 4 is Discover, and its root view is itself a ViewPager of pages.
        ViewPager inner = (ViewPager) activity.getSupportFragmentManager().getFragments().get(4).getView();
        ArrayList<RecyclerView> pages = new ArrayList<>();
        // Only RecyclerView children are kept, in child order. The code below takes the first as
        // the phrases page and the second as the topics page.
        for (int i = 0; i < inner.getChildCount(); i++) {
            if (inner.getChildAt(i) instanceof RecyclerView) {
                pages.add((RecyclerView) inner.getChildAt(i));
                SearchTest.layout(pages.get(pages.size() - 1));
            }
        }
        assertEquals(3, pages.get(0).getAdapter().getItemCount());
        pages.get(0).findViewHolderForAdapterPosition(0).itemView.performClick();
        // android.R.id.message is an AlertDialog's message text, so the phrases appear as one
        // message.
        String phrases = text(ShadowDialog.getLatestDialog(), android.R.id.message);
        // Passing the text as the assertion message prints the whole dialog text on failure.
        assertTrue(phrases, phrases.startsWith("Hello\nสวัสดี\n"));
        assertTrue(phrases, phrases.contains("Conversation\n- Hello (สวัสดี)\n- How are you?"));

        pages.get(1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The topic list loads asynchronously, so the test waits for an AlertDialog that has a
        // list view.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog topic = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, topic.getListView().getAdapter().getCount());
        // Clicks list position 1 with id 1 without needing a row view.
        topic.getListView().performItemClick(null, 1, 1);
        idle();
        Dialog article = ShadowDialog.getLatestDialog();
        assertTrue(article instanceof VoaDetailDialog);
        assertEquals("Health", text(article, R.id.tv_header));
        assertEquals("Sleep and Memory", text(article, R.id.tv_title));
    }
}

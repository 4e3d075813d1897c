/*
 * A dialog fragment that is given either a list of word models or a list of recent entries before
 * it is shown. showWord draws the word at an index and moves that index as previous and next are
 * pressed. A recent entry is searched again to get its content. Each shown word is written back
 * through DataBaseHelper.insertRecent, so the static database handle must be open.
 */
package com.norrolin.englishdistionary.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.data.DataBaseHelper;
import com.norrolin.englishdistionary.model.RecentModel;
import com.norrolin.englishdistionary.model.WordModel;
import com.norrolin.englishdistionary.utils.Utils;

import java.util.ArrayList;

/**
 * Shows one word of the list it was given, with previous and next to move through that list. Each
 * word shown is recorded as recent.
 */
public class WordDetailDialog extends DialogFragment implements View.OnClickListener {
    ArrayList<WordModel> listWords;
    ArrayList<RecentModel> listRecent;
    int index;
    DialogInterface.OnDismissListener dismissListener;
    TextView tvWord;
    TextView tvPronunciation;
    TextView tvContent;

    /**
     * When listWords is set, it takes precedence over listRecent in showWord; index is the first
     * position shown.
     */
    public void setListWords(ArrayList<WordModel> listWords, int index) {
        this.listWords = listWords;
        this.index = index;
    }

    public void setListRecent(ArrayList<RecentModel> listRecent, int index) {
        this.listRecent = listRecent;
        this.index = index;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_word_detail, container, false);
        tvWord = v.findViewById(R.id.tv_word);
        tvPronunciation = v.findViewById(R.id.tv_pronunciation);
        tvContent = v.findViewById(R.id.tv_content);
        // Both buttons share onClick, which tells them apart by id.
        v.findViewById(R.id.btn_previous).setOnClickListener(this);
        v.findViewById(R.id.btn_next).setOnClickListener(this);
        showWord(index);
        return v;
    }

    @Override
    public void onClick(View view) {
        // Any view other than next steps back one place; showWord ignores a step past either end,
        // so index stays valid.
        showWord(view.getId() == R.id.btn_next ? index + 1 : index - 1);
    }

    private void showWord(int position) {
        // Out-of-range positions, including any position on an empty list, return here and leave
        // the current word on screen.
        int size = listWords != null ? listWords.size() : listRecent.size();
        if (position < 0 || position >= size) {
            return;
        }
        index = position;
        WordModel model = null;
        if (listWords != null) {
            model = listWords.get(position);
        } else {
            // A recent word is looked up again in the dictionary it was opened in.
            try {
                model = Utils.searchWordSingle(getActivity(), listRecent.get(position).getWord(),
                        listRecent.get(position).getDictID());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the lookup failed or found nothing, only the word is shown; the pronunciation and
            // content fields keep what they held, and nothing is recorded as recent.
            if (model == null) {
                tvWord.setText(listRecent.get(position).getWord());
                return;
            }
        }
        String content = model.getContent();
        // Content from dictionaries 1 and 5 goes through its own parser before Html.fromHtml;
        // every other dictionary's content is rendered as stored.
        if (model.getDictID() == 1) {
            content = Utils.parseHtmlEVString(content);
        } else if (model.getDictID() == 5) {
            content = Utils.parseHtmlThesaurusString(content);
        }
        tvWord.setText(model.getWord());
        tvPronunciation.setText(model.getPronunciation());
        tvContent.setText(Html.fromHtml(content));
        // This runs on every display, so moving back and forth records each word again.
        DataBaseHelper.insertRecent(model.getWord(), model.getDictID());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}

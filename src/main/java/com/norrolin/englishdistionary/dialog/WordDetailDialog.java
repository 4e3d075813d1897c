package com.norrolin.englishdistionary.dialog;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import com.norrolin.englishdistionary.model.RecentModel;
import com.norrolin.englishdistionary.model.WordModel;

import java.util.ArrayList;

public class WordDetailDialog extends DialogFragment {
    public void setListWords(ArrayList<WordModel> listWords, int index) {
    }

    public void setListRecent(ArrayList<RecentModel> listRecent, int index) {
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
    }
}

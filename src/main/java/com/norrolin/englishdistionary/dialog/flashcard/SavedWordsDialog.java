package com.norrolin.englishdistionary.dialog.flashcard;

import android.app.Activity;
import android.app.Dialog;

import com.norrolin.englishdistionary.model.FlashCardPack;

public class SavedWordsDialog extends Dialog {
    public SavedWordsDialog(Activity activity, FlashCardPack pack) {
        super(activity);
    }
}

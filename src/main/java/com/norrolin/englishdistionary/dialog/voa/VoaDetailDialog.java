package com.norrolin.englishdistionary.dialog.voa;

import android.app.Activity;
import android.app.Dialog;

import com.norrolin.englishdistionary.model.VoaDataModel;

public class VoaDetailDialog extends Dialog {
    public VoaDetailDialog(Activity activity, VoaDataModel model, String header) {
        super(activity);
    }
}

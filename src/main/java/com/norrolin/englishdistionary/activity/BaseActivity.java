/*
 * Gives activities shared helpers: a confirm dialog whose positive button runs a callback before
 * it closes, a shorter form with the system OK and Cancel labels, and a short toast.
 */
package com.norrolin.englishdistionary.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

public class BaseActivity extends AppCompatActivity {

    /**
     * Shows a two-button alert; the positive button runs okListener and closes the alert, and
     * dismissListener runs however the alert is closed.
     */
    public void showAlertDialog(int title, int message, int ok, int cancel,
                                final View.OnClickListener okListener,
                                DialogInterface.OnDismissListener dismissListener) {
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(ok, null).setNegativeButton(cancel, null)
                .setOnDismissListener(dismissListener).show();
        // The button exists only after show(), so its listener is replaced here; this takes over
        // from the builder's null listener, so the dialog closes only after okListener has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                okListener.onClick(view);
                dialog.dismiss();
            }
        });
    }

    public void showAlertDialog(int title, int message, View.OnClickListener okListener) {
        // There is no dismiss listener, and Cancel just closes the dialog.
        showAlertDialog(title, message, android.R.string.ok, android.R.string.cancel, okListener, null);
    }

    public void showToastShort(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

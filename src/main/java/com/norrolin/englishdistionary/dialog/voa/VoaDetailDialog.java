/*
 * A dialog that fills in an article's header, title and text, records the article through
 * Utils.updateListVoa when built, and drives one MediaPlayer from a single play/pause button. The
 * player is created on the first tap, toggled on later taps, and released when the dialog stops.
 * After that, the next tap starts the audio again from the beginning.
 */
package com.norrolin.englishdistionary.dialog.voa;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.norrolin.englishdistionary.R;
import com.norrolin.englishdistionary.model.VoaDataModel;
import com.norrolin.englishdistionary.utils.Utils;

import java.io.IOException;

/**
 * Shows an article with its header, title and text, and plays or pauses its audio. The article
 * joins the last read.
 */
public class VoaDetailDialog extends Dialog implements View.OnClickListener {
    final VoaDataModel model;
    final Button btnPlay;
    MediaPlayer mediaPlayer;

    public VoaDetailDialog(Activity activity, VoaDataModel model, String header) {
        super(activity);
        this.model = model;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_voa_detail);
        ((TextView) findViewById(R.id.tv_header)).setText(header);
        ((TextView) findViewById(R.id.tv_title)).setText(model.getTitle());
        ((TextView) findViewById(R.id.tv_text)).setText(model.getText());
        btnPlay = findViewById(R.id.btn_play);
        btnPlay.setOnClickListener(this);
        // With no audio address the button is disabled, so it can't be pressed.
        btnPlay.setEnabled(model.getAudio() != null);
        Utils.updateListVoa(model, activity);
    }

    @Override
    public void onClick(View view) {
        // The button handles three states: no player yet, playing, or paused.
        if (mediaPlayer == null) {
            // The audio is fetched and prepared off the main thread, then starts.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
            try {
                mediaPlayer.setDataSource(model.getAudio());
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mediaPlayer.prepareAsync();
            // The label switches at once, although playback begins only when preparation finishes.
            btnPlay.setText("Pause");
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            btnPlay.setText("Play");
        } else {
            mediaPlayer.start();
            btnPlay.setText("Pause");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            // Releasing frees the player's resources, and nulling it makes the next tap build and
            // prepare a fresh player.
            mediaPlayer.release();
            mediaPlayer = null;
            btnPlay.setText("Play");
        }
    }
}

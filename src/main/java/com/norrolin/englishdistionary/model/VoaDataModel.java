/*
 * One article: id, title, text, topic, a list of audio URLs and a single audio string. Only audio
 * has a setter, so the other fields keep whatever they were filled with. Being Serializable, it
 * can be written whole into a Bundle or Intent.
 */
package com.norrolin.englishdistionary.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VoaDataModel implements Serializable {
    String id;
    String title;
    String text;
    ArrayList<String> audioUrl;
    String audio;
    String topic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public ArrayList<String> getAudioUrl() {
        return audioUrl;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getTopic() {
        return topic;
    }
}

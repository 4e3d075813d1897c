package com.norrolin.englishdistionary.model;

/**
 * A word opened recently, with the dictionary it was opened in so it can be looked up again.
 */
public class RecentModel {
    String word;
    int dictID;

    public RecentModel(String word, int dictID) {
        this.word = word;
        this.dictID = dictID;
    }

    public String getWord() {
        return word;
    }

    public int getDictID() {
        return dictID;
    }
}

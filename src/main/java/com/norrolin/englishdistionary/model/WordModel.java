/*
 * Keeps one word-list entry and splits its raw content into pronunciation, type and meanings on
 * demand. Each getter of a derived part calls getContent first. getContent parses only while
 * listMeans is null, and setContent sets listMeans back to null, so the next getter parses the new
 * text. dictID, word and bookMark are plain stored values.
 */
package com.norrolin.englishdistionary.model;

import android.text.TextUtils;

import com.norrolin.englishdistionary.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of a word list. Its content reads "[pronunciation]<span class="type">type</span>mean;
 * mean", each part optional; the parts are worked out once, on the first getContent call.
 */
public class WordModel implements Serializable {
    int dictID;
    String word;
    String content;
    int bookMark;
    /**
     * These start empty, so the getters return "" rather than null when the content lacks that
     * part.
     */
    String pronunciation = "";
    String type = "";
    String shortMean = "";
    ArrayList<String> listMeans;
    int oob;
    int oib;
    int length;

    public int getDictID() {
        return dictID;
    }

    public void setDictID(int dictID) {
        this.dictID = dictID;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getContent() {
        if (listMeans == null) {
            listMeans = new ArrayList<>();
            String rest = content;
            int end = rest.indexOf(']');
            // A leading '[' together with end > 0 means a closing ']' exists. The kept
            // pronunciation includes both brackets: "[kʊk]rest" gives "[kʊk]" and leaves "rest".
            if (rest.startsWith("[") && end > 0) {
                pronunciation = rest.substring(0, end + 1);
                rest = rest.substring(end + 1);
            }
            type = Utils.getType(rest);
            rest = Utils.destroyAllTag(rest.replace("<span class=\"type\">" + type + "</span>", ""));
            // Blank pieces are dropped and the others trimmed: " a; ; b " gives ["a", "b"] and
            // shortMean "a, b".
            for (String mean : rest.split(";")) {
                if (!TextUtils.isEmpty(mean.trim())) {
                    listMeans.add(mean.trim());
                }
            }
            shortMean = TextUtils.join(", ", listMeans);
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        listMeans = null;
    }

    /**
     * isBookMark and getIsBookMark return the same int.
     */
    public int isBookMark() {
        return bookMark;
    }

    public int getIsBookMark() {
        return bookMark;
    }

    public void setBookMark(int bookMark) {
        this.bookMark = bookMark;
    }

    public String getPronunciation() {
        getContent();
        return pronunciation;
    }

    public String getType() {
        getContent();
        return type;
    }

    public String getShortMean() {
        getContent();
        return shortMean;
    }

    public ArrayList<String> getListMeans() {
        getContent();
        return listMeans;
    }

    public int getOob() {
        return oob;
    }

    public int getOib() {
        return oib;
    }

    public int getLength() {
        return length;
    }
}

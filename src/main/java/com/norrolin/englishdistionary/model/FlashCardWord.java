/*
 * Holds one flash-card word: its text, meanings, example, learning state and schedule, with plain
 * getters and setters. The one derived value is dNextLearn, which setNextLearn parses from the
 * nextLearn string. dNextLearn has no setter of its own, so it changes only through setNextLearn.
 * type, englishMean, example and pack can be set but have no getter here.
 */
package com.norrolin.englishdistionary.model;

import com.norrolin.englishdistionary.utils.TimeUtils;

import java.util.Date;

public class FlashCardWord {
    int id;
    int packId;
    String word;
    String type;
    String pronunciation;
    String englishMean;
    String vietnamesMean;
    String example;
    int isLearned;
    String lastLearn;
    String nextLearn;
    /**
     * Null until setNextLearn runs, and null again whenever the string is null or fails to parse,
     * since TimeUtils.convertStringToDate returns null in both cases.
     */
    Date dNextLearn;
    int nextTurn;
    int levelShort;
    int levelLong;
    /**
     * The pack object is kept apart from packId; setting one does not change the other.
     */
    FlashCardPack pack;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setEnglishMean(String englishMean) {
        this.englishMean = englishMean;
    }

    public String getVietnamesMean() {
        return vietnamesMean;
    }

    public void setVietnamesMean(String vietnamesMean) {
        this.vietnamesMean = vietnamesMean;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public int getIsLearned() {
        return isLearned;
    }

    public void setIsLearned(int isLearned) {
        this.isLearned = isLearned;
    }

    public String getLastLearn() {
        return lastLearn;
    }

    public void setLastLearn(String lastLearn) {
        this.lastLearn = lastLearn;
    }

    public String getNextLearn() {
        return nextLearn;
    }

    public void setNextLearn(String nextLearn) {
        this.nextLearn = nextLearn;
        // The string and Date forms are kept in step, in FlashCardPack's format.
        dNextLearn = TimeUtils.convertStringToDate(nextLearn, "yyyy/mm/dd HH:MM:SS");
    }

    /**
     * Can be null, and TimeUtils.day1BeforeDay2 throws if its first argument is null.
     */
    public Date getdNextLearn() {
        return dNextLearn;
    }

    public int getNextTurn() {
        return nextTurn;
    }

    public void setNextTurn(int nextTurn) {
        this.nextTurn = nextTurn;
    }

    public int getLevelShort() {
        return levelShort;
    }

    public void setLevelShort(int levelShort) {
        this.levelShort = levelShort;
    }

    public int getLevelLong() {
        return levelLong;
    }

    public void setLevelLong(int levelLong) {
        this.levelLong = levelLong;
    }

    public void setPack(FlashCardPack pack) {
        this.pack = pack;
    }
}

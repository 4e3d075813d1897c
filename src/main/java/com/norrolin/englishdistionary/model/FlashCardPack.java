/*
 * Models a flashcard pack whose word list is loaded from DataFlashCardHelper in setId and then
 * scheduled in two ways. checkAndGetGotItWords hands out up to ten unlearned words at most once
 * per calendar day, resets currentTurn and persists the pack. checkAndGetWordsForCurrentTurn
 * advances currentTurn and collects learned words whose nextTurn has come due. The setters for
 * lastLearn and dLastLearn each derive the other field, so the two stay in step.
 */
package com.norrolin.englishdistionary.model;

import com.norrolin.englishdistionary.data.DataFlashCardHelper;
import com.norrolin.englishdistionary.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FlashCardPack {
    int id;
    String name;
    String lastLearn;
    Date dLastLearn;
    int currentTurn;
    String image;
    float price;
    int isBought;
    ArrayList<FlashCardWord> listWords;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        // Replaces any earlier list and points each loaded word back at this pack; until this or
        // setListWords runs, listWords is null and every counting or scheduling method fails.
        listWords = DataFlashCardHelper.getListWordWithIdPack(id);
        for(FlashCardWord _fcword : listWords){
            _fcword.setPack(this);
        }
    }

    public int getNumberWord(){
        return listWords.size();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastLearn() {
        return lastLearn;
    }

    public void setLastLearn(String lastLearn) {
        this.lastLearn = lastLearn;
        dLastLearn = TimeUtils.convertStringToDate(lastLearn, "yyyy/mm/dd HH:MM:SS");
    }

    public int getCurrentTurn() {
        return currentTurn;
    }

    public void setCurrentTurn(int currentTurn) {
        this.currentTurn = currentTurn;
    }

    public String getImage() {

        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getIsBought() {
        return isBought;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public Date getdLastLearn() {
        return dLastLearn;
    }

    public void setdLastLearn(Date dLastLearn) {
        this.dLastLearn = dLastLearn;
        lastLearn = TimeUtils.convertDateToString(dLastLearn, "yyyy/mm/dd HH:MM:SS");
    }

    public ArrayList<FlashCardWord> getListWords() {
        return listWords;
    }

    public void setListWords(ArrayList<FlashCardWord> listWords) {
        this.listWords = listWords;
    }

    public int getNumberLearned(){
        int _numberLearned = 0;
        for(FlashCardWord _word : listWords){
            if(_word.getIsLearned() == 1)   _numberLearned += 1;
        }
        return _numberLearned;
    }

    public ArrayList<FlashCardWord> getWordNeedLearnToDay(){
        ArrayList<FlashCardWord> listWordNeedLearnToDay = new ArrayList<>();
        for(FlashCardWord _fcWord : listWords){
            // Only learned words qualify, and a learned word with no next date counts as due at
            // once.
            if(_fcWord.isLearned == 1){
                if(_fcWord.getdNextLearn() == null){
                    listWordNeedLearnToDay.add(_fcWord);
                }
                else {
                    // Otherwise the word is due when TimeUtils.day1BeforeDay2 reports its next
                    // date as before the current moment.
                    if (TimeUtils.day1BeforeDay2(_fcWord.getdNextLearn(), new Date())) {
                        listWordNeedLearnToDay.add(_fcWord);
                    }
                }
            }
        }
        return listWordNeedLearnToDay;
    }

    public ArrayList<FlashCardWord> checkAndGetGotItWords(){

        ArrayList<FlashCardWord> result = new ArrayList<>();

        // Start of today; new words are only handed out once per day
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // True on first use or when the last session fell on an earlier day; a second call on the
        // same day returns an empty list and changes nothing.
        if(dLastLearn == null || dLastLearn.before(calendar.getTime())){
            // Stamping the current time before persisting is what blocks another hand-out until
            // the next day; the turn counter restarts with it.
            setdLastLearn(new Date());
            currentTurn = 0;

            DataFlashCardHelper.updatePack(this);

            result = getGotItWords();
        }
        return  result;
    }

    public ArrayList<FlashCardWord> getGotItWords(){

        ArrayList<FlashCardWord> result = new ArrayList<>();

        for(FlashCardWord _fcword : listWords){
            if(_fcword.isLearned == 0){
                _fcword.setPack(this);
                result.add(_fcword);
                if(result.size() >= 10) break;
            }
        }
        return result;
    }

    public ArrayList<FlashCardWord> checkAndGetWordsForCurrentTurn(){

        ArrayList<FlashCardWord> result = new ArrayList<>();

        // Packs of 15 words or fewer skip the due-turn logic and return every word, learned or
        // not.
        if(listWords.size() > 15){
            // Advance turns until 15 due words are collected or every learned word is included
            while(true) {
                currentTurn += 1;

                int numLearned = 0;
                for (FlashCardWord _fcword : listWords) {
                    if (_fcword.isLearned == 1) {
                        numLearned += 1;

                        // A word joins once its nextTurn is at or below the advanced counter;
                        // contains stops words picked up in earlier rounds of the while loop from
                        // being added twice.
                        if (_fcword.nextTurn <= currentTurn) {
                            if(result.contains(_fcword) == false)
                                result.add(_fcword);

                            if (result.size() >= 15) {
                                // This break leaves only the for loop; the check below ends the
                                // while loop.
                                break;
                            }
                        }
                    }
                }

                // Example: four learned words at nextTurn 3, 5, 5 and 9 with currentTurn 2 gain
                // one, two and one word at turns 3, 5 and 9, and the loop stops at turn 9. With no
                // learned words it stops after one turn.
                if(result.size() >= 15 || result.size() >= numLearned)  break;
            }

            DataFlashCardHelper.updatePack(this);
        }
        else {
            // The counter is persisted before the words are gathered, so the stored pack already
            // holds the new turn.
            currentTurn += 1;

            DataFlashCardHelper.updatePack(this);

            for(FlashCardWord _fcword : listWords){
                _fcword.setPack(this);

                if(result.contains(_fcword) == false)
                    result.add(_fcword);
            }
        }
        return  result;
    }


}

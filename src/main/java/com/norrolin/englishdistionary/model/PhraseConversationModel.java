/*
 * Represents a conversation stored as a comma-separated string of sentence ids. On the first
 * request it turns that string into sentence models fetched through DataPhraseHelper, each linked
 * back to this conversation.
 */
package com.norrolin.englishdistionary.model;

import com.norrolin.englishdistionary.data.DataPhraseHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class PhraseConversationModel implements Serializable {
    int id;
    int cateId;
    String sentences;

    ArrayList<PhraseSentenceModel> listSentences;
    PhraseCategoryModel categoryModel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getSentences() {
        return sentences;
    }

    public void setSentences(String sentences) {
        this.sentences = sentences;
    }

    public ArrayList<PhraseSentenceModel> getListSentences() {
        if(listSentences == null){
            listSentences = new ArrayList<>();
            // sentences must be set before the first call. The comma is matched literally, and
            // each id is passed on as written, with no trimming.
            String[] ids = sentences.split(Pattern.quote(","));
            for(int i=0;i<ids.length;i++){
                PhraseSentenceModel sentenceModel = DataPhraseHelper.getSentenceWithId(ids[i]);
                // Ids with no matching sentence are skipped, so "4,7,9" with 7 unknown yields the
                // sentences for 4 and 9, in that order.
                if(sentenceModel != null){
                    sentenceModel.setConversationModel(this);
                    listSentences.add(sentenceModel);
                }
            }
        }
        return listSentences;
    }

    public PhraseCategoryModel getCategoryModel() {
        return categoryModel;
    }

    public void setCategoryModel(PhraseCategoryModel categoryModel) {
        this.categoryModel = categoryModel;
    }
}

/*
 * Holds a phrase category's id, cateEng and cateVi labels and icon, and loads its sentences from
 * DataPhraseHelper on first request.
 */
package com.norrolin.englishdistionary.model;

import com.norrolin.englishdistionary.data.DataPhraseHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class PhraseCategoryModel implements Serializable {
    int id;
    String cateEng;
    String cateVi;
    String icon;

    ArrayList<PhraseSentenceModel> listSentences;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCateEng() {
        return cateEng;
    }

    public void setCateEng(String cateEng) {
        this.cateEng = cateEng;
    }

    public String getCateVi() {
        return cateVi;
    }

    public void setCateVi(String cateVi) {
        this.cateVi = cateVi;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<PhraseSentenceModel> getListSentences() {
        // Loads with whatever id is set at the first call and caches a non-null result. A later
        // setId does not reload the sentences, but setListSentences replaces the cache.
        if(listSentences == null){
            listSentences = DataPhraseHelper.getSentencesWithCateId(id);
        }
        return listSentences;
    }

    public void setListSentences(ArrayList<PhraseSentenceModel> listSentences) {
        this.listSentences = listSentences;
    }
}

/*
 * Holds one phrase as an English and a Vietnamese sentence, with its category id and conversation.
 * Serializing it also serializes conversationModel, so that object's type must be serializable
 * when it is set.
 */
package com.norrolin.englishdistionary.model;

import java.io.Serializable;

public class PhraseSentenceModel implements Serializable {
    String eng;
    String vietNam;
    int cateId;
    PhraseConversationModel conversationModel;

    public String getEng() {
        return eng;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public String getVietNam() {
        return vietNam;
    }

    public void setVietNam(String vietNam) {
        this.vietNam = vietNam;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setConversationModel(PhraseConversationModel conversationModel) {
        this.conversationModel = conversationModel;
    }
}

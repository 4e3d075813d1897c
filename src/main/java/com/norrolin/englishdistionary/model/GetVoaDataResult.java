/*
 * Wraps a VoaDataModel list; data starts empty, so getData returns null only after setData(null).
 */
package com.norrolin.englishdistionary.model;

import java.util.ArrayList;

public class GetVoaDataResult {
    ArrayList<VoaDataModel> data = new ArrayList<>();

    public ArrayList<VoaDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<VoaDataModel> data) {
        this.data = data;
    }
}

/*
 * Wraps a VoaCategoryModel list; data has no setter and starts null.
 */
package com.norrolin.englishdistionary.model;

import java.util.ArrayList;

public class GetVoaCategoriesResult {
    ArrayList<VoaCategoryModel> data;

    public ArrayList<VoaCategoryModel> getData() {
        return data;
    }
}

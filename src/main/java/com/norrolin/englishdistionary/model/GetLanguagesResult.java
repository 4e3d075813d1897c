/*
 * Wraps a LanguageModel list; data is null until filled.
 */
package com.norrolin.englishdistionary.model;

import java.util.ArrayList;

public class GetLanguagesResult {
    ArrayList<LanguageModel> data;

    public ArrayList<LanguageModel> getData() {
        return data;
    }
}

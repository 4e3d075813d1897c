/*
 * A language pair: code is sent for translating, name is shown.
 */
package com.norrolin.englishdistionary.model;

public class LanguageModel {
    String code;
    String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

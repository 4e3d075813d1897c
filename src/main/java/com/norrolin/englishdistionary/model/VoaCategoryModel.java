/*
 * A category's string id and name, read-only here.
 */
package com.norrolin.englishdistionary.model;

public class VoaCategoryModel {
    String id;
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

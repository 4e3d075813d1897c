/*
 * One dictionary choice: its id, display name and icon id, all fixed by the constructor, with no
 * setters.
 */
package com.norrolin.englishdistionary.model;

public class TypeDictModel {
    int id;
    String name;
    int iconId;

    public TypeDictModel(int id, String name, int iconId) {
        this.id = id;
        this.name = name;
        this.iconId = iconId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }
}

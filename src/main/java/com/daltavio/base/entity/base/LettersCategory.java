/*
 * Pairs a letter with an int type, and can also carry a type code string and a NavChildsEntity
 * that are attached afterwards through setters.
 */
package com.daltavio.base.entity.base;

public class LettersCategory {

    private  String letter;
    private int type;
    private NavChildsEntity childsEntity;

    public String getEntityTypeCode() {
        return entityTypeCode;
    }

    public void setEntityTypeCode(String entityTypeCode) {
        this.entityTypeCode = entityTypeCode;
    }

    /**
     * Declared below its accessors, which Java allows; it stays null unless setEntityTypeCode is
     * called.
     */
    private  String entityTypeCode;

    /**
     * Sets only letter and type; childsEntity also starts null.
     */
    public LettersCategory(String letter, int type) {
        this.letter = letter;
        this.type = type;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public NavChildsEntity getChildsEntity() {
        return childsEntity;
    }

    public void setChildsEntity(NavChildsEntity childsEntity) {
        this.childsEntity = childsEntity;
    }
}

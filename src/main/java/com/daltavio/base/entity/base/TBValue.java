/*
 * Wraps one name string, which stays null until setName is called.
 */
package com.daltavio.base.entity.base;

public class TBValue {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Wraps a code, a message and a list of Level entries; because the list starts empty, getData
 * returns an empty list unless setData was given null.
 */
package com.daltavio.base.entity.mine;

import java.util.ArrayList;
import java.util.List;

public class LevelResult {

    private String code;
    private String message;
    /**
     * setData replaces this list reference outright rather than copying entries into it.
     */
    private List<Level> data = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public List<Level> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<Level> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Wraps one ActionArgsMap. The accessors and toString call it actionPars although the field is
 * actionArgsMap, and toString prints it through string concatenation.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;

public class PushExtraBean implements Serializable {


    private ActionArgsMap actionArgsMap;


    public ActionArgsMap getActionPars() {
        return actionArgsMap;
    }

    public void setActionPars(ActionArgsMap params) {
        this.actionArgsMap = params;
    }

    @Override
    public String toString() {
        return "PushExtraBean{" +
                "actionPars=" + actionArgsMap +
                '}';
    }
}

/*
 * Nests an ExtraBean that holds an ActionArgsMap. Reaching the map takes
 * getExtra().getActionArgsMap(), and either step returns null if unset, so check both.
 */
package com.daltavio.base.entity.base;

public class UmengOffPushEntity {

    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public static class ExtraBean {

        private ActionArgsMap actionArgsMap;

        public ActionArgsMap getActionArgsMap() {
            return actionArgsMap;
        }

        public void setActionArgsMap(ActionArgsMap actionArgsMap) {
            this.actionArgsMap = actionArgsMap;
        }
    }
}

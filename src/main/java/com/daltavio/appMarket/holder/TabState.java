/*
 * Records a tab's name together with whether that tab has been loaded. Both values come from the
 * constructor and can be changed later through setters.
 */
package com.daltavio.appMarket.holder;

public class TabState {


    public TabState(String tabName, boolean isLoaded) {
        this.tabName = tabName;
        this.loaded = isLoaded;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    private String tabName;
    private boolean loaded;

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}

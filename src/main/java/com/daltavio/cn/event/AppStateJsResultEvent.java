package com.daltavio.cn.event;

/**
 * The result of a web page's request to the market (AppStateJs), as JSON text for the page.
 */
public class AppStateJsResultEvent {

    private final String json;

    public AppStateJsResultEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}

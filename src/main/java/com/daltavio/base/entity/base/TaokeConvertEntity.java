package com.daltavio.base.entity.base;

import java.io.Serializable;

/**
 * A goods item of one platform (TB, JD, PDD, WPH); data holds that platform's entity.
 */
public class TaokeConvertEntity implements Serializable {

    private String platform;
    private Object data;

    public TaokeConvertEntity(String platform, Object data) {
        this.platform = platform;
        this.data = data;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

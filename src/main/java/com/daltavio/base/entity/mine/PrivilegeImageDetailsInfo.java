/*
 * Serializable holder for one image entry: a long id plus five strings, each starting as an empty
 * string, read and written through getters and setters.
 */
package com.daltavio.base.entity.mine;

import java.io.Serializable;

public class PrivilegeImageDetailsInfo implements Serializable {

    /**
     * A primitive long that defaults to 0 when never set, so 0 cannot be told apart from a missing
     * id.
     */
    private long id;
    private String name = "";
    private String bannerAdUrl = "";
    private String busUrl = "";
    private String extendColumn = "";

    public String getBannerAdUrl() {
        return bannerAdUrl;
    }

    public String getBusUrl() {
        return busUrl;
    }

    public String getExtendColumn() {
        return extendColumn;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecialZoneConfigDesc() {
        return specialZoneConfigDesc;
    }

    public void setBannerAdUrl(String bannerAdUrl) {
        this.bannerAdUrl = bannerAdUrl;
    }

    public void setBusUrl(String busUrl) {
        this.busUrl = busUrl;
    }

    public void setExtendColumn(String extendColumn) {
        this.extendColumn = extendColumn;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecialZoneConfigDesc(String specialZoneConfigDesc) {
        this.specialZoneConfigDesc = specialZoneConfigDesc;
    }

    /**
     * Declared after the accessors that use it. Field order makes no difference here, and like the
     * other strings it starts empty.
     */
    private String specialZoneConfigDesc = "";

}

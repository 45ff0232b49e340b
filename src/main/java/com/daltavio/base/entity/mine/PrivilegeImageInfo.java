/*
 * Holds three strings, a name, an image address and a target address, with plain accessors that
 * store and return each value unchanged.
 */
package com.daltavio.base.entity.mine;

/**
 * One privilege image; privilegeUrl is opened on click.
 */
public class PrivilegeImageInfo {

    private String name;
    /**
     * imgUrl and privilegeUrl are stored as given, and no URL format is checked.
     */
    private String imgUrl;
    private String privilegeUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrivilegeUrl() {
        return privilegeUrl;
    }

    public void setPrivilegeUrl(String privilegeUrl) {
        this.privilegeUrl = privilegeUrl;
    }
}

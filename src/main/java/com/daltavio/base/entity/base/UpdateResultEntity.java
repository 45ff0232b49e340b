/*
 * Update descriptor whose constructor fills content, increased, version, download address and
 * serial number, while the forced flag, package id, checksum and size are filled afterwards
 * through setters. It extends Entity and declares Serializable, so instances can be passed
 * wherever an Entity is expected.
 */
package com.daltavio.base.entity.base;

import com.daltavio.base.download.Entity;

import java.io.Serializable;

/**
 * 更新属性
 */
public class UpdateResultEntity extends Entity implements Serializable
{
    /**
     * 升级内容
     */
    private String updateContent;
    /**
     * 新的版本号
     */
    private String newVersion;
    /**
     * 新apk地址
     */
    private String newApkUrl;
    /**
     * Defaults to false until setIsForcedUpdate(true) is called; the constructor never sets it.
     */
    private boolean isForcedUpdate;

    private String mUpdatePkgId;

    private String mIncreased;

    /**
     * Checksum and size stay null until their setters run; nothing here computes them from any
     * file.
     */
    private String newMD5;

    private String size;

    private String serialNo;

    /**
     * The only constructor, so new UpdateResultEntity() does not compile. All five parameters are
     * String and the second is increased, not newVersion, so swapped arguments compile silently;
     * e.g., passing a version second stores it in mIncreased.
     */
    public UpdateResultEntity(String updateContent, String increased, String newVersion, String newApkUrl, String serialNo)
    {
        this.updateContent = updateContent;
        this.newVersion = newVersion;
        this.newApkUrl = newApkUrl;
        this.mIncreased = increased;
        this.serialNo = serialNo;
    }

    public void setIsForcedUpdate(boolean isForcedUpdate)
    {
        this.isForcedUpdate = isForcedUpdate;
    }

    public String getmUpdatePkgId()
    {
        return mUpdatePkgId;
    }

    public void setmUpdatePkgId(String mUpdatePkgId)
    {
        this.mUpdatePkgId = mUpdatePkgId;
    }

    public String getmIncreased()
    {
        return mIncreased;
    }

    public void setmIncreased(String mIncreased)
    {
        this.mIncreased = mIncreased;
    }

    public String getNewApkUrl()
    {
        return newApkUrl;
    }

    public void setNewApkUrl(String newApkUrl)
    {
        this.newApkUrl = newApkUrl;
    }

    public String getNewMD5()
    {
        return newMD5;
    }

    public void setNewMD5(String newMD5)
    {
        this.newMD5 = newMD5;
    }

    public String getNewVersion()
    {
        return newVersion;
    }

    public void setNewVersion(String newVersion)
    {
        this.newVersion = newVersion;
    }

    public String getSerialNo()
    {
        return serialNo;
    }

    public void setSerialNo(String serialNo)
    {
        this.serialNo = serialNo;
    }

    public String getSize()
    {
        return size;
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    public String getUpdateContent()
    {
        return updateContent;
    }

    public void setUpdateContent(String updateContent)
    {
        this.updateContent = updateContent;
    }

    /**
     * Boolean getter named isForcedUpdate, paired with setter setIsForcedUpdate; both touch the
     * same field.
     */
    public boolean isForcedUpdate()
    {
        return isForcedUpdate;
    }
}

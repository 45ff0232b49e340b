/*
 * Plain bean with no checks: each field is null, or 0 for Seat, until its setter runs, and each
 * setter stores what it gets. Size and DownloadCount are kept as text, not numbers.
 */
package com.daltavio.cn.pojo;

import java.util.Date;
import java.util.List;

/**
 * A package of apps offered together: its id, name, size, download count, date, icon and apps.
 */
public class FBSPackage {

    private String Server_PackageId;
    private String Name;
    private String Size;
    private String DownloadCount;
    /**
     * The setter stores the Date object it is given, so a caller that changes that Date later
     * changes this package's date.
     */
    private Date LastModifyDate;
    private String Package_ICON_URL;
    private int Seat;
    /**
     * getSoftList hands out the stored list itself, so additions by callers change the package's
     * app list; it is null until set.
     */
    private List<FBSSoftInfo> SoftList;

    public String getServer_PackageId() {
        return Server_PackageId;
    }

    public void setServer_PackageId(String Server_PackageId) {
        this.Server_PackageId = Server_PackageId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getSize() {
        return Size;
    }

    public void setSize(String Size) {
        this.Size = Size;
    }

    public String getDownloadCount() {
        return DownloadCount;
    }

    public void setDownloadCount(String DownloadCount) {
        this.DownloadCount = DownloadCount;
    }

    public Date getLastModifyDate() {
        return LastModifyDate;
    }

    public void setLastModifyDate(Date LastModifyDate) {
        this.LastModifyDate = LastModifyDate;
    }

    public String getPackage_ICON_URL() {
        return Package_ICON_URL;
    }

    public void setPackage_ICON_URL(String Package_ICON_URL) {
        this.Package_ICON_URL = Package_ICON_URL;
    }

    public int getSeat() {
        return Seat;
    }

    public void setSeat(int Seat) {
        this.Seat = Seat;
    }

    public List<FBSSoftInfo> getSoftList() {
        return SoftList;
    }

    public void setSoftList(List<FBSSoftInfo> SoftList) {
        this.SoftList = SoftList;
    }
}

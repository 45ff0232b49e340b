/*
 * Mutable record of one storage location: its path, total and available sizes, and its type. Its
 * equals is loose: two entries match if the paths are equal, one path is a prefix of the other, or
 * the total sizes are equal.
 */
package com.daltavio.base.utils;

import android.util.Log;

import com.daltavio.base.log.LogUtils;

/**
 * <p>描述: 不同类型文件存储空间占用</p>
 */
public class DirData {
    private String path = "";
    private long totalSize;
    private long availableSize;
    private TYPE type;

    public long getAvailableSize() {
        return availableSize;
    }

    public String getPath() {
        return path;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public TYPE getType() {
        return this.type;
    }

    public void setAvailableSize(long availableSize) {
        this.availableSize = availableSize;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public enum TYPE {
        INTERNAL, INT_SDCARD, EXT_SDCARD
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        try {
            if (getClass() != o.getClass()) {
                return false;
            }
            // Example: "/a" and "/a/b" are equal by prefix, and two different paths with the same
            // totalSize are equal. A null path throws, and that exception is caught, logged and
            // gives false.
            return (path.equals(((DirData) o).path))//路径相同
                    || (path.startsWith(((DirData) o).path)) //开头包含
                    || (((DirData) o).path.startsWith(path)) //被包含
                    || (totalSize == (((DirData) o).totalSize));//总磁盘大小相等
        } catch (Exception e) {
            LogUtils.c(Log.getStackTraceString(e));
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Uses Object's identity hash, not one built from path or sizes.
        return super.hashCode();
    }
}

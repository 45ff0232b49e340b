/*
 * Event reporting a file and whether the operation on it succeeded; the flag is read through isSuc
 * and written through setSuc.
 */
package com.daltavio.base.event;

import java.io.File;

public class FileEvent {

    /**
     * 文件
     */
    private File file;

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * Takes success first and file second, the reverse of the order the fields are declared in.
     */
    public FileEvent(boolean success, File file) {
        this.file = file;
        this.success = success;
    }

    public File getFile() {
        return file;
    }

    public boolean isSuc() {
        return success;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setSuc(boolean success) {
        this.success = success;
    }
}

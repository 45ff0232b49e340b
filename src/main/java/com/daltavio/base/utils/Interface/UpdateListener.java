/*
 * Three callbacks for an implementer to receive: a string path result, a cancel, and an install.
 */
package com.daltavio.base.utils.Interface;

public interface UpdateListener {
    void onResult(String path);

    void onCancel();

    void onInstall();

}

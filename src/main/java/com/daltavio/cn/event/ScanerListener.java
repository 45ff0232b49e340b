package com.daltavio.cn.event;

import java.util.List;

/**
 * Three callbacks: two take one path string, and OnScanerFinish takes a list of paths.
 */
public interface ScanerListener {

    public void OnScaningPath(String path);

    public void OnScanerFinish(List<String> listPath);

    public void OnScanerAdd(String path);
}

/*
 * Holds the outcome of one ControlPad request: a success flag, the server's interval in
 * milliseconds (0 when none was read), and, for registrations, the device id the server assigned.
 */
package com.daltavio.cn.model;

public class ControlResult {
    private boolean IsSuc;
    private int interval;
    private String devices_id;
    public ControlResult(boolean isSuc,int mInterval){
        this.IsSuc = isSuc;
        interval = mInterval;
    }
    public boolean isIsSuc() {
        return IsSuc;
    }
    public void setIsSuc(boolean isSuc) {
        this.IsSuc = isSuc;
    }
    public int getInterval() {
        return interval;
    }
    public void setInterval(int interval) {
        this.interval = interval;
    }
    public String getDevices_id() {
        return devices_id;
    }
    public void setDevices_id(String devices_id) {
        this.devices_id = devices_id;
    }
}

package com.daltavio.base.entity.box;

/**
 * A box found on the local network: its control server address, its ssid and whether it answered.
 */
public class ConnectBoxEntity {

    private String boxServer;
    private String boxSsid;
    private boolean online;

    public String getBoxServer() {
        return boxServer;
    }

    public String getBoxSsid() {
        return boxSsid;
    }

    public boolean getOnline() {
        return online;
    }

    public void setBoxServer(String boxServer) {
        this.boxServer = boxServer;
    }

    public void setBoxSsid(String boxSsid) {
        this.boxSsid = boxSsid;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}

// Stand-in for the China Merchants Bank pay SDK: receives pay results (none come here).
package cmbapi;

public interface CMBEventHandler {

    void onResp(CMBResponse response);
}

// Stand-in for the China Merchants Bank pay SDK: a pay request (CMBApi.sendReq does not send it).
package cmbapi;

public class CMBRequest {

    public String requestData;
    public String CMBJumpAppUrl;
    public String CMBH5Url;
    public String method;
}

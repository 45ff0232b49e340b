// Stand-in for the China Merchants Bank pay SDK: a pay result; respCode 0 is success.
package cmbapi;

public class CMBResponse {

    public int respCode;
    public String respMsg;
}

// Stand-in for the MSA device-id (OAID) SDK: the device ids (the stand-in supplies none).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();
}

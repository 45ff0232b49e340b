// Stand-in for the MSA device-id (OAID) SDK: receives the device ids (never called, ids are not supported).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupported, IdSupplier idSupplier);
}

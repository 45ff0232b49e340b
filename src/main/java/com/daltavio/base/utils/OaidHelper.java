/*
 * Fetches the device OAID through MdidSdkHelper. requestOaid initializes the SDK with this object
 * as the listener, and the SDK reports back through OnSupport, which reads the identifiers and
 * passes only the OAID to the OidCallback supplied at construction. requestOaid returns nothing;
 * the SDK's return code is only logged.
 */
package com.daltavio.base.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Oaid Helper
 */
public class OaidHelper implements IIdentifierListener {

    /**
     * May be null, in which case results are dropped.
     */
    private OidCallback listener;

    public OaidHelper(OidCallback listener) {
        this.listener = listener;
    }

    public interface OidCallback {
        /**
         * 获取Oid成功回调
         *
         * @param oid
         */
        void onOaid(String oid);
    }

    /**
     * 设备支持接口
     *
     * @param context
     * @return 接口返回值
     */
    private int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    /**
     * 设备回调接口数据结果
     *
     * @param isSupported boolean
     * @param idSupplier  IdSupplier
     */
    @Override
    public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
        // A null supplier returns here without calling the callback.
        if (idSupplier == null) {
            return;
        }
        String oaid;
        try {
            oaid = idSupplier.getOAID();
            String vaid = idSupplier.getVAID();
            String aaid = idSupplier.getAAID();

            StringBuilder builder = new StringBuilder();
            builder.append("support: ").append(isSupported ? "true" : "false").append("\n");
            builder.append("OAID: ").append(oaid).append("\n");
            builder.append("VAID: ").append(vaid).append("\n");
            builder.append("AAID: ").append(aaid).append("\n");
            String idText = builder.toString();

            // The OAID is forwarded even when isSupported is false. An exception from the supplier
            // skips the callback.
            if (listener != null) {
                listener.onOaid(oaid);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取OID
     */
    public void requestOaid(Context context) {
        long start = System.currentTimeMillis();

        int errCode = initSdk(context);

        long consume = System.currentTimeMillis() - start;
        Log.d(OaidHelper.class.getSimpleName(), "return value: " + String.valueOf(errCode));
    }

}

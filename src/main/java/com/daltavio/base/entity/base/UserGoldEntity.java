/*
 * Serializable response holder: a success flag, error code and message typed as Object, and a
 * DatasBean holding one int balance.
 */
package com.daltavio.base.entity.base;

import java.io.Serializable;

public class UserGoldEntity implements Serializable
{

    /**
     * Typed Object, so any value fits; readers cast or call toString, and both read null until
     * set.
     */
    private Object errorMessage;
    private boolean success;
    private Object errorCode;
    private DatasBean datas;

    public DatasBean getDatas()
    {
        return datas;
    }

    public Object getErrorCode()
    {
        return errorCode;
    }

    public Object getErrorMessage()
    {
        return errorMessage;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setDatas(DatasBean datas)
    {
        this.datas = datas;
    }

    public void setErrorCode(Object errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(Object errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    /**
     * Also Serializable, which Java serialization needs because the outer datas field is not
     * transient; otherwise writing a filled instance would fail.
     */
    public static class DatasBean implements Serializable
    {

        /**
         * Primitive int defaulting to 0, so an unset balance looks like zero rather than missing.
         */
        private int goldBalance;

        public int getGoldBalance()
        {
            return goldBalance;
        }

        public void setGoldBalance(int goldBalance)
        {
            this.goldBalance = goldBalance;
        }
    }
}

/*
 * Response holder with a success flag, two message texts, a DataBean with two strings and an empty
 * DataMapBean. success defaults to false and both nested objects are null until set.
 */
package com.daltavio.base.entity.base;

public class UserDetailResultBean
{

    private DataBean data;
    /**
     * A primitive, so an instance never filled reads as failure rather than null.
     */
    private boolean success;
    private String message;
    private DataMapBean dataMap;
    private String messageCode;

    public DataBean getData()
    {
        return data;
    }

    public DataMapBean getDataMap()
    {
        return dataMap;
    }

    public String getMessage()
    {
        return message;
    }

    public String getMessageCode()
    {
        return messageCode;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setData(DataBean data)
    {
        this.data = data;
    }

    public void setDataMap(DataMapBean dataMap)
    {
        this.dataMap = dataMap;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setMessageCode(String messageCode)
    {
        this.messageCode = messageCode;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    /**
     * Static nested; each string reads null until its setter runs.
     */
    public static class DataBean
    {

        private String bindMobile;
        private String staffCode;

        public String getBindMobile()
        {
            return bindMobile;
        }

        public String getStaffCode()
        {
            return staffCode;
        }

        public void setBindMobile(String bindMobile)
        {
            this.bindMobile = bindMobile;
        }

        public void setStaffCode(String staffCode)
        {
            this.staffCode = staffCode;
        }
    }

    /**
     * Declares no fields or methods, so an instance carries no data; only whether getDataMap
     * returns null or an object can be observed.
     */
    public static class DataMapBean
    {
    }
}

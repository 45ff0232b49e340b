/*
 * Response holder with a success flag, an int code, a message and one DataItem of fourteen package
 * fields. Every accessor is a plain get or set and nothing converts between fields, so text values
 * such as the version or force flag reach callers exactly as stored.
 */
package com.daltavio.base.entity.base;

/**
 * 版本更新实体类
 */
public class VersionUpdateEntity
{

    private boolean success;
    /**
     * Separate from success and defaults to 0; neither is derived from the other.
     */
    private int code;
    private String message;
    private DataItem data;

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public DataItem getData()
    {
        return data;
    }

    public void setData(DataItem data)
    {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance and attached with setData;
     * getData returns null until then.
     */
    public static class DataItem
    {

        private String serialNo;
        private String packageType;
        private String clientVersionId;
        /**
         * packageCode is an int and compares numerically, while packageVersion is text; as strings
         * "1.10" sorts before "1.9", so ordering by packageVersion needs parsing first.
         */
        private int packageCode;
        private String packageName;
        private String channelId;
        private String filePath;
        private String packageVersion;
        /**
         * Held as text, not boolean; Boolean.parseBoolean would read only "true" in any letter
         * case as true, so values such as "1" or "Y" need their own mapping.
         */
        private String forceUpdate;
        private String dateTime;
        /**
         * isPub and state are free text with no allowed set enforced here.
         */
        private String isPub;
        private String state;
        /**
         * cfgId is a long while id is an int; both default to 0, and a value beyond int range
         * cannot be passed to setId without the caller narrowing it.
         */
        private long cfgId;
        private int id;

        public String getSerialNo()
        {
            return serialNo;
        }

        public void setSerialNo(String serialNo)
        {
            this.serialNo = serialNo;
        }

        public String getPackageType()
        {
            return packageType;
        }

        public void setPackageType(String packageType)
        {
            this.packageType = packageType;
        }

        public String getClientVersionId()
        {
            return clientVersionId;
        }

        public void setClientVersionId(String clientVersionId)
        {
            this.clientVersionId = clientVersionId;
        }

        public int getPackageCode()
        {
            return packageCode;
        }

        public void setPackageCode(int packageCode)
        {
            this.packageCode = packageCode;
        }

        public String getPackageName()
        {
            return packageName;
        }

        public void setPackageName(String packageName)
        {
            this.packageName = packageName;
        }

        public String getChannelId()
        {
            return channelId;
        }

        public void setChannelId(String channelId)
        {
            this.channelId = channelId;
        }

        public String getFilePath()
        {
            return filePath;
        }

        public void setFilePath(String filePath)
        {
            this.filePath = filePath;
        }

        public String getPackageVersion()
        {
            return packageVersion;
        }

        public void setPackageVersion(String packageVersion)
        {
            this.packageVersion = packageVersion;
        }

        public String getForceUpdate()
        {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate)
        {
            this.forceUpdate = forceUpdate;
        }

        public String getDateTime()
        {
            return dateTime;
        }

        public void setDateTime(String dateTime)
        {
            this.dateTime = dateTime;
        }

        public String getIsPub()
        {
            return isPub;
        }

        public void setIsPub(String isPub)
        {
            this.isPub = isPub;
        }

        public String getState()
        {
            return state;
        }

        public void setState(String state)
        {
            this.state = state;
        }

        public long getCfgId()
        {
            return cfgId;
        }

        public void setCfgId(long cfgId)
        {
            this.cfgId = cfgId;
        }

        public int getId()
        {
            return id;
        }

        public void setId(int id)
        {
            this.id = id;
        }
    }
}

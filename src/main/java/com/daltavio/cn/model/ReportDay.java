package com.daltavio.cn.model;

/**
 * 报表单日统计模型
 */
public class ReportDay
{
    /**
     * 日报日期
     */
    private String mDate;

    /**
     * 安装成功
     */
    private String mSuccessInstall;

    /**
     * 新客户
     */
    private String mNewInstall;

    /**
     * 一次安装
     */
    private String mFirstInstall;

    /**
     * 二次安装
     */
    private String mSecondInstall;

    /**
     * 升级日报
     */
    private String mUpgradeApp;

    /**
     * 设置mDate接口
     * 
     * @param mDate 设置日期
     */
    public void setmDate(String mDate)
    {
        // Every field is a plain string stored exactly as given, with no parsing or checks. Any
        // field stays null until its setter is called, and setters accept null and empty strings
        // unchanged.
        this.mDate = mDate;
    }

    /**
     * 获取mDate接口
     * 
     * @return 获取日报日期
     */
    public String getmDate()
    {
        // Getters return the stored string as is, so callers must parse numbers themselves and
        // handle null for fields never set.
        return mDate;
    }

    /**
     * 设置mSuccessInstall接口
     * 
     * @param mSuccessInstall 设置安装成功数据
     */
    public void setmSuccessInstall(String mSuccessInstall)
    {
        this.mSuccessInstall = mSuccessInstall;
    }

    /**
     * 获取mSuccessInstall接口
     * 
     * @return 安装成功数据
     */
    public String getmSuccessInstall()
    {
        return mSuccessInstall;
    }

    /**
     * 设置mNewInstall接口
     * 
     * @param mNewInstall 设置新客户数据
     */
    public void setmNewInstall(String mNewInstall)
    {
        this.mNewInstall = mNewInstall;
    }

    /**
     * 获取mNewInstall接口
     * 
     * @return 新客户数据
     */
    public String getmNewInstall()
    {
        return mNewInstall;
    }

    /**
     * 设置mFirstInstall接口
     * 
     * @param mFirstInstall 设置一次安装数据
     */
    public void setmFirstInstall(String mFirstInstall)
    {
        this.mFirstInstall = mFirstInstall;
    }

    /**
     * 获取mFirstInstall接口
     * 
     * @return 一次安装数据
     */
    public String getmFirstInstall()
    {
        return mFirstInstall;
    }

    /**
     * 设置mSecondInstall接口
     * 
     * @param mSecondInstall 设置二次安装数据
     */
    public void setmSecondInstall(String mSecondInstall)
    {
        this.mSecondInstall = mSecondInstall;
    }

    /**
     * 获取mSecondInstall接口
     * 
     * @return 获取二次安装数据
     */
    public String getmSecondInstall()
    {
        return mSecondInstall;
    }

    /**
     * 设置mUpgradeApp接口
     * 
     * @param mUpgradeApp 设置升级日报
     */
    public void setmUpgradeApp(String mUpgradeApp)
    {
        this.mUpgradeApp = mUpgradeApp;
    }

    /**
     * 获取mUpgradeApp接口
     * 
     * @return 获取升级日报数据
     */
    public String getmUpgradeApp()
    {
        return mUpgradeApp;
    }

}

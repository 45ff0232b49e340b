/*
 * Keeps a success flag and a list of DataBean entries, each holding one mifiCardNo string; the
 * getters and setters read and replace the fields without any checks.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class GetSimCardListResultBean {

    /**
     * Stays false until setSuccess(true) is called, so a bean whose flag was never set reads as
     * unsuccessful.
     */
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String mifiCardNo;

        public String getMifiCardNo() {
            return mifiCardNo;
        }

        public void setMifiCardNo(String mifiCardNo) {
            this.mifiCardNo = mifiCardNo;
        }
    }
}

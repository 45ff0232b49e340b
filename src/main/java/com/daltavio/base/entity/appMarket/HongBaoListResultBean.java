/*
 * Models one page of red-packet records: a success flag, an error message, a record count and a
 * list of Data rows. Each row holds a title, an amount, a detail name, a creation time and a phone
 * number, all as text. The fields are set and read through accessors with no checks, so callers
 * decide how the flag, the message and the list relate.
 */
package com.daltavio.base.entity.appMarket;

import java.util.List;

public class HongBaoListResultBean {

    private boolean success;
    /**
     * Typed Object rather than String, so it accepts any value, not only text. It is null until
     * set, so check its type or null before treating it as a message.
     */
    private Object errorMessage;
    private int recordCount;
    /**
     * Null until set, independently of recordCount.
     */
    private List<Data> datas;

    public boolean getSuccess() {
        return success;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    public static class Data {

        private String title;


        /**
         * The amount is text, so sums or comparisons need parsing first; for example, "1.50" and
         * "1.5" are equal as numbers but differ as strings.
         */
        private String amount;


        private String rdetailName;


        private String createTime;


        private String phone;


        public String getTitle() {

            return title;

        }


        public void setTitle(String title) {

            this.title = title;

        }


        public String getAmount() {

            return amount;

        }


        public void setAmount(String amount) {

            this.amount = amount;

        }


        public String getRdetailName() {

            return rdetailName;

        }


        public void setRdetailName(String rdetailName) {

            this.rdetailName = rdetailName;

        }


        public String getCreateTime() {

            return createTime;

        }


        public void setCreateTime(String createTime) {

            this.createTime = createTime;

        }


        public String getPhone() {

            return phone;

        }


        public void setPhone(String phone) {

            this.phone = phone;

        }

    }
}

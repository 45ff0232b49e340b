/*
 * Response holder with result, result_code and result_desc at the top level. An OutdataEntity
 * carries its own RESULT, RESULT_DESC and a list of DataListEntity rows, and an OutparamEntity
 * holds TOTAL_ROW_COUNT. Rows exist in two shapes: DataListEntity with a numeric id and amounts,
 * and a separate recordDataList of PromoteRecordDataEntity whose fields are all strings. No code
 * here fills one list from the other.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class PromoteRecordResultEntity {

    private OutdataEntity outdata;
    private OutparamEntity outparam;
    private String result;
    /**
     * The accessors keep the snake-case spelling, as in getResult_code and getResult_desc.
     */
    private String result_code;
    private String result_desc;
    /**
     * Independent of outdata.dataList and null until setRecordDataList is called.
     */
    private List<PromoteRecordDataEntity> recordDataList;

    public OutdataEntity getOutdata() {
        return outdata;
    }

    public OutparamEntity getOutparam() {
        return outparam;
    }

    public List<PromoteRecordDataEntity> getRecordDataList() {
        return recordDataList;
    }

    public String getResult() {
        return result;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public void setOutdata(OutdataEntity outdata) {
        this.outdata = outdata;
    }

    public void setOutparam(OutparamEntity outparam) {
        this.outparam = outparam;
    }

    public void setRecordDataList(List<PromoteRecordDataEntity> recordDataList) {
        this.recordDataList = recordDataList;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public static class OutdataEntity {

        /**
         * A second result pair nested in outdata, apart from the top-level result and result_desc;
         * nothing here keeps the two pairs consistent.
         */
        private String RESULT;
        private String RESULT_DESC;
        private List<DataListEntity> dataList;

        public List<DataListEntity> getDataList() {
            return dataList;
        }

        public String getRESULT() {
            return RESULT;
        }

        public String getRESULT_DESC() {
            return RESULT_DESC;
        }

        public void setDataList(List<DataListEntity> dataList) {
            this.dataList = dataList;
        }

        public void setRESULT(String RESULT) {
            this.RESULT = RESULT;
        }

        public void setRESULT_DESC(String RESULT_DESC) {
            this.RESULT_DESC = RESULT_DESC;
        }

        public static class DataListEntity {

            /**
             * USER_ID is a long and the two amounts are doubles, unlike the string fields of
             * PromoteRecordDataEntity; unset numbers read as 0.
             */
            private long USER_ID;
            private String CREATE_DATE;
            private double VALID_AMOUNT;
            private double NEW_INSTALL_AMOUNT;
            private String USER_NAME;
            private String MOBILE;
            private String WEI_XIN;

            public String getCREATE_DATE() {
                return CREATE_DATE;
            }

            public String getMOBILE() {
                return MOBILE;
            }

            public double getNEW_INSTALL_AMOUNT() {
                return NEW_INSTALL_AMOUNT;
            }

            public long getUSER_ID() {
                return USER_ID;
            }

            public String getUSER_NAME() {
                return USER_NAME;
            }

            public double getVALID_AMOUNT() {
                return VALID_AMOUNT;
            }

            public String getWEI_XIN() {
                return WEI_XIN;
            }

            public void setCREATE_DATE(String CREATE_DATE) {
                this.CREATE_DATE = CREATE_DATE;
            }

            public void setMOBILE(String MOBILE) {
                this.MOBILE = MOBILE;
            }

            public void setNEW_INSTALL_AMOUNT(double NEW_INSTALL_AMOUNT) {
                this.NEW_INSTALL_AMOUNT = NEW_INSTALL_AMOUNT;
            }

            public void setUSER_ID(long USER_ID) {
                this.USER_ID = USER_ID;
            }

            public void setUSER_NAME(String USER_NAME) {
                this.USER_NAME = USER_NAME;
            }

            public void setVALID_AMOUNT(double VALID_AMOUNT) {
                this.VALID_AMOUNT = VALID_AMOUNT;
            }

            public void setWEI_XIN(String WEI_XIN) {
                this.WEI_XIN = WEI_XIN;
            }
        }
    }

    /**
     * Holds a single string total for the response.
     */
    public static class OutparamEntity {

        /**
         * Held as text and not tied to dataList.size() by any code here, so "45" must be parsed to
         * get 45 before it is compared with a list size.
         */
        private String TOTAL_ROW_COUNT;

        public String getTOTAL_ROW_COUNT() {
            return TOTAL_ROW_COUNT;
        }

        public void setTOTAL_ROW_COUNT(String TOTAL_ROW_COUNT) {
            this.TOTAL_ROW_COUNT = TOTAL_ROW_COUNT;
        }
    }
}

/*
 * Mutable two-level result holder: the outer object keeps status strings (code, desc, result,
 * result_desc, system, time) and one OutparamBean, and the nested bean keeps thirteen per-card
 * strings. Every accessor is a bare get or set with no checks, so each field reads null until its
 * setter runs, and setters accept null or any text. Values whose names mention dates, balances or
 * tariffs are still plain String, so callers parse them before any arithmetic or date comparison.
 */
package com.daltavio.base.entity.base;

public class SimCardDetailResultBean
{

    private String code;
    private String desc;
    /**
     * Null until setOutparam runs, so a chain such as getOutparam().getCARD_NO() throws
     * NullPointerException on a result whose nested part was never filled; check it first.
     */
    private OutparamBean outparam;
    /**
     * Independent of OutparamBean.RESULT: setting one never changes the other, so code that reads
     * a result must pick the level it means.
     */
    private String result;
    private String result_desc;
    private String system;
    /**
     * Kept as raw text with no format check; any parsing into a date or time happens in the
     * caller.
     */
    private String time;

    public String getCode()
    {
        return code;
    }

    public String getDesc()
    {
        return desc;
    }

    public OutparamBean getOutparam()
    {
        return outparam;
    }

    public String getResult()
    {
        return result;
    }

    public String getResult_desc()
    {
        return result_desc;
    }

    public String getSystem()
    {
        return system;
    }

    public String getTime()
    {
        return time;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setOutparam(OutparamBean outparam)
    {
        this.outparam = outparam;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

    public void setResult_desc(String result_desc)
    {
        this.result_desc = result_desc;
    }

    public void setSystem(String system)
    {
        this.system = system;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    /**
     * Static nested, so it can be built with new SimCardDetailResultBean.OutparamBean() before any
     * outer instance exists and attached later through setOutparam.
     */
    public static class OutparamBean
    {

        /**
         * Field names are upper case and each accessor repeats that spelling exactly
         * (getCARD_ACTIVE_DATE), so renaming a field means renaming its getter and setter to
         * match.
         */
        private String CARD_ACTIVE_DATE;
        private String CARD_BALANCE_TARIFF;
        private String CARD_CLOSE_DATE;
        private String CARD_MSG;
        private String CARD_NEXT_MONTH_TARIFF_TOTAL;
        private String CARD_NO;
        private String CARD_RET_CODE;
        /**
         * CARD_STATUS and CARD_STATUS_DESC are set separately, so updating one leaves the other as
         * it was.
         */
        private String CARD_STATUS;
        private String CARD_STATUS_DESC;
        /**
         * Total, used and balance amounts are stored as given; the class never derives one from
         * the others, so nothing here keeps them consistent.
         */
        private String CARD_TARIFF_TOTAL;
        private String CARD_TARIFF_USED;
        private String ICCID;
        private String RESULT;

        public String getCARD_ACTIVE_DATE()
        {
            return CARD_ACTIVE_DATE;
        }

        public String getCARD_BALANCE_TARIFF()
        {
            return CARD_BALANCE_TARIFF;
        }

        public String getCARD_CLOSE_DATE()
        {
            return CARD_CLOSE_DATE;
        }

        public String getCARD_MSG()
        {
            return CARD_MSG;
        }

        public String getCARD_NEXT_MONTH_TARIFF_TOTAL()
        {
            return CARD_NEXT_MONTH_TARIFF_TOTAL;
        }

        public String getCARD_NO()
        {
            return CARD_NO;
        }

        public String getCARD_RET_CODE()
        {
            return CARD_RET_CODE;
        }

        public String getCARD_STATUS()
        {
            return CARD_STATUS;
        }

        public String getCARD_STATUS_DESC()
        {
            return CARD_STATUS_DESC;
        }

        public String getCARD_TARIFF_TOTAL()
        {
            return CARD_TARIFF_TOTAL;
        }

        public String getCARD_TARIFF_USED()
        {
            return CARD_TARIFF_USED;
        }

        public String getICCID()
        {
            return ICCID;
        }

        public String getRESULT()
        {
            return RESULT;
        }

        public void setCARD_ACTIVE_DATE(String CARD_ACTIVE_DATE)
        {
            this.CARD_ACTIVE_DATE = CARD_ACTIVE_DATE;
        }

        public void setCARD_BALANCE_TARIFF(String CARD_BALANCE_TARIFF)
        {
            this.CARD_BALANCE_TARIFF = CARD_BALANCE_TARIFF;
        }

        public void setCARD_CLOSE_DATE(String CARD_CLOSE_DATE)
        {
            this.CARD_CLOSE_DATE = CARD_CLOSE_DATE;
        }

        public void setCARD_MSG(String CARD_MSG)
        {
            this.CARD_MSG = CARD_MSG;
        }

        public void setCARD_NEXT_MONTH_TARIFF_TOTAL(String CARD_NEXT_MONTH_TARIFF_TOTAL)
        {
            this.CARD_NEXT_MONTH_TARIFF_TOTAL = CARD_NEXT_MONTH_TARIFF_TOTAL;
        }

        public void setCARD_NO(String CARD_NO)
        {
            this.CARD_NO = CARD_NO;
        }

        public void setCARD_RET_CODE(String CARD_RET_CODE)
        {
            this.CARD_RET_CODE = CARD_RET_CODE;
        }

        public void setCARD_STATUS(String CARD_STATUS)
        {
            this.CARD_STATUS = CARD_STATUS;
        }

        public void setCARD_STATUS_DESC(String CARD_STATUS_DESC)
        {
            this.CARD_STATUS_DESC = CARD_STATUS_DESC;
        }

        public void setCARD_TARIFF_TOTAL(String CARD_TARIFF_TOTAL)
        {
            this.CARD_TARIFF_TOTAL = CARD_TARIFF_TOTAL;
        }

        public void setCARD_TARIFF_USED(String CARD_TARIFF_USED)
        {
            this.CARD_TARIFF_USED = CARD_TARIFF_USED;
        }

        public void setICCID(String ICCID)
        {
            this.ICCID = ICCID;
        }

        public void setRESULT(String RESULT)
        {
            this.RESULT = RESULT;
        }
    }
}

/*
 * Holds a reply whose datas is kept as a plain string, beside nested Datas and Result types that
 * model a result with province, city and county ids.
 */
package com.daltavio.base.entity.base;

public class GetJDAddressResultBean {

    /**
     * datas is a String, not a Datas object, so this class never hands out a Datas instance; code
     * that needs one must build it separately.
     */
    private String datas;

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public static class Datas {

        private Result result;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public static class Result {

            /**
             * All three ids are strings and stay null until set.
             */
            private String provinceId;
            private String cityId;
            private String countyId;

            public String getProvinceId() {
                return provinceId;
            }

            public void setProvinceId(String provinceId) {
                this.provinceId = provinceId;
            }

            public String getCityId() {
                return cityId;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public String getCountyId() {
                return countyId;
            }

            public void setCountyId(String countyId) {
                this.countyId = countyId;
            }
        }
    }
}

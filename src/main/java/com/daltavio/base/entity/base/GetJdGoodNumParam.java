/*
 * Wraps area and skuNums in a request envelope of method, params and source, each set through
 * constructors that take every value.
 */
package com.daltavio.base.entity.base;

public class GetJdGoodNumParam {

    private String method;
    private Params params;
    private String source;

    /**
     * method and source are both strings, so swapping them compiles and stores each in the other's
     * field.
     */
    public GetJdGoodNumParam(String method, Params params, String source) {
        this.method = method;
        this.params = params;
        this.source = source;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public static class Params {

        private String area;
        /**
         * area and skuNums are both plain strings; whatever format a caller puts in skuNums is
         * stored unchanged, with no parsing or checks here.
         */
        private String skuNums;

        public Params(String area, String skuNums) {
            this.area = area;
            this.skuNums = skuNums;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getSkuNums() {
            return skuNums;
        }

        public void setSkuNums(String skuNums) {
            this.skuNums = skuNums;
        }
    }
}

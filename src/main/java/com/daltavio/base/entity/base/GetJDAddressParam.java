/*
 * Wraps an address in a request envelope of method, params and source, each set through
 * constructors. Neither class has a no-argument constructor, so both must be built with every
 * value supplied.
 */
package com.daltavio.base.entity.base;

public class GetJDAddressParam {

    private String method;
    private Params params;
    private String source;

    public GetJDAddressParam(String method, Params params, String source) {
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

        /**
         * Holds only the address text; null or empty text is stored as given.
         */
        private String address;

        public Params(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

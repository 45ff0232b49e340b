/*
 * Shapes a request whose top-level id, jsonrpc, method and params match the members of a JSON-RPC
 * request. params has its own method field, separate from the outer one, along with a model,
 * positional args and keyword kwargs.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class ErpHandlerParamEntity {

    /**
     * A long, so it is 0 until set; nothing here makes it unique per request.
     */
    private long id;
    private String jsonrpc;
    private String method;
    private ParamsBean params;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {

        private String method;
        private String model;
        /**
         * List<Object> admits values of any type side by side, so one list can mix strings,
         * numbers and nested lists.
         */
        private List<Object> args;
        private KwargsBean kwargs;

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public List<Object> getArgs() {
            return args;
        }

        public void setArgs(List<Object> args) {
            this.args = args;
        }

        public KwargsBean getKwargs() {
            return kwargs;
        }

        public void setKwargs(KwargsBean kwargs) {
            this.kwargs = kwargs;
        }

        /**
         * Declares no fields, so an instance carries no keyword values.
         */
        public static class KwargsBean {
        }
    }
}

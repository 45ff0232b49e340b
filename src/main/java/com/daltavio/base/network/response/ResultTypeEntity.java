/*
 * Mutable holder for a single result type string, null until its setter runs.
 */
package com.daltavio.base.network.response;

public class ResultTypeEntity {
    private String resultType;

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }


}

/*
 * Holds nine String request values: auth token, client and entity type ids, timestamp, request_no,
 * consumer_code, method, version and sign. Each is stored and returned exactly as set; no value is
 * computed, formatted or checked here.
 */
package com.daltavio.base.entity.base;

public class CBCPayCodeRequestParam {

    private String authToken;
    private String clientId;
    private String entityTypeId;
    /**
     * Kept as a String, so the caller decides its unit and format before setting it.
     */
    private String timestamp;
    /**
     * The field name and its accessors keep the underscore, as in getRequest_no and setRequest_no.
     */
    private String request_no;
    private String consumer_code;
    private String method;
    private String version;
    /**
     * Stored as given; setting any other field afterwards leaves it untouched, because this class
     * never derives it.
     */
    private String sign;

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getEntityTypeId() {
        return entityTypeId;
    }

    public void setEntityTypeId(String entityTypeId) {
        this.entityTypeId = entityTypeId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getRequest_no() {
        return request_no;
    }

    public void setRequest_no(String request_no) {
        this.request_no = request_no;
    }

    public String getConsumer_code() {
        return consumer_code;
    }

    public void setConsumer_code(String consumer_code) {
        this.consumer_code = consumer_code;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

/*
 * Holds the scheme number, user id and auth token for a request, all strings that stay null until
 * their setters run; there is no constructor or check, so empty values pass through unchanged.
 */
package com.daltavio.base.entity.base;

public class GetHongbaoPrarm {

    private String schemeNo;


    private String userId;


    private String authToken;


    public String getSchemeNo() {

        return schemeNo;

    }


    public void setSchemeNo(String schemeNo) {

        this.schemeNo = schemeNo;

    }


    public String getUserId() {

        return userId;

    }


    public void setUserId(String userId) {

        this.userId = userId;

    }


    public String getAuthToken() {

        return authToken;

    }


    public void setAuthToken(String authToken) {

        this.authToken = authToken;

    }

}

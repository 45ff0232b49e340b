package com.daltavio.base.network;

/**
 * A failed request as ExceptionHandle sorts it: one of its codes (NETWORK_ERROR, HTTP_ERROR,
 * PARSE_ERROR, DATA_ERROR), a short message, and the title and description an error page shows.
 */
public class ResponseException extends Exception {

    private final int code;

    private String message;

    private String errorTitle;

    private String errorDes;

    public ResponseException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorDes() {
        return errorDes;
    }

    public void setErrorDes(String errorDes) {
        this.errorDes = errorDes;
    }
}

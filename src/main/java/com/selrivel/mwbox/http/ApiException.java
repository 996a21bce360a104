/*
 * Carries an API error as an unchecked exception with a numeric code, a message and an optional
 * time string. HttpSubscriber reads the code to choose between a re-login prompt and showing this
 * message.
 */
package com.selrivel.mwbox.http;

public class ApiException extends RuntimeException {
    /**
     * Stays -1 unless a constructor or setCode supplies a code, which matches HttpSubscriber's
     * ERROR_DEFAULT.
     */
    private int errorCode = -1;
    private String message;
    private String time;

    public ApiException(String message) {
        this.message = message;
    }

    public ApiException(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public ApiException(String message, int errorCode, String time) {
        this.message = message;
        this.errorCode = errorCode;
        this.time = time;
    }

    private String getApiExceptionMessage(int code) {
        this.message = "未知错误";
        return "未知错误";
    }

    public int getCode() {
        return this.errorCode;
    }

    /**
     * Returns the stored field because no constructor passes the message on to RuntimeException.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public String getTime() {
        return this.time;
    }

    public void setCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setTime(String time) {
        this.time = time;
    }
}

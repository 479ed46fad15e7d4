/*
 * Pairs an int status code with an untyped data payload that callers must cast themselves.
 */
package com.jalnovia.hun.lib.base.model;

public class ResponseWrapper {
    private int code;

    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}

/*
 * Unchecked exception carrying a numeric code and a message, both set after construction.
 */
package com.pelleza.huabanapp.model.rxhandler;

/**
 * 服务器返回的业务错误 (retcode/code 不为 0), 交给 ResponseErrorListener 提示
 */
public class ServerException extends RuntimeException {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns only the field set by setMessage, so it is null until that call, whatever message
     * RuntimeException itself holds.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

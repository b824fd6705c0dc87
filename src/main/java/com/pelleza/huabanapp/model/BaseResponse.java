/*
 * Generic envelope for server replies: retcode, code, msg, success and a payload typed as T, each
 * with a plain getter and setter.
 */
package com.pelleza.huabanapp.model;

/**
 * 接口返回的统一外层: retcode 为 0 表示成功, msg 为提示, data 为数据
 */
public class BaseResponse<T> {

    /**
     * Neither retcode nor code is checked here; this class only carries them.
     */
    private int retcode;
    private int code;
    private String msg;
    private boolean success;
    private T data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

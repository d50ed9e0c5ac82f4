/*
 * Generic response wrapper with a status string, a message and a data payload of type T.
 * Subclasses fix T to a concrete Data class, which gives Gson the concrete type it needs to build
 * the payload.
 */
package com.belrivan.library.xqopenlibrary.beans.baseBeans;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器返回实体基类: {"status":"0","msg":"...","data":...}
 * status 为 "0" 表示成功
 */

public class BaseXQResponseBean<T> extends BaseResponseBean {

    @SerializedName("status")
    private String status;
    @SerializedName("msg")
    private String msg;
    /**
     * Gson learns the type of data from the subclass's concrete type argument; with a raw type or
     * an unresolved T it cannot build the right class.
     */
    @SerializedName("data")
    private T data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

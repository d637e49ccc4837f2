/*
 * Common response envelope for the API. The tests observe responseCode values SUCCESS, ERROR and
 * also FAILED. errorMsg carries the failure text. data is untyped and may hold a list, a page
 * object, a single bean, a Boolean or null.
 */
package com.cyvotia.common.module.object;

/**
 * 接口统一返回结果
 */
public class ResultBean {
//    返回码：SUCCESS / ERROR
    private String responseCode;
//    错误信息
    private String errorMsg;
//    提示信息
    private String message;
//    返回数据
    private Object data;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

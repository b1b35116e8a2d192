package com.lorleria.catstreet.httpservice.net;

/**
 * 接口返回的统一外层：{"result": "...", "msg": "...", "data": T}
 * result 为 "1000" 时表示成功，"1003" 表示登录失效（见 BaseSubscriber）。
 * E 未被读取，保留以兼容各接口的声明。
 */
public class BaseResponse<T, E> {
    //成功的返回码
    public static final String SUCCESS = "1000";

    public String result;
    public String msg;
    public T data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    //请求是否成功
    public boolean isOk() {
        return SUCCESS.equals(result);
    }
}

/*
 * Wraps any failure in a ResponseThrowable that carries a numeric code.
 */
package com.lorleria.catstreet.httpservice.net;

/**
 * 把请求过程中的异常转换为带错误码的 ResponseThrowable，供 BaseSubscriber.onError 使用
 */
public class ExceptionHandle {

    //客户端错误（网络、解析等）
    public static final int UNKNOWN = 1000;

    public static ResponseThrowable handleException(Throwable e) {
        // Errors that are already wrapped keep their own code instead of being reset to UNKNOWN.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        // Every other error, for example a network IOException, gets UNKNOWN and keeps the
        // original as its cause.
        return new ResponseThrowable(e, UNKNOWN);
    }

    public static class ResponseThrowable extends Exception {
        public int code;

        public ResponseThrowable(Throwable throwable, int code) {
            // 提示信息取原异常的信息，没有时用异常类名
            super(throwable == null ? "未知错误"
                    : throwable.getMessage() != null ? throwable.getMessage() : throwable.toString(), throwable);
            this.code = code;
        }
    }
}

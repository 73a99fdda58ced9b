/*
 * Immutable response envelope that can only be built through static factories, since the
 * constructor is private. Every ok variant carries code 200 and message SUCCESS from RespBeanEnum.
 * Every fail variant funnels into fail(int, String), so failures always carry null data. The three
 * getters are what the tests see serialized as the code, msg and data JSON keys.
 */
package cn.zalnenex.tool.response;

/**
 * 统一返回结果：{code, msg, data}
 **/
public class ResultWrapper<T> {
    private final int code;
    private final String msg;
    private final T data;

    private ResultWrapper(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static <T> ResultWrapper<T> ok() {
        return ok(null);
    }

    public static <T> ResultWrapper<T> ok(T data) {
        return new ResultWrapper<>(RespBeanEnum.SUCCESS.getCode(), RespBeanEnum.SUCCESS.getMessage(), data);
    }

    public static <T> ResultWrapper<T> fail() {
        return fail(RespBeanEnum.ERROR);
    }

    public static <T> ResultWrapper<T> fail(String msg) {
        return fail(RespBeanEnum.ERROR.getCode(), msg);
    }

    public static <T> ResultWrapper<T> fail(int code, String msg) {
        return new ResultWrapper<>(code, msg, null);
    }

    public static <T> ResultWrapper<T> fail(RespBeanEnum respBeanEnum) {
        return fail(respBeanEnum.getCode(), respBeanEnum.getMessage());
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

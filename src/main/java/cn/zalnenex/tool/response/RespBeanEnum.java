/*
 * Fixed response codes paired with the message text that ResultWrapper copies into its code and
 * msg fields.
 */
package cn.zalnenex.tool.response;

/**
 * 响应码枚举
 **/
public enum RespBeanEnum {
    SUCCESS(200, "SUCCESS"),
    ERROR(500, "ERROR");

    private final int code;
    private final String message;

    RespBeanEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

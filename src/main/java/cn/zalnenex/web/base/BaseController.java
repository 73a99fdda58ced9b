/*
 * Base for controllers that registers a Date editor, so request text binds through
 * DateUtils.parseDate, and offers helpers that build ResultWrapper success or failure responses,
 * mapping affected row counts or booleans onto ok or fail.
 */
package cn.zalnenex.web.base;

import cn.zalnenex.tool.response.RespBeanEnum;
import cn.zalnenex.tool.response.ResultWrapper;
import cn.zalnenex.web.utils.DateUtils;

import java.beans.PropertyEditorSupport;
import java.util.Date;

import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;

/**
 * 控制器基类
 **/
public class BaseController {
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // Applies to every Date-typed binding target in controllers extending this class, and each
        // submitted text value is converted by DateUtils.parseDate.
        binder.registerCustomEditor(Date.class, new PropertyEditorSupport() {
            @Override
            public void setAsText(String text) {
                setValue(DateUtils.parseDate(text));
            }
        });
    }

    /**
     * 成功方法（无返回值）
     */
    public ResultWrapper<Object> ok() {
        return ResultWrapper.ok();
    }

    /**
     * 失败方法（无返回值）
     */
    public ResultWrapper<Object> fail() {
        return ResultWrapper.fail();
    }

    /**
     * 失败方法（指定错误信息）
     */
    public ResultWrapper<Object> fail(String msg) {
        return ResultWrapper.fail(msg);
    }

    /**
     * 失败方法（指定错误码，错误信息）
     */
    public ResultWrapper<Object> fail(int code, String msg) {
        return ResultWrapper.fail(code, msg);
    }

    /**
     * 失败方法（指定错误枚举）
     */
    public ResultWrapper<Object> fail(RespBeanEnum respBeanEnum) {
        return ResultWrapper.fail(respBeanEnum);
    }

    /**
     * 根据影响行数返回结果：大于0为成功，否则为失败
     */
    public ResultWrapper<Object> toRes(int result) {
        // Any positive count means success, e.g. 1 gives ok while 0 or -1 gives fail.
        return result > 0 ? ok() : fail();
    }

    /**
     * 根据操作结果返回：true为成功，false为失败
     */
    public ResultWrapper<Object> toRes(boolean result) {
        return result ? ok() : fail();
    }
}

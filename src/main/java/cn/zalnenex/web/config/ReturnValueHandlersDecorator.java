/*
 * Wraps controller return values in ResultWrapper. Once the adapter is injected,
 * afterPropertiesSet copies its return value handlers, replaces each
 * RequestResponseBodyMethodProcessor with a ControllerReturnValueHandler that delegates to it, and
 * installs the edited copy. At request time the wrapper passes values from @IgnoredResultWrapper
 * methods and values already of type ResultWrapper through unchanged. It hands every other value
 * to the delegate inside ResultWrapper.ok.
 */
package cn.zalnenex.web.config;

import cn.zalnenex.tool.response.ResultWrapper;
import cn.zalnenex.web.annotation.IgnoredResultWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.MethodParameter;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.request.NativeWebRequest;
import org.springframework.web.method.support.HandlerMethodReturnValueHandler;
import org.springframework.web.method.support.ModelAndViewContainer;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;
import org.springframework.web.servlet.mvc.method.annotation.RequestResponseBodyMethodProcessor;

/**
 * 返回值的自动包装装饰器
 **/
public class ReturnValueHandlersDecorator implements InitializingBean {
    private static final Logger log = LoggerFactory.getLogger(ReturnValueHandlersDecorator.class);

    @Resource
    private RequestMappingHandlerAdapter requestMappingHandlerAdapter;

    @Override
    public void afterPropertiesSet() {
        List<HandlerMethodReturnValueHandler> returnValueHandlers = requestMappingHandlerAdapter.getReturnValueHandlers();
        assert returnValueHandlers != null;
        // The copy is edited because the list from the getter may not be modifiable, and
        // setReturnValueHandlers then replaces the adapter's handlers with it.
        List<HandlerMethodReturnValueHandler> handlers = new ArrayList<>(returnValueHandlers);
        decorateHandlers(handlers);
        requestMappingHandlerAdapter.setReturnValueHandlers(handlers);
    }

    /**
     * Replaces every RequestResponseBodyMethodProcessor with a wrapping handler.
     *
     * @param returnValueHandlers 返回值处理器
     */
    private void decorateHandlers(List<HandlerMethodReturnValueHandler> returnValueHandlers) {
        for (HandlerMethodReturnValueHandler returnValueHandler : returnValueHandlers) {
            if (returnValueHandler instanceof RequestResponseBodyMethodProcessor) {
                // 装饰
                ControllerReturnValueHandler controllerReturnValueHandler = new ControllerReturnValueHandler(returnValueHandler);
                // Replacing by index keeps the handler's position, so the order in which handlers
                // are consulted is unchanged, and set does not change the list's structure during
                // the for-each loop.
                int index = returnValueHandlers.indexOf(returnValueHandler);
                returnValueHandlers.set(index, controllerReturnValueHandler);
            }
        }
    }

    /**
     * 返回值处理器，包装方法逻辑都写在这里
     */
    private static class ControllerReturnValueHandler implements HandlerMethodReturnValueHandler {
        /**
         * The original processor, which still serializes whatever value it receives.
         */
        private final HandlerMethodReturnValueHandler handler;

        public ControllerReturnValueHandler(HandlerMethodReturnValueHandler handler) {
            this.handler = handler;
        }

        @Override
        public boolean supportsReturnType(MethodParameter returnType) {
            // Claims methods whose class or method carries @ResponseBody, with the class check
            // also finding it through meta-annotations such as @RestController.
            return AnnotatedElementUtils.hasAnnotation(
                    returnType.getContainingClass(), ResponseBody.class) ||
                    returnType.hasMethodAnnotation(ResponseBody.class);
        }

        @Override
        public void handleReturnValue(
                Object returnValue, MethodParameter returnType, ModelAndViewContainer mavContainer, NativeWebRequest webRequest)
                throws Exception {
            //获取方法上声明的注解
            IgnoredResultWrapper methodAnnotation = returnType.getMethodAnnotation(IgnoredResultWrapper.class);
            // Annotated methods bypass wrapping, so their raw value, such as file content, reaches
            // the delegate as it is.
            if (Objects.nonNull(methodAnnotation)) {
                //有注解的直接返回
                handler.handleReturnValue(returnValue, returnType, mavContainer, webRequest);
                return;
            }

            // Prevents double wrapping, e.g. a method returning toRes(1) from BaseController is
            // written as that ResultWrapper, not nested inside another.
            if (returnValue instanceof ResultWrapper) {
                // 已经包装过的直接返回
                handler.handleReturnValue(returnValue, returnType, mavContainer, webRequest);
                return;
            }
            // Logs at info level on each response that gets wrapped, including a null return
            // value, which becomes ResultWrapper.ok(null).
            log.info("Controller返回值已被自动包装，如果上传文件，请加@IgnoredResultWrapper注解取消自动包装！");
            // 使用ResultWrapper包装
            handler.handleReturnValue(ResultWrapper.ok(returnValue), returnType, mavContainer, webRequest);
        }
    }
}

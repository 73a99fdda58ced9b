/*
 * Marks a controller method whose return value the wrapping handler passes through unwrapped, read
 * at runtime.
 */
package cn.zalnenex.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface IgnoredResultWrapper {
}

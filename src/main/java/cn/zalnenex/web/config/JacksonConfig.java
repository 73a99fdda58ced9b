/*
 * Registers a customizer that Spring Boot applies to its Jackson ObjectMapper builder. As a
 * result, java.util.Date values are written as text in DATE_TIME_PATTERN, for example "2024-03-05
 * 10:11:12".
 */
package cn.zalnenex.web.config;

import cn.zalnenex.web.utils.DateUtils;

import org.springframework.boot.autoconfigure.jackson.Jackson2ObjectMapperBuilderCustomizer;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Jackson配置：java.util.Date 按 DateUtils.DATE_TIME_PATTERN 输出
 **/
@Configuration
public class JacksonConfig {
    @Bean
    public Jackson2ObjectMapperBuilderCustomizer dateFormatCustomizer() {
        return builder -> builder.simpleDateFormat(DateUtils.DATE_TIME_PATTERN);
    }
}

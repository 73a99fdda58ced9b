/*
 * Spring configuration that imports JacksonConfig, logs once after it is constructed, and
 * registers a ReturnValueHandlersDecorator unless the context already defines a bean of that type.
 */
package cn.zalnenex.web.config;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import(JacksonConfig.class)
public class WebAutoConfiguration {
    private static final Logger log = LoggerFactory.getLogger(WebAutoConfiguration.class);

    @PostConstruct
    public void logConfigSuccess() {
        log.info("WebAutoConfiguration has been loaded successfully!");
    }

    @Bean
    @ConditionalOnMissingBean
    public ReturnValueHandlersDecorator returnValueHandlersDecorator() {
        return new ReturnValueHandlersDecorator();
    }
}

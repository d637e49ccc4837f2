/*
 * Supplies a Feign Encoder that hands the request object to Spring's HTTP message converters, so
 * the body is written by whichever converter matches its type and content type (JSON for plain
 * objects).
 */
package com.cyvotia.common.module.config.feignConfig;

import feign.codec.Encoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.HttpMessageConverters;
import org.springframework.cloud.netflix.feign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;

/**
 * Feign 客户端配置：请求对象以 JSON 作为请求体发送（只用于声明它的客户端，故不加 @Configuration）
 */
public class CommonSupportConfig {

    /**
     * An ObjectFactory is held rather than the converters themselves, so SpringEncoder fetches the
     * converters each time it encodes a request.
     */
    @Autowired
    private ObjectFactory<HttpMessageConverters> messageConverters;

    @Bean
    public Encoder feignEncoder() {
        return new SpringEncoder(messageConverters);
    }
}

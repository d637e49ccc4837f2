/*
 * Supplies a Feign Encoder that writes form and multipart bodies itself, such as a MultipartFile
 * parameter sent as multipart/form-data, and delegates every other body type to a SpringEncoder
 * backed by the application's message converters.
 */
package com.cyvotia.common.module.config.feignConfig;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.web.HttpMessageConverters;
import org.springframework.cloud.netflix.feign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;

/**
 * Feign 客户端配置：MultipartFile 以 multipart/form-data 表单发送（只用于声明它的客户端，故不加 @Configuration）
 */
public class MultipartSupportConfig {

    @Autowired
    private ObjectFactory<HttpMessageConverters> messageConverters;

    @Bean
    public Encoder feignFormEncoder() {
        // The nesting order matters: SpringFormEncoder is consulted first and passes any non-form
        // body on to the wrapped SpringEncoder.
        return new SpringFormEncoder(new SpringEncoder(messageConverters));
    }
}

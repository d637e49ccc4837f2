/*
 * Sets up Spring MVC for the service: it registers the login interceptor on the common API paths,
 * serves static resources and the test and Swagger pages from the classpath, and limits
 * cross-origin mappings to POST.
 */
package com.cyvotia.common.module.config.interceptorConfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurationSupport;

/**
 * Extending WebMvcConfigurationSupport replaces Spring Boot's MVC auto-configuration, so only the
 * resource handlers and mappings registered here apply.
 */
@Configuration
public class CyvotiaWebMvcConfig extends WebMvcConfigurationSupport {

    //注册拦截器
    @Bean
    CyvotiaInterceptor loginHandlerInterceptor() {
        // Declared as a bean so the interceptor is container-managed; inside a @Configuration
        // class, repeated calls return that same singleton.
        return new CyvotiaInterceptor();
    }

    /**
     * Every request under the common API goes through the interceptor except the two login
     * endpoints and the PDF report view.
     */
    protected void addInterceptors(InterceptorRegistry registry) {
        // 拦截配置
        registry.addInterceptor(loginHandlerInterceptor())
                .addPathPatterns("/CommonService/CommonApi/**")
                .excludePathPatterns(
                        "/CommonService/CommonApi/authorization",
                        "/CommonService/CommonApi/SSOAuthorization",
                        "/CommonService/CommonApi/pdfReportView");
    }

    /**
     * 添加静态资源
     * @param registry
     */
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
        registry.addResourceHandler("/static/**").addResourceLocations("classpath:/static/");
        registry.addResourceHandler("testUpload.html","swagger-ui.html").addResourceLocations("classpath:/");
    }
    /**
     * 跨域
     * @param registry
     */
    @Override
    protected void addCorsMappings(CorsRegistry registry) {
        // Cross-origin requests are allowed on every path but only for POST, which matches the
        // POST-only endpoints.
        registry.addMapping("/**").allowedMethods("POST");
    }
}

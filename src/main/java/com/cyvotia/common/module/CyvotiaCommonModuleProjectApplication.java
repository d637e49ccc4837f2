/*
 * Starts the Spring Boot service; DataSourceAutoConfiguration is excluded, so no data source is
 * built automatically from properties, while annotation-driven transactions and Feign client
 * scanning are switched on.
 */
package com.cyvotia.common.module;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * SpringBootApplication 启动类
 *
 */
@SpringBootApplication(exclude= DataSourceAutoConfiguration.class)
@EnableTransactionManagement
@EnableFeignClients   //启用Feign客户端
public class CyvotiaCommonModuleProjectApplication {

	public static void main(String[] args) {
		SpringApplication.run(CyvotiaCommonModuleProjectApplication.class, args);
	}
}

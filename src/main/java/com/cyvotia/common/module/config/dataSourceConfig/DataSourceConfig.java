/*
 * Sets up two independent MyBatis stacks, one per DAO package. Each nested configuration binds a
 * DataSource from its own property prefix and builds a SqlSessionFactory over it that loads the
 * mapper XML from a folder named after the package. It also scans that package for @Mapper
 * interfaces tied to the factory by bean name. Because the stm beans are @Primary, any unqualified
 * DataSource or SqlSessionFactory injection receives the stm ones.
 */
package com.cyvotia.common.module.config.dataSourceConfig;

import javax.sql.DataSource;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.jdbc.DataSourceBuilder;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * 两个数据源：stmDao 对应 ERP 库（stm、mdm、apps，主数据源，事务管理器由它而来），soaDao 对应 SOA/BPM 库。
 * 每个包使用自己的数据源、自己的 mapper XML（classpath:mapper/包名/*.xml）。
 */
public class DataSourceConfig {

    static SqlSessionFactory sqlSessionFactory(DataSource dataSource, String mapperFolder) throws Exception {
        SqlSessionFactoryBean factoryBean = new SqlSessionFactoryBean();
        factoryBean.setDataSource(dataSource);
        // getObject builds the factory right away, so a bad mapper XML fails at startup rather
        // than at the first query.
        factoryBean.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath:mapper/" + mapperFolder + "/*.xml"));
        return factoryBean.getObject();
    }

    /**
     * sqlSessionFactoryRef must match the bean method name below; renaming one without the other
     * leaves the scanned mappers without a factory.
     */
    @Configuration
    @MapperScan(basePackages = "com.cyvotia.common.module.dao.stmDao", annotationClass = Mapper.class, sqlSessionFactoryRef = "stmSqlSessionFactory")
    public static class StmDataSourceConfig {

        @Bean
        @Primary
        @ConfigurationProperties("spring.datasource.stm")
        public DataSource stmDataSource() {
            // The builder creates an empty DataSource; URL, user and pool settings are bound onto
            // it afterwards from the spring.datasource.stm.* properties.
            return DataSourceBuilder.create().build();
        }

        @Bean
        @Primary
        public SqlSessionFactory stmSqlSessionFactory(@Qualifier("stmDataSource") DataSource dataSource) throws Exception {
            return sqlSessionFactory(dataSource, "stmDao");
        }
    }

    @Configuration
    @MapperScan(basePackages = "com.cyvotia.common.module.dao.soaDao", annotationClass = Mapper.class, sqlSessionFactoryRef = "soaSqlSessionFactory")
    public static class SoaDataSourceConfig {

        @Bean
        @ConfigurationProperties("spring.datasource.soa")
        public DataSource soaDataSource() {
            return DataSourceBuilder.create().build();
        }

        @Bean
        public SqlSessionFactory soaSqlSessionFactory(@Qualifier("soaDataSource") DataSource dataSource) throws Exception {
            return sqlSessionFactory(dataSource, "soaDao");
        }
    }
}

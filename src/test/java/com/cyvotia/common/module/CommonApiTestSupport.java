/*
 * Base for integration tests. It boots the whole application with properties from
 * stubs/stubs.properties and embedded LDAP on a free port. It sends JSON POSTs to the common API
 * through MockMvc so the token interceptor runs, and parses each response with fastjson.
 * Subclasses obtain a token with signIn and pass it to call; a null token sends no header.
 */
package com.cyvotia.common.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * 以 stubs/ 的替身设置启动整个服务，通过 MockMvc 调用 /CommonService/CommonApi/* 接口（经过 token 拦截器）。
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@TestPropertySource(locations = "file:stubs/stubs.properties", properties = "spring.ldap.embedded.port=0")
public abstract class CommonApiTestSupport {

    protected static final String API = "/CommonService/CommonApi/";

    @Autowired
    protected MockMvc mockMvc;

    /**
     * With a null token the header is omitted, so only endpoints the interceptor lets through
     * answer normally; signIn depends on that for authorization.
     */
    protected JSONObject call(String name, String json, String token) throws Exception {
        MockHttpServletRequestBuilder request = post(API + name).contentType(MediaType.APPLICATION_JSON).content(json);
        if (token != null) {
            request.header("authorizationToken", token);
        }
        return perform(request);
    }

    protected JSONObject perform(MockHttpServletRequestBuilder request) throws Exception {
        // The body is parsed as one JSON object. A handler exception is not turned into a body:
        // MockMvc rethrows it wrapped, which LookupsTest relies on by checking getCause.
        return JSON.parseObject(mockMvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    protected String signIn(String userName) throws Exception {
        // The password is the user name plus "123", so signIn("lisi") sends lisi/lisi123. The
        // token is read from the top-level authorizationToken field of the reply.
        return call("authorization", "{\"userName\":\"" + userName + "\",\"userPwd\":\"" + userName + "123\"}", null).getString("authorizationToken");
    }
}

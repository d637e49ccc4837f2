/*
 * Gates handler execution on the authorizationToken header. A request passes only when the header
 * is present and JwtTokenUtil does not report it expired. Otherwise a JSON failure body is written
 * and the handler chain stops.
 */
package com.cyvotia.common.module.config.interceptorConfig;

import com.alibaba.fastjson.JSON;
import com.cyvotia.common.module.util.JwtTokenUtil;
import com.cyvotia.common.module.util.ResponseBodyUtil;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * token 校验拦截器：请求头 authorizationToken 必须是可解析且未过期的 token
 */
public class CyvotiaInterceptor extends HandlerInterceptorAdapter {

    @Resource
    private JwtTokenUtil jwtTokenUtil;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String token = request.getHeader("authorizationToken");
        // 无法解析（含已过期）的 token 由 isTokenExpired 判为过期
        if (token != null && !jwtTokenUtil.isTokenExpired(token)) {
            return true;
        }
        // The content type with charset must be set before getWriter is called, or the Chinese
        // message would be encoded with the container's default charset.
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(JSON.toJSONString(ResponseBodyUtil.getFailedRes("【错误】：token无效或已过期，请重新登录")));
        // Returning false skips the controller entirely. No status code is set, so the client gets
        // the container's default status together with the failure body.
        return false;
    }
}

/*
 * Turns any CommonException thrown by a controller into a failed ResultBean whose message is the
 * exception's message, written straight to the response body.
 */
package com.cyvotia.common.module.config.CommonExceptionHandler;

import com.cyvotia.common.module.object.ResultBean;
import com.cyvotia.common.module.object.exceptionObject.CommonException;
import com.cyvotia.common.module.util.ResponseBodyUtil;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class CommonExceptionHandler {

    @ExceptionHandler(value = CommonException.class)
    @ResponseBody
    public ResultBean handle(CommonException commonException) {
        return ResponseBodyUtil.getFailedRes(commonException.getMessage());
    }
}

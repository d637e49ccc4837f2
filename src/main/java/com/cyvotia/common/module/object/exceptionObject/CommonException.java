/*
 * Unchecked exception carrying the message the services report on failure.
 */
package com.cyvotia.common.module.object.exceptionObject;

/**
 * <p>
 * 自定义异常信息
 * </p>
 */
public class CommonException extends RuntimeException {

    public CommonException(String message) {
        super(message);
    }

}

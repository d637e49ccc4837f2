package com.cyvotia.common.module.util;

import com.cyvotia.common.module.object.exceptionObject.CommonException;

import java.util.Collection;

/**
 * 部分方法描述：
 * checkIsNull  不将Integer Double转 String进行校验
 */
public class ValidateUtil {

    /**
     * Returns true when a value is present and false for null, blank text or the exact text "null".
     */
    public static boolean checkIsNull(String filed) {
        if (filed == null || filed.trim().length() == 0 || "null".equals(filed)) {
            return false;
        }
        return true;
    }

    public static void checkIsNull(String filed, String filedName) {
        // The "null" check is exact and case-sensitive, so " null " passes it but is still caught
        // when blank.
        if (filed == null || filed.trim().length() == 0 || "null".equals(filed)) {
            throw new CommonException(filedName + "不能为空，请确认");
        }
    }

    public static void checkIntegerIsNull(Integer filed, String filedName) {
        if (filed == null) {
            throw new CommonException(filedName + "不能为空，请确认!");
        }
    }

    public static void checkDoubleIsNull(Double filed, String filedName) {
        if (filed == null) {
            throw new CommonException(filedName + "不能为空，请确认");
        }
    }

    public static boolean isEmpty(Collection collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        return false;
    }
}

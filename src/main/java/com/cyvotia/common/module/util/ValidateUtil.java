/*
 * Field checks that either report a missing value as a boolean or throw CommonException with the
 * field name followed by a fixed not-empty notice.
 */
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
    public static boolean checkIsNull(String field) {
        // The "null" comparison is exact and untrimmed, so "NULL" and " null " count as present.
        if (field == null || field.trim().length() == 0 || "null".equals(field)) {
            return false;
        }
        return true;
    }

    public static void checkIsNull(String field, String fieldName) {
        if (field == null || field.trim().length() == 0 || "null".equals(field)) {
            throw new CommonException(fieldName + "不能为空，请确认");
        }
    }

    public static void checkIntegerIsNull(Integer field, String fieldName) {
        // Only null fails; zero and negative numbers pass.
        if (field == null) {
            throw new CommonException(fieldName + "不能为空，请确认!");
        }
    }

    public static void checkDoubleIsNull(Double field, String fieldName) {
        if (field == null) {
            throw new CommonException(fieldName + "不能为空，请确认");
        }
    }

    public static boolean isEmpty(Collection collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        return false;
    }
}

/*
 * Static helpers that read loosely typed request values from maps or single objects and fall back
 * to defaults (page 1, size 10, false, empty string or null) instead of failing. mapToBean copies
 * map entries into a new JavaBean through its setters and is the one helper that throws on bad
 * input. The methods share no state.
 */
package com.cyvotia.common.module.util;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.Map;

public class RequestBodyUtil {

    /**
     * An object counts as empty when it is null or its text is blank after trimming, so " " is
     * empty but the number 0, whose text is "0", is not.
     */
    public static boolean isEmpty(Object object) {
        if (null == object) {
            return true;
        }
        String string = object.toString();
        if ("".equals(string.trim())) {
            return true;
        }
        return false;
    }

    /**
     * 判断集合中是否某项为空
     */
    public static boolean isEmpty(Map<String, Object> map) {
        // Starts true so that an empty map counts as empty. A null or blank value returns true at
        // once; otherwise the result ends false.
        boolean result = true;
        for (Object object : map.values()) {
            if (isEmpty(object)) {
                return true;
            }
            result = false;
        }
        return result;
    }

    public static int getPage(Map request) {
        try {
            if (request == null || request.get("page") == null)
                return 1;
            // Only an Integer passes the cast. A String such as "2" throws ClassCastException, and
            // the catch turns that into page 1.
            return (Integer) request.get("page");
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    public static int getPage(Object field) {
        Integer result = 1;
        try {
            // Unlike the map variant, this parses the text form, so "3" and 3 both give 3, and
            // unparsable text such as "abc" keeps 1.
            if (field != null)
                result = Integer.valueOf(field.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    public static int getSize(Map request) {
        try {
            if (request == null || request.get("size") == null)
                return 10;
            // Uses the same cast rule as getPage(Map), so any non-Integer value yields 10.
            return (Integer) request.get("size");
        } catch (Exception e) {
            e.printStackTrace();
            return 10;
        }
    }

    public static int getSize(Object field) {
        Integer result = 10;
        try {
            if (field != null)
                result = Integer.valueOf(field.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    public static Integer getInteger(Map request, String property) {
        if (request == null || request.get(property) == null)
            return null;
        try {
            // Goes through toString, so 5 and "5" both give 5. Missing keys and unparsable text
            // give null, not a default.
            return Integer.parseInt(request.get(property).toString());
        } catch (Exception e) {
            return null;
        }
    }

    public static Boolean getBoolean(Map request, String property) {
        Boolean boo = false;
        if (request == null || request.get(property) == null)
            return boo;
        try {
            // Only a real Boolean is accepted; the string "true" fails the cast and yields false.
            boo = (Boolean) request.get(property);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return boo;
    }

    public static String getString(Map request, String property) {
        if (request == null || request.get(property) == null)
            return "";
        return request.get(property).toString();
    }

    public static String toString(Object object) {
        return object == null ? "" : object.toString();
    }

    /**
     * 将map 转换为目标对象
     * Integer/Double 类型的值会先解析，其他类型直接赋值
     * @param map, clazz
     * @return T type
     * @throws Exception
     */
    public static <T> T mapToBean(Map<String, Object> map, Class<T> clazz) throws Exception {
        // Needs an accessible no-argument constructor. Failures here propagate as checked
        // exceptions, not as the RuntimeException below.
        T obj = clazz.newInstance(); // 创建 JavaBean 对象
        // 给 JavaBean 对象的属性赋值
        BeanInfo beanInfo = Introspector.getBeanInfo(clazz, Object.class);
        PropertyDescriptor[] pds = beanInfo.getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++) {
            PropertyDescriptor pd = pds[i];
            String propertyName = pd.getName();
            String propertyType = pd.getPropertyType().getName();
            Object value = map.get(propertyName);
            Method setter = pd.getWriteMethod();
            try {
                if (value != null) {
                    // With {"age":"12"} and an int age, the setter receives 12. An empty string is
                    // skipped and leaves the default.
                    if (("java.lang.Integer").equals(propertyType) || ("int").equals(propertyType)) { // 如果类型是Integer
                        if (!("").equals(value)) {
                            setter.invoke(obj, Integer.parseInt(value.toString()));
                        }
                    } else if (("java.lang.Double").equals(propertyType) || ("double").equals(propertyType)) {
                        if (!("").equals(value)) {
                            setter.invoke(obj, Double.parseDouble(value.toString()));
                        }
                    } else {
                        // Values of other types are passed unchanged, so they must already match
                        // the setter's parameter type.
                        setter.invoke(obj, value);
                    }
                } else {
                    // A missing entry sets String properties to "" and leaves all other properties
                    // at their initial values.
                    if (("java.lang.String").equals(propertyType)) {
                        setter.invoke(obj, "");
                    }
                }
            } catch (Exception e) {
                // Any parse or invoke failure stops the whole conversion, for example " " for an
                // int property.
                throw new RuntimeException("[error]:参数解析错误,参数名称:" + propertyName + ",参数类型为：" + propertyType);
            }
        }
        return obj;
    }

}

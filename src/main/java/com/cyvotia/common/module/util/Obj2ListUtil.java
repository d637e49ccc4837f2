/*
 * Turns an object into a typed list by writing it as JSON with fastjson and parsing it as an array
 * of clazz; null, blank or failing input gives null.
 */
package com.cyvotia.common.module.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * @Description: 根据类类型，将Object转List
 */
public class Obj2ListUtil {
	public static <T> List<T> getListFobj(Object object, Class<T> clazz){
		try {
			if(object==null || object.toString().trim().length()==0){
				return null;
			}
			String string = JSON.toJSONString(object);

			return JSON.parseArray(string, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

/*
 * Builds a new ResultBean on each call. Success results carry code SUCCESS, an empty error message
 * and the given data. Failures carry code ERROR, or a code the caller chooses, together with an
 * error message and optionally data or a message.
 */
package com.cyvotia.common.module.util;

import com.cyvotia.common.module.object.ResultBean;

public class ResponseBodyUtil {

	private static String SUCCESS = "SUCCESS";
	private static String ERROR = "ERROR";

	public static ResultBean getSuccessRes(Object data) {
		ResultBean resultBean = new ResultBean();
		resultBean.setResponseCode(SUCCESS);
		resultBean.setErrorMsg("");
		resultBean.setData(data);
		return resultBean;
	}

	public static ResultBean Success() {
		return getSuccessRes(null);
	}

	/**
	 * The caller supplies the code, so codes other than SUCCESS and ERROR go through here; data
	 * stays unset.
	 */
	public static ResultBean getErrorRes(String code, String errorMsg) {
		ResultBean resultBean = new ResultBean();
		resultBean.setResponseCode(code);
		resultBean.setErrorMsg(errorMsg);
		return resultBean;
	}

	public static ResultBean getFailedRes(String errorMsg) {
		ResultBean resultBean = new ResultBean();
		resultBean.setResponseCode(ERROR);
		resultBean.setErrorMsg(errorMsg);
		return resultBean;
	}

	public static ResultBean getFailedMsg(String errorMsg, String msg) {
		ResultBean resultBean = new ResultBean();
		resultBean.setResponseCode(ERROR);
		resultBean.setErrorMsg(errorMsg);
		resultBean.setMessage(msg);
		return resultBean;
	}

	public static ResultBean getFailedRes(String errorMsg, Object object) {
		ResultBean resultBean = new ResultBean();
		resultBean.setResponseCode(ERROR);
		resultBean.setErrorMsg(errorMsg);
		resultBean.setData(object);
		return resultBean;
	}

}

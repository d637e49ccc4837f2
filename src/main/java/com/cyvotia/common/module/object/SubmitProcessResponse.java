/*
 * Reply from SubmitProcessRequestService.submitReq, in which instanceId, resultFlag and errorMsg
 * are each a raw Map, so their contents are untyped and callers must read keys and cast values
 * themselves.
 */
package com.cyvotia.common.module.object;

import java.util.Map;

public class SubmitProcessResponse {
    private Map instanceId;
    private Map resultFlag;
    private Map errorMsg;

    public Map getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Map instanceId) {
        this.instanceId = instanceId;
    }

    public Map getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(Map resultFlag) {
        this.resultFlag = resultFlag;
    }

    public Map getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(Map errorMsg) {
        this.errorMsg = errorMsg;
    }
}

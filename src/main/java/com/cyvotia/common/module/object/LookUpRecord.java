/*
 * Lookup row with a type, code and value, returned by StmLookUpDao and passed to it as search
 * criteria. Jackson ignores the listed properties in both directions, so JSON output carries
 * lookUpCode and lookUpValue, and a request body cannot set lookUpType or searchValue.
 */
package com.cyvotia.common.module.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 快速查询
 */
@JsonIgnoreProperties({"total", "page","size", "orderCol", "orderType", "searchValue", "lookUpType"})
public class LookUpRecord extends SearchVo {
//    查询类型
    private String lookUpType;
//    查询ID
    private  String lookUpCode;
//    查询名
    private  String lookUpValue;

    public String getLookUpType() {
        return lookUpType;
    }

    public void setLookUpType(String lookUpType) {
        this.lookUpType = lookUpType;
    }

    public String getLookUpCode() {
        return lookUpCode;
    }

    public void setLookUpCode(String lookUpCode) {
        this.lookUpCode = lookUpCode;
    }

    public String getLookUpValue() {
        return lookUpValue;
    }

    public void setLookUpValue(String lookUpValue) {
        this.lookUpValue = lookUpValue;
    }

    // Omits lookUpType and the inherited search fields.
    @Override
    public String toString() {
        return "LookUpRecord{" +
                "lookUpCode='" + lookUpCode + '\'' +
                ", lookUpValue='" + lookUpValue + '\'' +
                '}';
    }
}

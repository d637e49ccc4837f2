/*
 * Names one business record by the pair (sourceType, sourceId). In the tests it is sent nested
 * under documentOrder in the submit request JSON.
 */
package com.cyvotia.common.module.object;

/**
 * 提交审批的单据
 */
public class DocumentOrder {
//    单据类型（来源表）
    private String sourceType;
//    单据ID
    private Integer sourceId;

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }
}

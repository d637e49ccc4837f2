package com.cyvotia.common.module.service;

import com.cyvotia.common.module.object.ApprovalHistory;

import java.util.List;

/**
 * Approval history is keyed by both record ID and table name, passed as strings.
 */
public interface StmBpmHistoryVService {

    /**
     * 根据审批表主键id 以及表名称 去查询 审批历史
     * @param sourceType
     * @param sourceId
     * @return
     */
    List<ApprovalHistory> getApprovalHistioryList(String sourceType,String sourceId);
}

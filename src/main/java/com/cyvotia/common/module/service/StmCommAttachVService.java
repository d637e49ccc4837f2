package com.cyvotia.common.module.service;

import com.cyvotia.common.module.object.Attachment;

import java.util.List;

/**
 * Attachments are keyed by both source record ID and source table name.
 */
public interface StmCommAttachVService {

    /**
     * 根据审批表主键id 以及表名称 去查询 所有附件内容
     * @param sourceType
     * @param sourceId
     * @return
     */
    List<Attachment> getAttachmentList(String sourceType , String sourceId);
}

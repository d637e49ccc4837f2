/*
 * MyBatis mapper, with SQL outside this interface, that reads a record's approval history and its
 * workflow instance id by sourceType and sourceId; getInstanceId yields null when nothing matches.
 */
package com.cyvotia.common.module.dao.stmDao;

import com.cyvotia.common.module.object.ApprovalHistory;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface StmBpmHistoryVDao {
    /**
     *
     * @param sourceType
     * @param sourceId
     *     根据类型和id获取审批历史
     */
    List<ApprovalHistory> getApprovalHistioryList(@Param("sourceType") String sourceType, @Param("sourceId") String sourceId);


    String getInstanceId(@Param("sourceType") String sourceType, @Param("sourceId") String sourceId);
}

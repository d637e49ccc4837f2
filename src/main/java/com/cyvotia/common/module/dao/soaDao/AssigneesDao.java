/*
 * MyBatis mapper whose single query turns a String instance id into a list of ApprovalHistory
 * rows; its SQL is mapped outside this interface.
 */
package com.cyvotia.common.module.dao.soaDao;

import com.cyvotia.common.module.object.ApprovalHistory;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface AssigneesDao {

    /**
     *
     * @param instanceId
     * @return 获取当前审批人信息
     */
    List<ApprovalHistory>  getAssigneeByInstanceId(@Param("instanceId") String instanceId);

}

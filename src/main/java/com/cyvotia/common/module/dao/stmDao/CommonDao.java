/*
 * MyBatis mapper for shared lookups: locations, projects, departments, users and organizations,
 * plus attachment deletion and a user-info call. Its SQL lives in mapped statements outside this
 * interface, which read each argument by its @Param name. The start and end pairs bound the paging
 * window of the list queries.
 */
package com.cyvotia.common.module.dao.stmDao;

import com.cyvotia.common.module.object.DeptVO;
import com.cyvotia.common.module.object.EmployeeVO;
import com.cyvotia.common.module.object.Location;
import com.cyvotia.common.module.object.Organization;
import com.cyvotia.common.module.object.Project;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CommonDao {
    void callGetUserInfo(Map<String, Object> param);


    /**
     *
     * @param attachmentId
     * @param sourceId
     * @param sourceTable
     * 删除附件（逻辑删除）
     */
    void deleteAttachment(@Param("attachmentId") Integer attachmentId,@Param("sourceId") Integer sourceId,@Param("source_table") String sourceTable);


    /**
     *
     * @param type
     * @param locationCode
     *        查询查询省或城市
     */
    List<Location> selectLocation(@Param("type") String type,@Param("locationCode") String locationCode);

    /**
     *
     * @param project
     * @param orgId
     * @param start
     * @param end
     *            获取某一组织下的所有项目信息
     */
    List<Project> getProjectsByOrgId(@Param("project") Project project, @Param("orgId") Integer orgId, @Param("start") Integer start, @Param("end") Integer end);

    DeptVO getDepartmentByName(@Param("orgId") Integer orgId, @Param("deptName") String deptName);

    List<EmployeeVO> getDeptUser(@Param("deptName") String deptName, @Param("deptId") Integer deptId,@Param("includeSub") Boolean includeSub, @Param("start") Integer start, @Param("end") Integer end, @Param("searchValue") String searchValue);

    List<EmployeeVO> getOrgUser(@Param("orgId") Integer orgId, @Param("searchValue") String searchValue, @Param("start") Integer start, @Param("end") Integer end);

    List<Organization> getUserOrganizations(@Param("userCode") String userCode, @Param("start") Integer start, @Param("end") Integer end);
    /**
     * Boxed Integer, so a query that finds no row gives null rather than zero, and unboxing it
     * without a check would throw.
     */
    Integer isProject(@Param("userId") String userId);

    List<Project> getProjectsByOrgUserId(@Param("userId") Integer userId);

}

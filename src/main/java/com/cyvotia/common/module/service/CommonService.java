package com.cyvotia.common.module.service;

import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.object.DeptVO;
import com.cyvotia.common.module.object.Location;
import com.cyvotia.common.module.object.Organization;
import com.cyvotia.common.module.object.PagerVo;
import com.cyvotia.common.module.object.Project;
import com.cyvotia.common.module.object.ResultBean;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * Implemented by CommonServiceImpl. Paged methods take a 1-based page and a size and return a
 * PagerVo whose total comes from the first row. Failures surface as CommonException. Some methods
 * read the current user from the authorizationToken header, so they must run inside an HTTP
 * request. In uploadAttachment, the third and fourth arguments are the source table name and the
 * business record ID.
 */
public interface CommonService {

    /**
     * 根据 user_code 查询用户的部门ID、组织ID、用户ID，并补充部门名称和公司名称
     *
     * @return
     */
    CSCECUser getUserInfo(CSCECUser user);

    /**
     * 上传附件
     *
     * @param file
     * @param uid 上传人id
     * @param sourceType
     * @param sourceId 关联业务 ID 如budget表id
     */
    ResultBean uploadAttachment(MultipartFile file,
                                Integer uid,
                                String sourceType,
                                Integer sourceId);

    /**
     * 根据用户ID查询所有项目
     * @param userId
     * @return
     */
    List<Project> getProjectsByUserId(Integer userId);

    /**
     * 查询用户可访问的机构及下级
     * @param userCode
     * @param page
     * @param size
     * @return
     */
    PagerVo<Organization> getUserOrganizations(String userCode, Integer page, Integer size);

    /**
     * 删除附件信息
     * @param attachmentId
     * @param sourceId
     * @param sourceTable
     */
    void deleteAttachment(Integer attachmentId,Integer sourceId,String sourceTable);

    /**
     * 查询地址
     * @param locationCode
     * @param type
     * @return
     */
    List<Location> selectLocation(String type, String locationCode);

    /**
     * 查询项目列表
     * @param project
     * @param orgId
     * @param page
     * @param size
     * @return
     */
    PagerVo<Project> getProjects(Project project, Integer orgId, Integer page, Integer size);

    /**
     * 查询组织机构
     * @param deptName
     * @return
     */
    DeptVO getDepartmentByName(String deptName);

    /**
     * 获取部门里用户信息
     * @param deptName
     * @param deptId
     * @param isSelectSub
     * @param page
     * @param size
     * @param searchValue
     * @return
     */
    PagerVo getDeptUser(String deptName, Integer deptId, Boolean isSelectSub, Integer page, Integer size,String searchValue);

    /**
     * 获取组织机构用户信息
     * @param orgId
     * @param searchValue
     * @param page
     * @param size
     * @return
     */
    PagerVo getOrgUser(Integer orgId,String searchValue,Integer page, Integer size);

    /**
     * 判断是否是项目用户
     * @param userId
     * @return
     */
    Boolean isProject(String userId);

}

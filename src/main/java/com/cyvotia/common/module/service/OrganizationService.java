package com.cyvotia.common.module.service;

import com.cyvotia.common.module.object.Organization;
import com.cyvotia.common.module.object.PagerVo;
import com.cyvotia.common.module.object.TreeOrg;

import java.util.List;

/**
 * Lookups of organizations a user may see. getUserAccessOrganizations takes a keyword, a user code,
 * optional name and code filters, and a page index and size typed as Object. getUserOrganizationList
 * takes a filter, a user ID and a page and size. getTreeOrgList returns the tree rooted at the given
 * organization.
 */
public interface OrganizationService {

    /**
     * 查询用户可访问的机构及下级
     * @param searchValue
     * @param uid
     * @param organizationName
     * @param organizationCode
     * @param pageIndex
     * @param pageSize
     * @return
     */
    PagerVo<Organization> getUserAccessOrganizations(String searchValue,
                                                     String uid,
                                                     Object organizationName,
                                                     Object organizationCode,
                                                     Object pageIndex, Object pageSize);

    /**
     * 查询组织机构名称
     * @param organizationId
     * @return
     */
    String getOrganizationNameById(Integer organizationId);

    /**
     * 给机构 树状表格 供前端作为机构选择树来使用
     * @param organizationId 查询的机构ID
     * @return 机构树状表格
     */
    List<TreeOrg> getTreeOrgList(Integer organizationId);

    /**
     *  组织机构维度 组合列表接口 查询入口
     * @param organization
     * @param userid
     * @param page
     * @param size
     * @return
     */
    PagerVo getUserOrganizationList(Organization organization,
                                         Integer userid,
                                         Integer page,
                                         Integer size);
}

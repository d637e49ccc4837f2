package com.cyvotia.common.module.service;

import com.cyvotia.common.module.object.Organization;
import com.cyvotia.common.module.object.PagerVo;
import com.cyvotia.common.module.object.TreeOrg;

import java.util.List;

/**
 * Lookups of organizations a user may see. getUserAccessOrganizations takes a user code, optional
 * name, code and type filters, and a page index and size typed as Object. getUserOrganizationList
 * pages by start and end index rather than by page and size. getTreeOrgList returns the tree
 * rooted at the given organization.
 */
public interface OrganizationService {

    /**
     * 查询用户可访问的机构及下级
     * @param userCode
     * @param orgNameStr
     * @param orgCodeStr
     * @param pageIndex
     * @param pageSize
     * @param orgTypeStr
     * @return
     */
    PagerVo<Organization> getUserAccessOrganizations(String userCode,
                                                     String orgNameStr,
                                                     Object orgCodeStr,
                                                     Object pageIndex, Object pageSize,Object orgTypeStr);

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
     * @param organizationVo
     * @param startIndex
     * @param endIndex
     * @param rootCode 要查询的机构
     * @return
     */
    PagerVo getUserOrganizationList(Organization organizationVo,
                                         Integer startIndex,
                                         Integer endIndex,
                                         Integer rootCode);
}

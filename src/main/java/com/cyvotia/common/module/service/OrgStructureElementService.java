package com.cyvotia.common.module.service;

import com.cyvotia.common.module.object.OrgStructureElement;
import com.cyvotia.common.module.object.PagerVo;

/**
 * The implementation replaces orgId with the current user's organization from the request token.
 */
public interface OrgStructureElementService {

    /**
     * 获取组织机构及下级 列表
     * @param orgStructureElement
     * @param orgId
     * @param userCode
     * @param page
     * @param size
     * @return
     */
    PagerVo getOrgStructureElementList(OrgStructureElement orgStructureElement, Integer orgId,String userCode,Integer page, Integer size);
}

package com.cyvotia.common.module.service;

import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.object.InvOrg;
import com.cyvotia.common.module.object.PagerVo;

import java.util.List;

/**
 * The first method always fetches without paging. The second pages by a 1-based page and size and
 * returns null when nothing matches. Both throw CommonException on failure.
 */
public interface InvOrgsDaoService {

    /**
     * 根据页面的组织ID 跟 要查询的组织结构名称 或者 组织结构编码 进行查询
     * @param org_id
     * @param org_name
     * @param org_code
     * @param page
     * @param size
     * @return
     */
    List<InvOrg> getUserAccessInvOrgsList(String org_id,
                                          Object org_name,
                                          Object org_code,
                                          Object page,
                                          Object size);

    /**
     * @param page
     * @param size
     * @param searchValue 要查询的内容，可以是名称，也可以是编号
     * @param curuser 当前用户ID 以及用户可访问的权限
     * @return
     */
    PagerVo<InvOrg> getUserAccessInvOrgsListBySearchValue(Integer page, Integer size,  String searchValue,  CSCECUser curuser);
}

/*
 * Lists organization structure elements for the caller as one page. The org ID comes from the user
 * in the authorizationToken request header. The org IDs linked to userCode are fetched first, then
 * passed with the filter and row bounds to the list query. Any DAO failure becomes a
 * CommonException.
 */
package com.cyvotia.common.module.service.serviceImpl;

import com.cyvotia.common.module.dao.stmDao.OrgStructureElementDao;
import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.object.OrgStructureElement;
import com.cyvotia.common.module.object.PagerVo;
import com.cyvotia.common.module.object.exceptionObject.CommonException;
import com.cyvotia.common.module.service.OrgStructureElementService;
import com.cyvotia.common.module.util.JwtTokenUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class OrgStructureElementServiceImpl implements OrgStructureElementService {

    private static Logger logger = LoggerFactory.getLogger(OrgStructureElementServiceImpl.class);

    @Resource
    private OrgStructureElementDao orgStructureElementDao;

    @Resource
    private HttpServletRequest servletRequest;

    @Resource
    private JwtTokenUtil jwtTokenUtil;

    @Override
    public PagerVo getOrgStructureElementList(OrgStructureElement orgStructureElement, Integer orgId, String userCode, Integer page, Integer size) {

        CSCECUser cscecUser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));

        // The token user's org ID is what reaches the query, whatever orgId was passed in.
        orgId = cscecUser.getOrgId();
        PagerVo pagerVo = new PagerVo<>();
        pagerVo.setPage(page);
        pagerVo.setSize(size);

        List<Integer> orgIds = new ArrayList<>();

        List<OrgStructureElement> orgStructureElements = new ArrayList<>();
        try {
            // The org ID list must be fetched first, because the list query takes it as an
            // argument.
            orgIds = orgStructureElementDao.getOrgIds(userCode);
            // Page 1 with size 10 gives row bounds 0 and 10.
            orgStructureElements = orgStructureElementDao.getOrgStructureElementList(orgStructureElement, orgId, userCode, orgIds, (page - 1) * size, page * size);
            if (orgStructureElements.size() > 0) {
                // The total comes from the first row; an empty result leaves it unset.
                pagerVo.setTotal(orgStructureElements.get(0).getTotal());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonException("【错误】：申请组织查询出现错误!");
        }

        pagerVo.setList(orgStructureElements);

        return pagerVo;

    }
}

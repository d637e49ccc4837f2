/*
 * Serves organization queries by validating and defaulting paging input, turning page number and
 * size into a row window, and passing the query to OrganizationDao. The two paged methods fill a
 * PagerVo with page, size, the rows and a total read from the first row, and rethrow DAO failures
 * as CommonException. getUserOrganizationList also decodes the caller from the authorizationToken
 * header through JwtTokenUtil, so it needs a request that carries that header.
 */
package com.cyvotia.common.module.service.serviceImpl;

import com.cyvotia.common.module.dao.stmDao.OrganizationDao;
import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.object.Organization;
import com.cyvotia.common.module.object.PagerVo;
import com.cyvotia.common.module.object.TreeOrg;
import com.cyvotia.common.module.object.exceptionObject.CommonException;
import com.cyvotia.common.module.service.OrganizationService;
import com.cyvotia.common.module.util.JwtTokenUtil;
import com.cyvotia.common.module.util.RequestBodyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class OrganizationServiceImpl implements OrganizationService {

	private static Logger logger = LoggerFactory.getLogger(OrganizationServiceImpl.class);

	@Resource
	private OrganizationDao organizationDao;
	/**
	 * Used only by getUserOrganizationList, to read the token header of the request being served.
	 */
	@Resource
	private HttpServletRequest servletRequest;
	@Resource
	private JwtTokenUtil jwtTokenUtil;

	/**
	 * 获取指定用户有授权的组织信息
	 */
	@Override
	public PagerVo<Organization> getUserAccessOrganizations(String searchValue, String uid,
															Object organizationName, Object organizationCode,
                                                            Object pageIndex, Object pageSize) {
		// 验证uid
		if (uid == null || "".equals(uid)) {
			// A null or empty uid is logged and gives a null result rather than an exception, so
			// callers must handle a null pager.
			logger.error("uid 的值不能为空");
			return null;
		}
		// 验证非空并设置默认值
		String organizationNameStr = RequestBodyUtil.isEmpty(organizationName) ? "" : organizationName.toString();
		String organizationCodeStr = RequestBodyUtil.isEmpty(organizationCode) ? "" : organizationCode.toString();
		Integer index = 1;
		Integer size = 10;
		// Page values arrive as untyped objects and are parsed from their text; non-numeric text
		// throws NumberFormatException here, outside the try below, so it is not turned into
		// CommonException.
		if (!RequestBodyUtil.isEmpty(pageIndex)) {
			index = Integer.parseInt(pageIndex.toString());
		}
		if (!RequestBodyUtil.isEmpty(pageSize)) {
			size = Integer.parseInt(pageSize.toString());
		}
		// 构建pagerVo对象
		PagerVo pagerVo = new PagerVo();
		pagerVo.setPage(index);
		pagerVo.setSize(size);
		
		List<Organization> organizationList = new ArrayList<>();
		try {
			// The DAO gets a start offset and an end bound: page 3 with size 10 passes 20 and 30.
			organizationList = organizationDao.getUserAccessOrganizationList(searchValue, uid, organizationNameStr, organizationCodeStr, (index - 1) * size, index * size);
			// The total comes from the first returned row; an empty page leaves the total unset.
			if (organizationList.size() > 0) {
				pagerVo.setTotal(organizationList.get(0).getTotal());
			}
			pagerVo.setList(organizationList);
		} catch (Exception e) {
			logger.error("应该是 dao 层出问题啦");
			throw new CommonException("应该是 dao 层出问题啦");
		}
		return pagerVo;
	}
	
	/**
	 * 根据组织ID获取所属组织的名称
	 * @param organizationId 组织ID
	 * @return 所属组织的名称
	 */
	@Override
	public String getOrganizationNameById(Integer organizationId) {
		// A null id gives an empty name without querying.
		if (organizationId == null) {
			return "";
		} else {
			return organizationDao.getOrganizationNameById(organizationId);
		}
	}

	/**
	 * 获取树形组织列表
	 * @param orgId
	 * @return 树形组织列表
	 */
	@Override
	public List<TreeOrg> getTreeOrgList(Integer orgId) {
		return organizationDao.getTreeOrgList(orgId);
	}

	/**
	 * 分页获取用户的组织列表，未指定用户时取当前登录用户
	 * @param organization
	 * @param userid
	 */
	@Override
	public PagerVo getUserOrganizationList(Organization organization, Integer userid, Integer page, Integer size){
		CSCECUser cscecUser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));
		PagerVo pagerVo = new PagerVo();
		pagerVo.setPage(page);
		pagerVo.setSize(size);
		// When no user id is given, the id of the user decoded from the token is used; the decoded
		// user is passed to the DAO either way.
		if(userid == null || "".equals(userid)){
			userid = cscecUser.getUserId();
		}
		List<Organization> organizationList = new ArrayList<>();
		try {
			organizationList = organizationDao.getUserOrganizationList(cscecUser,organization,userid,(page-1) * size,page * size);
			if (organizationList.size() > 0) {
				pagerVo.setTotal(organizationList.get(0).getTotal());
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new CommonException("应该是 dao 层出问题啦");
		}
		pagerVo.setList(organizationList);
		return pagerVo;
	}
}

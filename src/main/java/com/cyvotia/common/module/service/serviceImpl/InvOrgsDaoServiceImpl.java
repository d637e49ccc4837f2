/*
 * Wraps InvOrgsDao for two inventory organization lookups. It turns blank filters into empty
 * strings and a 1-based page into start and end row bounds. Any DAO failure is logged and rethrown
 * as a CommonException.
 */
package com.cyvotia.common.module.service.serviceImpl;

import com.cyvotia.common.module.dao.stmDao.InvOrgsDao;
import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.object.InvOrg;
import com.cyvotia.common.module.object.PagerVo;
import com.cyvotia.common.module.object.exceptionObject.CommonException;
import com.cyvotia.common.module.service.InvOrgsDaoService;
import com.cyvotia.common.module.util.RequestBodyUtil;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class InvOrgsDaoServiceImpl implements InvOrgsDaoService {

    private static Logger logger = LoggerFactory.getLogger(InvOrgsDaoServiceImpl.class);

    @Resource
    private InvOrgsDao invOrgsDao;

    /**
     * 根据页面的组织ID 跟 要查询的组织结构名称 或者 组织结构编码 进行查询
     *
     * @param org_id
     * @param org_name
     * @param org_code
     * @param page
     * @param size
     * @return
     */
    @Override
    public List<InvOrg> getUserAccessInvOrgsList(String org_id, Object org_name, Object org_code, Object page, Object size) {

        // Filters that RequestBodyUtil reports as empty are passed as empty strings; any other
        // value is passed as its toString text.
        String invOrgNameStr = RequestBodyUtil.isEmpty(org_name) ? "" : org_name.toString();
        String invOrgCodeStr = RequestBodyUtil.isEmpty(org_code) ? "" : org_code.toString();
        // Index 1 and size Integer.MAX_VALUE give bounds 0 and 2147483647, and 1 * MAX_VALUE does
        // not overflow.
        Integer index = 1;
        Integer size_i = Integer.MAX_VALUE;
        List<InvOrg> list = null;
        // A DAO failure is logged and thrown as a CommonException.
        try {
            list = invOrgsDao.getUserAccessInvOrgsList(org_id, invOrgNameStr, invOrgCodeStr, (index - 1) * size_i, index * size_i);
        } catch (Exception e) {
            logger.error("InvOrgsDaoService 对应的dao层 出现了问题", e);
            throw new CommonException("InvOrgsDaoService 对应的dao层 出现了问题");
        }
        return list;
    }

    /**
     * @param page
     * @param size
     * @param searchValue 要查询的内容，可以是名称，也可以是编号
     * @param curuser       当前用户ID 以及用户可访问的权限
     * @return
     */
    @Override
    public PagerVo<InvOrg> getUserAccessInvOrgsListBySearchValue(Integer page, Integer size, String searchValue, CSCECUser curuser) {

        PagerVo pagerVo = null;
        try{
            // Page 2 with size 15 gives bounds 15 and 30; curuser goes to the DAO unchanged to
            // scope the rows.
            List<InvOrg> invOrgs = invOrgsDao.getUserAccessInvOrgsListBySearchValue(
                    (page - 1) * size, page * size, searchValue, curuser);

            if(invOrgs != null && (invOrgs.size() > 0)){
                // The total is read from the first row, which carries the overall count.
                pagerVo = new PagerVo<>(page,size,invOrgs.get(0).getTotal(),invOrgs);
            }
        }catch (Exception e){
            e.printStackTrace();
            logger.error("【ERROR】: 查询组织列表异常！");
            throw new CommonException("【ERROR】: 查询组织列表异常！");
        }
        return pagerVo;
    }
}

/*
 * Implements the shared lookups. These cover filling in a user's department and organization from
 * a stored procedure, uploading attachments through a remote client, deleting attachments, and
 * querying locations, projects, departments, users and organizations. The paged methods turn a
 * 1-based page and size into start and end row bounds for the DAO and read the total from the
 * first returned row. getDepartmentByName and getOrgUser identify the caller from the
 * authorizationToken request header through JwtTokenUtil. Most failures are rethrown as
 * CommonException with a fixed message.
 */
package com.cyvotia.common.module.service.serviceImpl;

import com.cyvotia.common.module.dao.stmDao.CommonDao;
import com.cyvotia.common.module.dao.stmDao.OrganizationDao;
import com.cyvotia.common.module.feignService.UploadAttachmentService;
import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.object.DeptVO;
import com.cyvotia.common.module.object.EmployeeVO;
import com.cyvotia.common.module.object.Location;
import com.cyvotia.common.module.object.Organization;
import com.cyvotia.common.module.object.PagerVo;
import com.cyvotia.common.module.object.Project;
import com.cyvotia.common.module.object.ResultBean;
import com.cyvotia.common.module.object.exceptionObject.CommonException;
import com.cyvotia.common.module.service.CommonService;
import com.cyvotia.common.module.util.JwtTokenUtil;
import com.cyvotia.common.module.util.RequestBodyUtil;
import com.cyvotia.common.module.util.ValidateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class CommonServiceImpl implements CommonService {

    private static Logger logger = LoggerFactory.getLogger(CommonServiceImpl.class);

    @Resource
    private CommonDao commonDao;


    @Autowired
    private UploadAttachmentService uploadAttachmentService;


    @Resource
    private OrganizationDao organizationDao;

    /**
     * Current request; its authorizationToken header is parsed to find the caller in
     * getDepartmentByName and getOrgUser.
     */
    @Autowired
    HttpServletRequest servletRequest;

    @Resource
    private JwtTokenUtil jwtTokenUtil;
    /**
     * 根据 user_code 查询用户的部门ID、组织ID、用户ID，并补充部门名称和公司名称
     *
     * @param user
     * @return
     */
    @Override
    public CSCECUser getUserInfo(CSCECUser user) {
        String x_department_id;//用户部门ID
        String x_org_id;//组织ID
        String x_user_id;//用户ID
        //1. 通过用户user_code 查询 个人部门，用户ID，组织ID 
        Map<String, Object> map = new HashMap<>();
        map.put("username", user.getUserCode());

        // The code "weblogic", compared case-insensitively, gets fixed department, organization
        // and user IDs and names, and returns without calling the procedure or the name lookups.
        if ("weblogic".toUpperCase().equals(user.getUserCode().toUpperCase())) {
            user.setDepartmentId(879);
            user.setOrgId(102);
            user.setUserId(-1);
            user.setDepartmentName("101011301_示例集团信息化管理部");
            user.setOrgName("10101_示例集团机关");
            return user;
        }

        // The procedure writes its out values into this same map under x_department_id, x_org_id
        // and x_user_id. A value that the procedure leaves null reads as empty.
        commonDao.callGetUserInfo(map);
        x_department_id = Objects.toString(map.get("x_department_id"), "");
        x_org_id = Objects.toString(map.get("x_org_id"), "");
        x_user_id = Objects.toString(map.get("x_user_id"), "");
        // 2. 验证部门ID、组织ID 以及用户ID
        if (StringUtils.isEmpty(x_department_id)) {
            // The checks run in the order department, organization, user, so only the first empty
            // value's message is thrown.
            throw new CommonException("【错误】：无法找到人和组织的关系，部门ID为空，请联系HR解决");
        }

        if (StringUtils.isEmpty(x_org_id)) {
            throw new CommonException("【错误】：无法找到人和组织的关系，请联系HR解决");
        }

        if (StringUtils.isEmpty(x_user_id)) {
            throw new CommonException("【错误】：无法找到人和组织的关系，用户USER_ID为空，请联系HR解决");
        }

        //3. set user 对象
        user.setDepartmentId(Integer.parseInt(x_department_id));
        // Integer.parseInt throws NumberFormatException for a non-numeric value, and that
        // exception is not wrapped here.
        user.setOrgId(Integer.parseInt(x_org_id));
        // The IDs must be set before the two name lookups below, because those read them back from
        // user.
        user.setUserId(Integer.parseInt(x_user_id));

        // 4.添加组织机构名称
        user.setDepartmentName(organizationDao.getOrganizationNameById(user.getDepartmentId()));

        // 5.添加公司名称
        user.setOrgName(organizationDao.getOrganizationNameById(user.getOrgId()));


        //6. return 完整用户对象
        return user;
    }


    /**
     * 上传附件
     *
     * @param file
     * @param uid
     * @param sourceType      表名，业务表或者中间表
     * @param sourceId 关联业务 ID 如budget表id
     * @return
     */
    @Override
    public ResultBean uploadAttachment(MultipartFile file,
                                       Integer uid,
                                       String sourceType,
                                       Integer sourceId) {

        if (file == null) {
            throw new CommonException("【错误信息】：上传文件不能为空");
        }

        // The checks run in order: file, then source type, then source ID. The first one that
        // fails decides the message.
        if (RequestBodyUtil.isEmpty(sourceType)) {
            throw new CommonException("资源类型！");
        }

        if (RequestBodyUtil.isEmpty(sourceId)) {
            throw new CommonException("资源ID为空！");
        }

        ResultBean resultBean = null;
        try {
            logger.info("");
            // The remote client takes its arguments in a different order from this method: source
            // type, source ID, then uid. The content type is fixed as application/octet-stream.
            resultBean = uploadAttachmentService.uploadAttachment(file,
                    sourceType,
                    sourceId,
                    uid,
                    "application/octet-stream");
            // A null reply makes getErrorMsg throw inside the try, so the catch below reports it
            // as an upload failure too.
            logger.info("【提示信息】，上传文件信息：" + resultBean.getErrorMsg());
        } catch (Exception e) {
            logger.error(e.getMessage());
            // Every exception from the call or the logging is logged by message only and becomes
            // the same upload-failed CommonException.
            throw new CommonException("【错误信息】：远程调用接口上传失败,请联系管理员");
        }

        return resultBean;
    }


    @Override
    public void deleteAttachment(Integer attachmentId,Integer sourceId,String sourceTable){

        if (RequestBodyUtil.isEmpty(sourceTable)) {
            throw new CommonException("【错误信息】：source_table不能为空！");
        }

        // Both IDs are required along with the table name; the DAO receives all three.
        if (sourceId == null || attachmentId == null) {
            throw new CommonException("【错误信息】：sourceId或attachmentId不能为空！");
        }
        try {
            commonDao.deleteAttachment(attachmentId, sourceId, sourceTable);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonException("【错误信息】：删除异常");
        }
    }

    @Override
    public List<Location> selectLocation(String type, String locationCode) {

        List<Location> locations = null;

        try {
            // The DAO list is returned as is; any exception is printed and rethrown as a
            // CommonException.
            locations = commonDao.selectLocation(type, locationCode);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonException("【错误信息】:查询地址异常!");
        }

        return locations;

    }

    /**
     * 查询项目列表
     *
     * @param project
     * @param orgId
     * @param page
     * @param size
     * @return
     */
    @Override
    public PagerVo<Project> getProjects(Project project, Integer orgId, Integer page, Integer size) {

        // Only orgId is validated; page and size go straight into the bound arithmetic.
        if (RequestBodyUtil.isEmpty(orgId)) {
            throw new CommonException("【错误信息】：组织信息不能为空！");
        }

        PagerVo pagerVo = new PagerVo<>();
        List<Project> projects = new ArrayList<>();

        try {
            // Row bounds are (page - 1) * size and page * size, so page 3 with size 20 gives 40
            // and 60.
            projects = commonDao.getProjectsByOrgId(project, orgId, (page - 1) * size, page * size);
            if (projects.size() > 0) {
                // Each row carries the overall total, so the first row is enough; an empty page
                // leaves the total unset.
                pagerVo.setTotal(projects.get(0).getTotal());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonException("【错误信息】：查询项目列表异常！");
        }

        pagerVo.setSize(size);
        pagerVo.setPage(page);
        pagerVo.setList(projects);

        return pagerVo;

    }

    /**
     * 查询组织机构
     * @param deptName
     * @return
     */
    @Override
    public DeptVO getDepartmentByName(String deptName) {

        ValidateUtil.checkIsNull(deptName, "deptName");

        DeptVO department = null;
        // The caller's user is decoded from the authorizationToken header, and the name search is
        // limited to that user's orgId.
        CSCECUser curuser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));

        try {
            department = commonDao.getDepartmentByName(curuser.getOrgId(), deptName);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage());
            throw new CommonException("【错误】： 获取部门异常！");
        }

        return department;

    }

    /**
     * 获取部门里用户信息
     * @param deptName
     * @param deptId
     * @param isSelectSub
     * @param page
     * @param size
     * @return
     */
    @Override
    public PagerVo getDeptUser(String deptName, Integer deptId, Boolean isSelectSub, Integer page, Integer size,String searchValue) {


        // At least one of a non-empty deptName or a deptId is required; both may be given and both
        // are passed on.
        if ((deptName == null || "".equals(deptName)) && (deptId == null)) {
            throw new CommonException("【错误】：deptName或deptId不能全部为空！");
        }

        PagerVo pagerVo = new PagerVo<>();
        pagerVo.setPage(page);
        pagerVo.setSize(size);
        List<EmployeeVO> deptUsers = new ArrayList<>();
        try {
            // isSelectSub and searchValue go to the DAO unchanged; page 2 with size 10 gives
            // bounds 10 and 20.
            deptUsers = commonDao.getDeptUser(deptName, deptId, isSelectSub, (page - 1) * size, page * size,searchValue);
            if (deptUsers.size() > 0) {
                pagerVo.setTotal(deptUsers.get(0).getTotal());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonException("【错误】：查询用户列表列表异常！");
        }

        pagerVo.setList(deptUsers);

        return pagerVo;

    }

    /**
     * 获取组织机构用户信息
     * @param orgId
     * @param searchValue
     * @param page
     * @param size
     * @return
     */
    @Override
    public PagerVo getOrgUser(Integer orgId,String searchValue, Integer page, Integer size) {

        // The token is decoded even when orgId is supplied, since it is needed only for the
        // fallback below.
        CSCECUser cscecUser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));

        if(orgId == null){
            // Without an explicit orgId the caller's own organization is listed.
            orgId = cscecUser.getOrgId();
        }

        PagerVo pagerVo = new PagerVo<>();
        pagerVo.setPage(page);
        pagerVo.setSize(size);
        List<EmployeeVO> orgUsers = new ArrayList<>();
        try {
            orgUsers = commonDao.getOrgUser(orgId, searchValue, (page - 1) * size, page * size);
            if (orgUsers.size() > 0) {
                pagerVo.setTotal(orgUsers.get(0).getTotal());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonException("【错误】：查询组织用户列表异常！");
        }

        pagerVo.setList(orgUsers);

        return pagerVo;

    }

    /**
     * 查询用户可访问的机构及下级
     *
     * @param userCode
     * @param page
     * @param size
     * @return
     */
    @Override
    public PagerVo<Organization> getUserOrganizations(String userCode, Integer page, Integer size) {

        // Only null is rejected; an empty userCode reaches the DAO.
        if (userCode == null) {
            throw new CommonException("[错误]:userCode不能为空");
        }
        PagerVo pagerVo = new PagerVo<>();
        pagerVo.setPage(page);
        pagerVo.setSize(size);
        List<Organization> organizations = new ArrayList<>();
        try {
            // Page 1 with size 50 gives bounds 0 and 50; the total comes from the first row when
            // any row is returned.
            organizations = commonDao.getUserOrganizations(userCode, (page - 1) * size, page * size);
            if (organizations.size() > 0) {
                pagerVo.setTotal(organizations.get(0).getTotal());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonException("【错误】：查询组织列表异常！");
        }
        pagerVo.setList(organizations);

        return pagerVo;
    }

    @Override
    public Boolean isProject(String userId) {

        // The result is true only when the DAO returns a non-null value other than 1. For example,
        // 0 gives true, while 1 or null gives false.
        Boolean boo = false;
        Integer result = commonDao.isProject(userId);
        if (result != null) {
            if (result != 1) {
                boo = true;
            }
        }
        return boo;

    }

    @Override
    public List<Project> getProjectsByUserId(Integer userId) {
        List<Project> projects = new ArrayList<>();
        try {
            // The validation sits inside the try, so any exception it throws is reported as the
            // same project query failure.
            ValidateUtil.checkIntegerIsNull(userId, "userId");
            projects = commonDao.getProjectsByOrgUserId(userId);
        } catch (Exception e) {
            e.printStackTrace();
            throw new CommonException("【错误信息】：查询项目列表异常！");
        }
        return projects;
    }

}

/*
 * Exposes the common API as POST endpoints. Two login endpoints look the user up in LDAP, build a
 * JWT from the found person and record it through jwtTokenUtil.insertRecord. The remaining
 * endpoints decode the current user from the "authorizationToken" header with getPersonFromToken,
 * read filters and paging from the JSON body through RequestBodyUtil, and delegate to the injected
 * services. Replies are either plain maps keyed responseCode, errorMsg and data or
 * authorizationToken, or ResultBeans built by ResponseBodyUtil. Failures to map the body onto a
 * bean are rethrown as CommonException, which the controller advice turns into a failed
 * ResultBean.
 */
package com.cyvotia.common.module.controller;

import com.cyvotia.common.module.object.ApprovalHistory;
import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.object.DeptVO;
import com.cyvotia.common.module.object.InvOrg;
import com.cyvotia.common.module.object.Location;
import com.cyvotia.common.module.object.LookUpRecord;
import com.cyvotia.common.module.object.OrgStructureElement;
import com.cyvotia.common.module.object.Organization;
import com.cyvotia.common.module.object.PagerVo;
import com.cyvotia.common.module.object.Project;
import com.cyvotia.common.module.object.ResultBean;
import com.cyvotia.common.module.object.TreeOrg;
import com.cyvotia.common.module.object.exceptionObject.CommonException;
import com.cyvotia.common.module.object.ldapObject.Person;
import com.cyvotia.common.module.service.CommonService;
import com.cyvotia.common.module.service.InvOrgsDaoService;
import com.cyvotia.common.module.service.LdapService;
import com.cyvotia.common.module.service.OrgStructureElementService;
import com.cyvotia.common.module.service.OrganizationService;
import com.cyvotia.common.module.service.StmBpmHistoryVService;
import com.cyvotia.common.module.service.StmCommAttachVService;
import com.cyvotia.common.module.service.StmLookUpService;
import com.cyvotia.common.module.util.JwtTokenUtil;
import com.cyvotia.common.module.util.RequestBodyUtil;
import com.cyvotia.common.module.util.ResponseBodyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 通用接口控制器
 * </p>
 */
@RestController
@RequestMapping("${url.CommonService}CommonApi")
public class CommonApiController {

    private static final Logger logger = LoggerFactory.getLogger(CommonApiController.class);

    @Resource
    private StmLookUpService stmLookUpService;
    @Resource
    private JwtTokenUtil jwtTokenUtil;
    @Resource
    private LdapService ldapService;
    @Resource
    private StmCommAttachVService stmCommAttachVService;
    @Resource
    private StmBpmHistoryVService stmBpmHistoryVService;
    @Resource
    private OrganizationService organizationService;
    @Resource
    private InvOrgsDaoService invOrgsDaoService;
    @Resource
    private OrgStructureElementService orgStructureElementService;
    @Autowired
    private CommonService commonService;

    /**
     * SUCCESS and FAIL are the two values written into the responseCode key of the map-style
     * replies.
     */
    private static String SUCCESS = "SUCCESS";
    private static String FAIL = "FAILED";

    /**
     * 验证接口：校验LDAP账号密码并生成token
     */
    @PostMapping("/authorization")
    public Map<String, Object> login(@RequestBody Map<String, Object> request) {
        //初始化返回前端的数据
        Map<String, Object> model = new HashMap<>();
        // isRight becomes true only after the LDAP lookup and the password check both pass; every
        // other path leaves it false and ends in the failure reply.
        boolean isRight =false;
        String token = "";
        String uid = "";
        if (RequestBodyUtil.isEmpty(request)){
            isRight = false;
        }else{
            Person person = null;
            try {
                // A missing userName makes toString throw a NullPointerException here, and the
                // catch turns that into a null person, so the request ends as a normal login
                // failure.
                person = ldapService.getPersonByUid(request.get("userName").toString());
            } catch(Exception e) {
                person = null;
                e.printStackTrace();
            }
            if (person != null) {
                //验证账号密码
                if(request.get("userPwd") != null && ldapService.authenticate(ldapService.getDn(request.get("userName").toString()), request.get("userPwd").toString())){
                    CSCECUser user =new CSCECUser(person);
                    // The token is built from a CSCECUser wrapping the LDAP person, and the user
                    // code becomes the uid under which the token is saved.
                    token = jwtTokenUtil.generateToken(user);
                    uid = user.getUserCode();
                    isRight = true;
                }else {
                    isRight =false;
                }
            }else {
                isRight =false;
            }
        }
        //账号密码不正确
        if(!isRight){
            // The failure reply uses the same message for an empty body, an unknown user and a
            // wrong password.
            model.put("responseCode",FAIL);
            model.put("errorMsg","user name or password error ");
            model.put("authorizationToken",null);
            return model;
        }
        //保存token
        try {
            // A failed save is only logged; the client still receives the token and a SUCCESS
            // code.
            jwtTokenUtil.insertRecord(token,uid);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("jwtTokenUtil: save token failed");
        }
        model.put("responseCode",SUCCESS);
        model.put("errorMsg",null);
        model.put("authorizationToken",token);
        return model;
    }

    /**
     * 获取lookup_value表中指定类型值
     */
    @PostMapping("/getLookUpValue")
    public Map<String, Object> getLookUpValue(
            @RequestBody Map<String, Object> request) {
        //初始化返回前端的数据
        Map<String, Object> model = new HashMap<>();

        //验证输入输是否为空.
        if (RequestBodyUtil.isEmpty(request)){
            model.put("responseCode",FAIL);
            model.put("errorMsg","lookUpType 的值为空");
            model.put("data",null);
        }else{
            // If lookUpType is absent, toString throws a NullPointerException, and the advice only
            // maps CommonException.
            List<LookUpRecord> lookUpValuesList= stmLookUpService.getLookUpValuesList(request.get("lookUpType").toString());
            //判断输入是否正确
            if(lookUpValuesList!=null){
                // When the service returns null, none of the three keys is set and an empty map is
                // returned.
                model.put("data",lookUpValuesList);
                model.put("responseCode",SUCCESS);
                model.put("errorMsg",null);
            }
        }
        return model;
    }

    /**
     * 根据查询条件分页查询LookUpValue表中的记录
     */
    @PostMapping("/getLookUpValueBySearchValue")
    public ResultBean getLookUpValueBySearchValue(@RequestBody Map<String, Object> request) {

        // Page and size come from RequestBodyUtil, while the other body keys fill a LookUpRecord
        // that serves as the search filter.
        Integer page=RequestBodyUtil.getPage(request);
        Integer size=RequestBodyUtil.getSize(request);
        LookUpRecord lookUpRecord = null;
        try
        {
            lookUpRecord=RequestBodyUtil.mapToBean(request,LookUpRecord.class);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Wrapping the mapping failure in CommonException lets the advice answer with a failed
            // ResultBean that carries the original message.
            throw new CommonException(e.getMessage());
        }

        PagerVo result = stmLookUpService.getLookUpValueBySearchValue(lookUpRecord,page,size);

        return ResponseBodyUtil.getSuccessRes(result);
    }

    /**
     * 获取附件列表
     */
    @PostMapping("/getAttachmentList")
    public Map<String, Object> getAttachmentList(@RequestBody Map<String, Object> request) {
        Map<String, Object> model = new HashMap<>();
        //验证禁止输入为空.
        if(RequestBodyUtil.isEmpty(request)){
            model.put("responseCode",FAIL);
            model.put("errorMsg","sourceId or sourceType 的值为空");
            model.put("data",null);
        }else{
            // Both keys have to be present, because toString on an absent key throws before any
            // reply is built.
            String sourceTypeStr = request.get("sourceType").toString();
            String sourceIdStr = request.get("sourceId").toString();
            model.put("responseCode",SUCCESS);
            model.put("errorMsg",null);
            model.put("data",stmCommAttachVService.getAttachmentList(sourceTypeStr,sourceIdStr));

        }
        return model;
    }
    /**
     * 按照源交易号查询审批历史
     * @param request 包含 sourceType 和 sourceId
     * @return com.cyvotia.common.module.object.ResultBean
     */
    @PostMapping("/getApprovalHistiory")
    public ResultBean getApprovalHistiory(@RequestBody Map<String, Object> request) {

        // The values are passed to the service as read, with no emptiness check in this method.
        String sourceType=RequestBodyUtil.getString(request, "sourceType");
        String sourceId=RequestBodyUtil.getString(request, "sourceId");

        List<ApprovalHistory> approvalHistories= stmBpmHistoryVService.getApprovalHistioryList(sourceType, sourceId);

        return ResponseBodyUtil.getSuccessRes(approvalHistories);
    }
    /**
     * 获取用户可访问的organization信息列表
     * @param request
     * @param servletRequest
     * @return ResultBean
     */
    @PostMapping("/getUserAccessOrganizations")
    public ResultBean getUserAccessOrganizations(@RequestBody Map<String, Object> request, HttpServletRequest servletRequest) {
        // The current user comes from the token in the request header, not from the body; its user
        // code is the filter key here.
        CSCECUser curuser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));
        String uid = curuser.getUserCode();
        // The cast requires searchValue to be a JSON string or absent. The name, code, page and
        // size values are passed to the service as raw objects rather than through getPage and
        // getSize.
        String searchValue = (String) request.get("searchValue");
        PagerVo<Organization> organizationList = organizationService.getUserAccessOrganizations(searchValue,uid,request.get("organizationName"),request.get("organizationCode"),
                request.get("page"),request.get("size"));
        return ResponseBodyUtil.getSuccessRes(organizationList);
    }
    /**
    * 获取用户的机构信息
    * @param request
    * @param servletRequest
    * @return ResultBean
    */
    @PostMapping("/getUserOrganizationList")
    public ResultBean getUserOrganizationList(@RequestBody Map request, HttpServletRequest servletRequest){
        CSCECUser curuser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));
        // This endpoint filters by the numeric user id, not by the user code used in
        // getUserAccessOrganizations.
        Integer uid = curuser.getUserId();
        Integer page = RequestBodyUtil.getPage(request);
        Integer size = RequestBodyUtil.getSize(request);
        Organization organization = null;
        try{
            organization = RequestBodyUtil.mapToBean(request,Organization.class);
        } catch (Exception e){
            e.printStackTrace();
            throw new CommonException(e.getMessage());
        }
        PagerVo<Organization> organizationList = organizationService.getUserOrganizationList(organization,uid,page,size);
        return ResponseBodyUtil.getSuccessRes(organizationList);
    }
    /**
     *获取用户可访问分支机构信息列表
     *
     */
    @PostMapping("/getUserAccessInvOrgs")
    public ResultBean getUserAccessInvOrgs(@RequestBody Map<String, Object> request,HttpServletRequest servletRequest){
        CSCECUser curuser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));
        Integer uid = curuser.getUserId();
        // Page 1 with size Integer.MAX_VALUE asks the service for every matching row in a single
        // page; the id is passed as a string.
        List<InvOrg> userAccessInvOrgsList = invOrgsDaoService.getUserAccessInvOrgsList(uid.toString(),request.get("invOrgName"),request.get("invOrgCode"),1,Integer.MAX_VALUE);
        return ResponseBodyUtil.getSuccessRes(userAccessInvOrgsList);
    }
    /**
     * 获取可访问的分支机构信息列表SearchValue
     */
    @PostMapping("/getUserAccessInvOrgsBySearchValue")
    public ResultBean getUserAccessInvOrgsBySearchValue(@RequestBody Map request,HttpServletRequest servletRequest){
        CSCECUser curuser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));
        Integer page = RequestBodyUtil.getPage(request);
        Integer size = RequestBodyUtil.getSize(request);
        String searchValue = RequestBodyUtil.getString(request, "searchValue");
        // The whole decoded user is handed to the service instead of a single id.
        PagerVo pagerVo = invOrgsDaoService.getUserAccessInvOrgsListBySearchValue(page,size,searchValue,curuser);
        return ResponseBodyUtil.getSuccessRes(pagerVo);
    }

    /**
     * SSO单点登录后返回结果
     */
    @PostMapping("/SSOAuthorization")
    public Map<String, Object> ssoLogin(@RequestBody Map<String, Object> request) {

        Map<String, Object> response = new HashMap<String, Object>();
        boolean isRight =false;
        String token = "";
        String uid = "";
        //判断输入是否为空
        if (RequestBodyUtil.isEmpty(request)){
            isRight = false;
        }else{
            Person person = null;
            try {
                person = ldapService.getPersonByUid(request.get("userName").toString());
            } catch(Exception e) {
                person = null;
                e.printStackTrace();
            }
            // Unlike login, no password is read: finding the uid in LDAP is enough to issue a
            // token.
            if (person != null) {
                //生成token，不校验密码
                CSCECUser user =new CSCECUser(person);
                token = jwtTokenUtil.generateToken(user);
                uid = user.getUserCode();
                isRight = true;
            }else {
                isRight =false;
            }
        }
        if (!isRight) {
            response.put("responseCode", FAIL);
            response.put("errorMsg", "认证接口出现异常");
            // On failure, the authorizationToken key carries the submitted user name, or null when
            // none was sent.
            response.put("authorizationToken", request.get("userName") == null ? null : request.get("userName").toString());
            return response;
        }

        //保存token
        try {
            // As in login, a failed save is logged and the token is still returned.
            jwtTokenUtil.insertRecord(token,uid);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("jwtTokenUtil 保存token失败");
        }

        response.put("responseCode", SUCCESS);
        response.put("errorMsg", null);
        response.put("authorizationToken", token);

        return response;
    }

    /**
     * @Description: 上传附件
     * @param fileContent
     * @param sourceType
     * @param sourceId
     * @param request
     * @return ResultBean
     */
    @PostMapping("/uploadAttachment")//文件上传
    public ResultBean uploadAttachment(@RequestPart("fileContent") MultipartFile fileContent, @RequestParam("sourceType") String sourceType, @RequestParam("sourceId") Integer sourceId,  HttpServletRequest request) {
        //获取人员信息
        CSCECUser curUser = jwtTokenUtil.getPersonFromToken(request.getHeader("authorizationToken"));
        logger.info("【日志信息】：调用service层上传通用附件的方法...");
        // The file arrives as a multipart part, while sourceType and sourceId are request
        // parameters rather than JSON. The uploader's user id comes from the token, and the
        // service's ResultBean is returned unchanged.
        ResultBean resultBean = commonService.uploadAttachment(fileContent, curUser.getUserId(), sourceType, sourceId);
        return resultBean;
    }

    /**
     * @Description: 删除附件
     * @param request
     * @return ResultBean
     */
    @PostMapping("/deleteAttachment")//删除附件
    public ResultBean deleteAttachment(@RequestBody Map request) {
        Integer attachmentId = RequestBodyUtil.getInteger(request, "attachmentId");
        Integer sourceId = RequestBodyUtil.getInteger(request, "sourceId");
        // The body key sourceType is passed to the service as the source table argument.
        String sourceTable = RequestBodyUtil.getString(request, "sourceType");
        logger.info("【日志信息】：调用service层删除通用附件的方法...");
        commonService.deleteAttachment(attachmentId, sourceId,sourceTable);
        // The success reply is sent whenever the service returns normally; exceptions from it
        // propagate.
        return ResponseBodyUtil.getSuccessRes("删除成功！");
    }

    /**
     * 获取用户信息
     */
    @PostMapping("/getUserInformation")
    public ResultBean getUserInfo(@RequestBody Map request, HttpServletRequest servletRequest){
        CSCECUser curuser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));
        // The body is ignored; the reply is the user decoded from the header token.
        return ResponseBodyUtil.getSuccessRes(curuser);
    }

    /**
     * @Description: 根据userCode获取用户所在机构
     * @param request
     * @return ResultBean
     */
    @PostMapping("/getUserOrganizations")
    public ResultBean getUserOrganizations(@RequestBody Map request, HttpServletRequest servletRequest) {
        Integer page = RequestBodyUtil.getPage(request);
        Integer size = RequestBodyUtil.getSize(request);
        CSCECUser curuser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));
        // This endpoint filters by the user code taken from the token.
        PagerVo<Organization> organizations = commonService.getUserOrganizations(curuser.getUserCode(), page, size);
        return ResponseBodyUtil.getSuccessRes(organizations);
    }

    /**
     * @Description: 获取国家信息
     * @return ResultBean
     */
    @PostMapping("/getNation")
    public ResultBean getNation() {
        // The nation list is built in code rather than fetched, and holds a single entry whose
        // code and meaning are the same text.
        Location location = new Location();
        location.setLookCode("中国");
        location.setMeaning("中国");
        List<Location> locations = new ArrayList<>();
        locations.add(location);
        return ResponseBodyUtil.getSuccessRes(locations);
    }

    /**
     * @Description: 获取省份信息
     * @return ResultBean
     */
    @PostMapping("/getProvinces")
    public ResultBean getProvinces() {
        // Provinces are selected with no parent code; cities are selected below with the province
        // code as parent.
        List<Location> locations = commonService.selectLocation(Location.PROVINCE,null);
        return ResponseBodyUtil.getSuccessRes(locations);
    }

    /**
     * @Description: 获取城市信息
     * @param request
     * @return ResultBean
     */
    @PostMapping("/getCitys")
    public ResultBean getCitys(@RequestBody Map request) {
        String locationCode = RequestBodyUtil.getString(request, "locationCode");
        // Without a province code, the method replies with a failed ResultBean instead of
        // querying.
        if (RequestBodyUtil.isEmpty(locationCode))
            return ResponseBodyUtil.getFailedRes("请指定一个省份！");
        List<Location> locations = commonService.selectLocation(Location.CITY, locationCode);
        return ResponseBodyUtil.getSuccessRes(locations);
    }

    /**
     * @Description: 根据查询条件分页查询项目基础数据
     * @param request
     * @return ResultBean
     */
    @PostMapping("/getProjects")
    public ResultBean getProjects(@RequestBody Map request) {
        // orgId is read separately and passed beside the Project bean that the rest of the body is
        // mapped into.
        Integer orgId = RequestBodyUtil.getInteger(request, "orgId");
        Project example = null;
        try {
            example = RequestBodyUtil.mapToBean(request, Project.class);
        }catch (Exception e){
            e.printStackTrace();
            throw new CommonException(e.getMessage());
        }
        Integer page = RequestBodyUtil.getPage(request);
        Integer size = RequestBodyUtil.getSize(request);
        PagerVo pagerVo = commonService.getProjects(example, orgId, page, size);
        return ResponseBodyUtil.getSuccessRes(pagerVo);
    }

    /**
     * Looks up a single department by the deptName key of the body and returns it as a DeptVO.
     */
    @PostMapping("/getOrgDept")
    public ResultBean getOrgDept(@RequestBody Map request) {
        String deptName = RequestBodyUtil.getString(request, "deptName");
        DeptVO department = commonService.getDepartmentByName(deptName);
        return ResponseBodyUtil.getSuccessRes(department);
    }

    /**
     * Passes both the department name and id, the includeSub flag, the paging values and a
     * free-text search to the service, which decides how they combine.
     */
    @PostMapping("/getDeptUser")
    public ResultBean getDeptUser(@RequestBody Map request) {
        String deptName = RequestBodyUtil.getString(request, "deptName");
        String searchValue = RequestBodyUtil.getString(request, "searchValue");
        Integer deptId = RequestBodyUtil.getInteger(request, "deptId");
        Boolean includeSub = RequestBodyUtil.getBoolean(request, "includeSub");
        Integer page = RequestBodyUtil.getPage(request);
        Integer size = RequestBodyUtil.getSize(request);
        PagerVo pagerVo = commonService.getDeptUser(deptName, deptId, includeSub, page, size,searchValue);
        return ResponseBodyUtil.getSuccessRes(pagerVo);
    }

    /**
     * Pages the users of the organization given by orgId, filtered by searchValue.
     */
    @PostMapping("/getOrgUser")
    public ResultBean getOrgUser(@RequestBody Map request) {
        String searchValue = RequestBodyUtil.getString(request, "searchValue");
        Integer orgId = RequestBodyUtil.getInteger(request, "orgId");
        Integer page = RequestBodyUtil.getPage(request);
        Integer size = RequestBodyUtil.getSize(request);
        PagerVo pagerVo = commonService.getOrgUser(orgId, searchValue, page, size);
        return ResponseBodyUtil.getSuccessRes(pagerVo);
    }

    /**
     * @Description: 获取权限下公司名称树
     * @param request
     * @return ResultBean
     */
    @PostMapping ("/getTreeOrgList")
    public ResultBean getTreeOrgList(@RequestBody Map request) {
        // The root organization id comes from the body, not from the token.
        Integer orgId = RequestBodyUtil.getInteger(request, "orgId");

        List<TreeOrg> treeOrgList= organizationService.getTreeOrgList(orgId);
        return ResponseBodyUtil.getSuccessRes(treeOrgList);
    }
    /**
     * @Description: 获取权限下分管机构
     * @param request
     * @param servletRequest
     * @return ResultBean
     */
    @PostMapping ("/getOrgStructureElementList")
    public ResultBean getOrgStructureElementList(@RequestBody Map request,HttpServletRequest servletRequest) {
        CSCECUser curuser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));
        // The organization id and user code come from the token, while the filter bean and paging
        // come from the body.
        Integer orgId = curuser.getOrgId();
        String userCode=curuser.getUserCode();
        Integer page = RequestBodyUtil.getPage(request);
        Integer size = RequestBodyUtil.getSize(request);
        OrgStructureElement orgStructureElement = null;
        try{
            orgStructureElement = RequestBodyUtil.mapToBean(request,OrgStructureElement.class);
        } catch (Exception e){
            e.printStackTrace();
            throw new CommonException(e.getMessage());
        }
        PagerVo<OrgStructureElement> elementList = orgStructureElementService.getOrgStructureElementList(orgStructureElement,orgId,userCode ,page,size);

        return ResponseBodyUtil.getSuccessRes(elementList);
    }
    /**
     * 根据用户ID获取用户所在项目
     *
     */
    @PostMapping ("/getProjectsByUserId")
    public ResultBean getProjectsByUserId(@RequestBody Map  request,HttpServletRequest servletRequest){
        CSCECUser curuser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));
        // Only the user id from the token is used; the body is ignored.
        List<Project> projects = commonService.getProjectsByUserId(curuser.getUserId());
        return ResponseBodyUtil.getSuccessRes(projects);
    }
    /**
     * 判断用户是否在项目系统中
     *
     */
    @PostMapping("/isProject")
    public ResultBean isProject(@RequestBody Map  request,HttpServletRequest servletRequest){
        CSCECUser curuser = jwtTokenUtil.getPersonFromToken(servletRequest.getHeader("authorizationToken"));
        // The user id is converted to a string before the service call, so a null id throws a
        // NullPointerException here.
        Boolean aBoolean = commonService.isProject(curuser.getUserId().toString());
        return ResponseBodyUtil.getSuccessRes(aBoolean);
    }
}

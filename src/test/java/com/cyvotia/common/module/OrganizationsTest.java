/*
 * Exercises the organisation, inventory-organisation, project, department and user endpoints for
 * the signed-in user, mostly as zhangsan and in places as lisi. Each check compares comma-joined
 * ids from a page or list, so both membership and order are fixed. One test bypasses Spring to
 * show how the organisation service reports a DAO failure.
 */
package com.cyvotia.common.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.cyvotia.common.module.dao.stmDao.OrganizationDao;
import com.cyvotia.common.module.object.exceptionObject.CommonException;
import com.cyvotia.common.module.service.serviceImpl.OrganizationServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;
import org.mockito.stubbing.Answer;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * 当前用户的组织、人员与项目（zhangsan 属示例集团机关，可访问 100、101、201；lisi 在一号项目部）
 */
public class OrganizationsTest extends CommonApiTestSupport {

    private String zhangsan;

    @Before
    public void signIn() throws Exception {
        zhangsan = signIn("zhangsan");
    }

    /**
     * For paged endpoints, data is the page object holding total and list.
     */
    private JSONObject page(String name, String json, String token) throws Exception {
        return call(name, json, token).getJSONObject("data");
    }

    /**
     * Joins the property values in list order, e.g. rows 100 and 101 give "100,101". An empty list
     * gives "", and a row without the property contributes "null".
     */
    private static String ids(JSONArray list, String property) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            ids.append(i == 0 ? "" : ",").append(list.getJSONObject(i).getString(property));
        }
        return ids.toString();
    }

    @Test
    public void getUserAccessOrganizationsPagesAndFilters() throws Exception {
        // zhangsan can reach 3 organisations; page 2 of size 2 starts at offset 2, leaving only
        // 201.
        JSONObject second = page("getUserAccessOrganizations", "{\"page\":2,\"size\":2}", zhangsan);
        assertEquals(3, second.getIntValue("total"));
        assertEquals("201", ids(second.getJSONArray("list"), "organizationId"));
        // The keyword 工程 matches only 201, and organizationCode 10101 selects 101.
        assertEquals("201", ids(page("getUserAccessOrganizations", "{\"searchValue\":\"工程\"}", zhangsan).getJSONArray("list"), "organizationId"));
        assertEquals("101", ids(page("getUserAccessOrganizations", "{\"organizationCode\":\"10101\"}", zhangsan).getJSONArray("list"), "organizationId"));
    }

    @Test
    public void getUserAccessOrganizationsReportsADaoFailure() {
        // The service is created outside Spring and its private organizationDao field is set by
        // reflection. The mock's default answer throws on every method, so any DAO call fails and
        // the service must convert the failure into CommonException with this message.
        OrganizationServiceImpl service = new OrganizationServiceImpl();
        ReflectionTestUtils.setField(service, "organizationDao", Mockito.mock(OrganizationDao.class, (Answer<Object>) invocation -> {
            throw new RuntimeException("数据库不可用");
        }));
        try {
            // Only the user code and page 1 of size 10 are given; the other criteria are null.
            service.getUserAccessOrganizations(null, "zhangsan", null, null, 1, 10);
            fail();
        } catch (CommonException e) {
            assertEquals("应该是 dao 层出问题啦", e.getMessage());
        }
    }

    @Test
    public void getUserOrganizationListFiltersByTheOrganization() throws Exception {
        // Page 1 of size 2 returns the first two organisations in id order, 100 and 101.
        assertEquals("100,101", ids(page("getUserOrganizationList", "{\"page\":1,\"size\":2}", zhangsan).getJSONArray("list"), "organizationId"));
        assertEquals("101", ids(page("getUserOrganizationList", "{\"organizationName\":\"机关\"}", zhangsan).getJSONArray("list"), "organizationId"));
    }

    @Test
    public void inventoryOrganizations() throws Exception {
        // The unpaged variant returns all four inventory organisations as a plain array; the paged
        // one returns page 2 (503,504) with total 4.
        assertEquals("501,502,503,504", ids(call("getUserAccessInvOrgs", "{}", zhangsan).getJSONArray("data"), "invOrgId"));
        JSONObject second = page("getUserAccessInvOrgsBySearchValue", "{\"page\":2,\"size\":2}", zhangsan);
        assertEquals(4, second.getIntValue("total"));
        assertEquals("503,504", ids(second.getJSONArray("list"), "invOrgId"));
        assertEquals("503,504", ids(page("getUserAccessInvOrgsBySearchValue", "{\"searchValue\":\"20101\"}", zhangsan).getJSONArray("list"), "invOrgId"));
        // No match answers SUCCESS with data null rather than an empty page, unlike the lookup
        // endpoint, which returned an empty list for an out-of-range page.
        JSONObject none = call("getUserAccessInvOrgsBySearchValue", "{\"searchValue\":\"无此组织\"}", zhangsan);
        assertEquals("SUCCESS", none.getString("responseCode"));
        assertNull(none.get("data"));
    }

    @Test
    public void organizationsAndTheirSubordinates() throws Exception {
        // 6 organisations in total; page 2 of size 4 starts at offset 4 and returns the 5th and
        // 6th, 302 and 303.
        JSONObject second = page("getUserOrganizations", "{\"page\":2,\"size\":4}", zhangsan);
        assertEquals(6, second.getIntValue("total"));
        assertEquals("302,303", ids(second.getJSONArray("list"), "organizationId"));
        // The tree for 201 lists the node itself first, then its descendants.
        assertEquals("201,301,302,303", ids(call("getTreeOrgList", "{\"orgId\":201}", zhangsan).getJSONArray("data"), "id"));
        // lisi only sees 301, while zhangsan searching 项目 sees all three project organisations.
        assertEquals("301", ids(page("getOrgStructureElementList", "{}", signIn("lisi")).getJSONArray("list"), "organizationId"));
        JSONObject elements = page("getOrgStructureElementList", "{\"searchValue\":\"项目\"}", zhangsan);
        assertEquals("301,302,303", ids(elements.getJSONArray("list"), "organizationId"));
    }

    @Test
    public void projects() throws Exception {
        // Organisation 100 has 3 projects; page 1 of size 2 returns the first two.
        JSONObject first = page("getProjects", "{\"orgId\":100,\"page\":1,\"size\":2}", zhangsan);
        assertEquals(3, first.getIntValue("total"));
        assertEquals("301,302", ids(first.getJSONArray("list"), "projectId"));
        assertEquals("302", ids(page("getProjects", "{\"orgId\":201,\"projectName\":\"二号\"}", zhangsan).getJSONArray("list"), "projectId"));
        // A request with no orgId is rejected with this message.
        assertEquals("【错误信息】：组织信息不能为空！", call("getProjects", "{}", zhangsan).getString("errorMsg"));

        String lisi = signIn("lisi");
        // The body is empty in every call, so the different results for lisi and zhangsan show
        // that the user comes from the token.
        assertEquals("301", ids(call("getProjectsByUserId", "{}", lisi).getJSONArray("data"), "projectId"));
        assertEquals(0, call("getProjectsByUserId", "{}", zhangsan).getJSONArray("data").size());
        assertTrue(call("isProject", "{}", lisi).getBoolean("data"));
        assertFalse(call("isProject", "{}", zhangsan).getBoolean("data"));
    }

    @Test
    public void departmentsAndTheirPeople() throws Exception {
        // The department is found by exact name. An unknown name gives data null, and a missing
        // name gives an error.
        assertEquals(10111, call("getOrgDept", "{\"deptName\":\"系统运维室\"}", zhangsan).getJSONObject("data").getIntValue("deptId"));
        assertNull(call("getOrgDept", "{\"deptName\":\"项目技术部\"}", zhangsan).get("data"));
        assertEquals("deptName不能为空，请确认", call("getOrgDept", "{}", zhangsan).getString("errorMsg"));

        // By name, only direct members of the department are returned. By deptId 1011 with
        // includeSub, user 1003 from a sub-department is added, and the keyword 王 narrows the
        // result to 1003.
        assertEquals("1001", ids(page("getDeptUser", "{\"deptName\":\"信息化管理部\"}", zhangsan).getJSONArray("list"), "userId"));
        assertEquals("1001,1003", ids(page("getDeptUser", "{\"deptId\":1011,\"includeSub\":true}", zhangsan).getJSONArray("list"), "userId"));
        assertEquals("1003", ids(page("getDeptUser", "{\"deptId\":1011,\"includeSub\":true,\"searchValue\":\"王\"}", zhangsan).getJSONArray("list"), "userId"));
        // At least one of deptName and deptId must be present.
        assertEquals("【错误】：deptName或deptId不能全部为空！", call("getDeptUser", "{}", zhangsan).getString("errorMsg"));

        // Without orgId the user's own organisation is used, which has 3 users; orgId 301 switches
        // to that organisation.
        JSONObject own = page("getOrgUser", "{}", zhangsan);
        assertEquals(3, own.getIntValue("total"));
        assertEquals("1001,1003,1004", ids(own.getJSONArray("list"), "userId"));
        assertEquals("1002", ids(page("getOrgUser", "{\"orgId\":301}", zhangsan).getJSONArray("list"), "userId"));
    }
}

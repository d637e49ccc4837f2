/*
 * Tests sign-in, single sign-on, token checking and the current-user lookup, mostly through the
 * API helpers `signIn` and `call` inherited from CommonApiTestSupport, which take a method name, a
 * JSON body and an optional token. Each answer is judged by its responseCode, errorMsg and data
 * fields. Tokens stored at sign-in are read back from mdm.MDM_TOKENS_T with a JdbcTemplate on the
 * injected stmDataSource. The last test runs without the container: it puts a mocked CommonDao
 * into a new CommonServiceImpl to control what the procedure returns.
 */
package com.cyvotia.common.module;

import com.alibaba.fastjson.JSONObject;
import com.cyvotia.common.module.dao.stmDao.CommonDao;
import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.object.exceptionObject.CommonException;
import com.cyvotia.common.module.service.CommonService;
import com.cyvotia.common.module.service.serviceImpl.CommonServiceImpl;
import com.cyvotia.common.module.util.JwtTokenUtil;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.Test;
import org.mockito.Mockito;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Matchers.any;
import static org.mockito.Mockito.doAnswer;

/**
 * 登录、单点登录、token 校验与当前用户
 */
public class SignInTest extends CommonApiTestSupport {

    /**
     * Used only by tokenOwners, to query the token table directly.
     */
    @Resource
    private DataSource stmDataSource;
    @Resource
    private CommonService commonService;
    @Resource
    private JwtTokenUtil jwtTokenUtil;
    /**
     * Signs the forged expired token, so its past expiry is the defect the check has to catch.
     */
    @Value("${jwt.secret}")
    private String secret;

    /** 同一秒内同一用户的 token 相同，所以按 token 可能查到多行 */
    private List<String> tokenOwners(String token) {
        // `distinct` merges duplicate rows, so the callers can expect a single owner in the list.
        return new JdbcTemplate(stmDataSource).queryForList("select distinct user_code from mdm.MDM_TOKENS_T where user_token = ?", String.class, token);
    }

    @Test
    public void tokenCheckRefusesMissingMadeUpTamperedAndExpiredTokens() throws Exception {
        String token = signIn("zhangsan");
        // The last characters belong to the signature; the ternary makes sure the replacement
        // differs, since a token already ending in "AAAA" would otherwise come back unchanged.
        String tampered = token.substring(0, token.length() - 4) + (token.endsWith("AAAA") ? "BBBB" : "AAAA");
        // Expired one second ago, with a subject and a USER claim carrying userCode.
        String expired = Jwts.builder().claim("USER", Collections.singletonMap("userCode", "zhangsan")).setSubject("zhangsan")
                .setExpiration(new Date(System.currentTimeMillis() - 1000)).signWith(SignatureAlgorithm.HS256, secret).compact();
        // null covers a call that sends no token at all.
        for (String bad : new String[] {null, "made-up", tampered, expired}) {
            JSONObject answer = call("getNation", "{}", bad);
            // Each failing token is the assertion message, so a failure names the case that broke.
            assertEquals(bad, "ERROR", answer.getString("responseCode"));
            assertNull(answer.get("data"));
            // The test expects isTokenExpired to be true for null, unparsable and tampered tokens
            // too, not only for the expired one.
            assertTrue(bad, jwtTokenUtil.isTokenExpired(bad));
        }
        // The real token still succeeds, so the refusals above come from the tokens and not from
        // the endpoint.
        assertEquals("SUCCESS", call("getNation", "{}", token).getString("responseCode"));
    }

    @Test
    public void authorizationChecksThePasswordAndRecordsTheToken() throws Exception {
        String token = signIn("zhangsan");
        assertEquals(Collections.singletonList("zhangsan"), tokenOwners(token));

        JSONObject wrong = call("authorization", "{\"userName\":\"zhangsan\",\"userPwd\":\"bad\"}", null);
        assertEquals("FAILED", wrong.getString("responseCode"));
        // The expected text ends with a space, and the comparison is exact.
        assertEquals("user name or password error ", wrong.getString("errorMsg"));
        // An empty body, with no credentials, also gives FAILED.
        assertEquals("FAILED", call("authorization", "{}", null).getString("responseCode"));
        // The password is right but the user has no department, and the service's error text comes
        // back as errorMsg.
        assertEquals("【错误】：无法找到人和组织的关系，部门ID为空，请联系HR解决", call("authorization", "{\"userName\":\"qianba\",\"userPwd\":\"qianba123\"}", null).getString("errorMsg"));
    }

    @Test
    public void ssoAuthorizationTrustsTheUserName() throws Exception {
        // No password is sent; a known user name is enough.
        JSONObject answer = call("SSOAuthorization", "{\"userName\":\"lisi\"}", null);
        assertEquals("SUCCESS", answer.getString("responseCode"));
        String token = answer.getString("authorizationToken");
        assertEquals(Collections.singletonList("lisi"), tokenOwners(token));
        assertEquals("FAILED", call("SSOAuthorization", "{\"userName\":\"nobody\"}", null).getString("responseCode"));
    }

    @Test
    public void getUserInformationAnswersTheUserInTheToken() throws Exception {
        // The body is empty, so the user can only come from the token.
        JSONObject user = call("getUserInformation", "{}", signIn("zhangsan")).getJSONObject("data");
        assertEquals(1001, user.getIntValue("userId"));
        assertEquals("zhangsan", user.getString("userCode"));
        assertEquals("张三", user.getString("fullName"));
        assertEquals(101, user.getIntValue("orgId"));
        assertEquals(1011, user.getIntValue("departmentId"));
        assertEquals("信息化管理部", user.getString("departmentName"));
        assertEquals("示例集团机关", user.getString("orgName"));
    }

    @Test
    public void weblogicGetsFixedIdsWithoutTheProcedure() {
        CSCECUser user = new CSCECUser();
        user.setUserCode("WebLogic");
        // Goes through the Spring bean; the expected ids -1, 102 and 879 are fixed for this user
        // code.
        user = commonService.getUserInfo(user);
        assertEquals(Integer.valueOf(-1), user.getUserId());
        assertEquals(Integer.valueOf(102), user.getOrgId());
        assertEquals(Integer.valueOf(879), user.getDepartmentId());
    }

    @Test
    public void getUserInfoRefusesAUserWithoutDepartment() {
        CommonDao commonDao = Mockito.mock(CommonDao.class);
        // The answer writes the output values into the map the service passed in, and the service
        // reads its results from that map.
        doAnswer(invocation -> {
            Map<String, Object> param = invocation.getArgumentAt(0, Map.class);
            // The department id is an empty string rather than null.
            param.put("x_department_id", "");
            param.put("x_org_id", "101");
            param.put("x_user_id", "1009");
            return null;
        }).when(commonDao).callGetUserInfo(any(Map.class));
        CommonServiceImpl service = new CommonServiceImpl();
        // Sets the private commonDao field without a Spring context.
        ReflectionTestUtils.setField(service, "commonDao", commonDao);
        CSCECUser user = new CSCECUser();
        user.setUserCode("nodept");
        try {
            service.getUserInfo(user);
            // Reached only if getUserInfo returns instead of throwing CommonException.
            fail();
        } catch (CommonException e) {
            assertEquals("【错误】：无法找到人和组织的关系，部门ID为空，请联系HR解决", e.getMessage());
        }
    }
}

/*
 * Checks lookup value sets, nation, province and city lookups, attachment listing and deletion,
 * and approval history against the stub data. Each test runs with a fresh token for zhangsan. The
 * tests compare exact counts, ordering and error texts, so they fail if the stub data changes.
 */
package com.cyvotia.common.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * 值集、省市、附件列表与删除、审批历史
 */
public class LookupsTest extends CommonApiTestSupport {

    private String token;

    @Before
    public void signIn() throws Exception {
        token = signIn("zhangsan");
    }

    @Test
    public void getLookUpValueAnswersTheValuesOfOneType() throws Exception {
        // The stub STM_CURRENCY set has 6 values, and the first returned is 人民币, which pins the
        // ordering.
        JSONArray values = call("getLookUpValue", "{\"lookUpType\":\"STM_CURRENCY\"}", token).getJSONArray("data");
        assertEquals(6, values.size());
        assertEquals("人民币", values.getJSONObject(0).getString("lookUpValue"));
        // A missing lookUpType answers FAILED here, while getLookUpValueBySearchValue answers
        // ERROR for the same omission.
        JSONObject empty = call("getLookUpValue", "{}", token);
        assertEquals("FAILED", empty.getString("responseCode"));
        assertEquals("lookUpType 的值为空", empty.getString("errorMsg"));
    }

    @Test
    public void getLookUpValueBySearchValuePagesAndCountsTheMatches() throws Exception {
        // Page 2 of size 2 skips (2-1)*2 = 2 rows and returns rows 3 and 4, GBP and HKD. total
        // stays 6, the full count, not the page length.
        JSONObject page = call("getLookUpValueBySearchValue", "{\"lookUpType\":\"STM_CURRENCY\",\"page\":2,\"size\":2}", token).getJSONObject("data");
        assertEquals(6, page.getIntValue("total"));
        assertEquals("GBP", page.getJSONArray("list").getJSONObject(0).getString("lookUpCode"));
        assertEquals("HKD", page.getJSONArray("list").getJSONObject(1).getString("lookUpCode"));
        // Page 3 of size 4 starts at offset 8, past the 6 rows, so the call still succeeds but the
        // list is empty.
        JSONObject last = call("getLookUpValueBySearchValue", "{\"lookUpType\":\"STM_CURRENCY\",\"page\":3,\"size\":4}", token).getJSONObject("data");
        assertEquals(0, last.getJSONArray("list").size());
        // The keyword 元 matches 3 of the 6 currencies, and total reflects the filtered count.
        JSONObject filtered = call("getLookUpValueBySearchValue", "{\"lookUpType\":\"STM_CURRENCY\",\"searchValue\":\"元\"}", token).getJSONObject("data");
        assertEquals(3, filtered.getIntValue("total"));

        JSONObject noType = call("getLookUpValueBySearchValue", "{\"page\":2,\"size\":2}", token);
        assertEquals("ERROR", noType.getString("responseCode"));
        assertEquals("LookUpType不能为空，请确认", noType.getString("errorMsg"));
    }

    @Test
    public void nationProvincesAndCities() throws Exception {
        assertEquals("中国", call("getNation", "{}", token).getJSONArray("data").getJSONObject(0).getString("meaning"));
        // The stub holds 2 provinces; province 440000 has 2 cities, listed with 广州市 first.
        assertEquals(2, call("getProvinces", "{}", token).getJSONArray("data").size());
        JSONArray cities = call("getCitys", "{\"locationCode\":\"440000\"}", token).getJSONArray("data");
        assertEquals(2, cities.size());
        assertEquals("广州市", cities.getJSONObject(0).getString("meaning"));
        // An empty locationCode is rejected with a message instead of returning an empty list.
        assertEquals("请指定一个省份！", call("getCitys", "{\"locationCode\":\"\"}", token).getString("errorMsg"));
    }

    @Test
    public void deleteAttachmentHidesItFromTheList() throws Exception {
        // The JSON fragment is reused inside braces; sourceId is sent as the string "1".
        String record = "\"sourceType\":\"STM_BUDGET\",\"sourceId\":\"1\"";
        assertEquals(3, call("getAttachmentList", "{" + record + "}", token).getJSONArray("data").size());
        // After deleting attachment 2, the list shrinks from 3 to 2 and no remaining row has id 2.
        assertEquals("SUCCESS", call("deleteAttachment", "{" + record + ",\"attachmentId\":2}", token).getString("responseCode"));
        JSONArray left = call("getAttachmentList", "{" + record + "}", token).getJSONArray("data");
        assertEquals(2, left.size());
        for (int i = 0; i < left.size(); i++) {
            assertNotEquals(2, left.getJSONObject(i).getIntValue("id"));
        }
        // A delete without attachmentId answers ERROR.
        assertEquals("ERROR", call("deleteAttachment", "{" + record + "}", token).getString("responseCode"));
    }

    @Test
    public void approvalHistoryEndsWithTheCurrentApprovers() throws Exception {
        // Record 1 has 4 history entries. The last one names the node still awaiting approval and
        // its approvers.
        JSONArray many = call("getApprovalHistiory", "{\"sourceType\":\"STM_BUDGET\",\"sourceId\":\"1\"}", token).getJSONArray("data");
        assertEquals(4, many.size());
        assertEquals("张三", many.getJSONObject(0).getString("historyApprover"));
        // Each approver name is followed by a comma, and past seven names the list is cut and ends
        // in "...".
        assertEquals("周一,吴二,郑三,冯四,陈五,褚六,卫七,...", many.getJSONObject(3).getString("historyApprover"));
        assertEquals("总经理审批", many.getJSONObject(3).getString("historyNode"));
        JSONArray two = call("getApprovalHistiory", "{\"sourceType\":\"STM_BUDGET\",\"sourceId\":\"2\"}", token).getJSONArray("data");
        // With only two approvers the trailing comma remains: "韩一,杨二,".
        assertEquals("韩一,杨二,", two.getJSONObject(1).getString("historyApprover"));
        // Without sourceType the handler throws instead of answering. MockMvc rethrows the
        // exception wrapped, and its cause is asserted to be ClassCastException.
        try {
            call("getApprovalHistiory", "{\"sourceId\":\"2\"}", token);
            fail("no sourceType must fail");
        } catch (Exception e) {
            assertTrue(e.getCause() instanceof ClassCastException);
        }
    }
}

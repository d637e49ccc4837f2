/*
 * Tests the remote-service clients and several utility classes. The stub servers must already be
 * running and writing what they receive under target/remote-servers. The upload and submit tests
 * read those files back to prove what was sent. The Excel tests build workbooks in memory and
 * check how both import methods locate the title row and convert cells.
 */
package com.cyvotia.common.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyvotia.common.module.feignService.SubmitProcessRequestService;
import com.cyvotia.common.module.object.Attachment;
import com.cyvotia.common.module.object.DocumentOrder;
import com.cyvotia.common.module.object.SubmitProcessRequest;
import com.cyvotia.common.module.object.SubmitProcessResponse;
import com.cyvotia.common.module.util.ExcelUtil;
import com.cyvotia.common.module.util.Obj2ListUtil;
import com.cyvotia.common.module.util.ValidateUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;

/**
 * 远程服务（需先启动 stubs/RemoteServers.java，存放目录 target/remote-servers）与工具类
 */
public class RemoteServicesTest extends CommonApiTestSupport {

    /**
     * The stub servers write each received upload or submit body into this folder.
     */
    private static final String FOLDER = "target/remote-servers/";
    /**
     * Maps an Excel column title to the bean property it fills. LinkedHashMap keeps the insertion
     * order.
     */
    private static final Map<String, String> PROPERTIES = new LinkedHashMap<>();

    static {
        PROPERTIES.put("编号", "id");
        PROPERTIES.put("名称", "attachmentName");
    }

    @Resource
    private SubmitProcessRequestService submitProcessRequestService;

    /**
     * Sends a multipart POST through MockMvc with the file part named fileContent, file name
     * 预算.bin and a fixed sourceId of 7; only sourceType and the token vary.
     */
    private JSONObject upload(byte[] content, String sourceType, String token) throws Exception {
        return perform(fileUpload(API + "uploadAttachment").file(new MockMultipartFile("fileContent", "预算.bin", "application/octet-stream", content))
                .param("sourceType", sourceType).param("sourceId", "7").header("authorizationToken", token));
    }

    @Test
    public void uploadAttachmentSendsTheFileToTheUploadServer() throws Exception {
        String token = signIn("zhangsan");
        // 3000 seeded random bytes are used, so the content is binary and the same on every run.
        // Any byte altered in transit fails the final comparison.
        byte[] content = new byte[3000];
        new java.util.Random(7).nextBytes(content);
        JSONObject answer = upload(content, "STM_BUDGET", token);
        assertEquals("SUCCESS", answer.getString("responseCode"));
        JSONObject stored = answer.getJSONObject("data");
        assertEquals(3000, stored.getIntValue("size"));
        // 1001 is zhangsan's user id; the request never sends it, so it comes from the signed-in
        // user.
        assertEquals("1001", stored.getString("creator"));
        // The stub stores the file as <id>-<original name>, which lets the test locate it and
        // compare every byte.
        assertArrayEquals(content, Files.readAllBytes(Paths.get(FOLDER + stored.getString("id") + "-预算.bin")));

        // An empty sourceType is refused with ERROR.
        JSONObject noType = upload(content, "", token);
        assertEquals("ERROR", noType.getString("responseCode"));
        assertEquals("资源类型！", noType.getString("errorMsg"));
    }

    @Test
    public void submitReqSendsTheRequestAsJson() throws Exception {
        DocumentOrder order = new DocumentOrder();
        order.setSourceType("STM_BUDGET");
        order.setSourceId(42);
        // The Feign client is called directly, not through MockMvc, so no token or interceptor is
        // involved. The stub saves the JSON body as submit-<instanceId>.json.
        SubmitProcessResponse response = submitProcessRequestService.submitReq(new SubmitProcessRequest(order, "zhangsan", "N"));
        // instanceId and resultFlag arrive as maps whose "value" entry holds the actual value.
        String instanceId = response.getInstanceId().get("value").toString();
        JSONObject sent = JSON.parseObject(new String(Files.readAllBytes(Paths.get(FOLDER + "submit-" + instanceId + ".json")), StandardCharsets.UTF_8));
        assertEquals(42, sent.getJSONObject("documentOrder").getIntValue("sourceId"));
        assertEquals("zhangsan", sent.getString("firstNodeAssignees"));
        assertEquals("S", response.getResultFlag().get("value"));
    }

    @Test
    public void excelWrittenByList2ExcelReadsBackWithImportExcels() throws Exception {
        List<Attachment> attachments = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Attachment attachment = new Attachment();
            attachment.setId(i);
            attachment.setAttachmentName("附件" + i);
            attachments.add(attachment);
        }
        // This map runs property to title, the reverse of PROPERTIES; its order sets the column
        // order of the written sheet.
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        fields.put("id", "编号");
        fields.put("attachmentName", "名称");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExcelUtil.list2Excel(attachments, out, fields);

        // Round trip: the written titles 编号 and 名称 map back to id and attachmentName, and the
        // numeric id cell reads back as Integer 3.
        List<Attachment> read = ExcelUtil.importExcels(PROPERTIES, Attachment.class, new ByteArrayInputStream(out.toByteArray()));
        assertEquals(3, read.size());
        assertEquals(Integer.valueOf(3), read.get(2).getId());
        assertEquals("附件3", read.get(2).getAttachmentName());
    }

    /** 标题（编号、名称）在第 titleRow 行，下一行是一条数据 */
    private static ByteArrayInputStream sheet(int titleRow, Object id) throws Exception {
        // Builds an xls workbook in memory with the titles on row titleRow and one data row below.
        // A Double id is written as a numeric cell and anything else as text; rows above titleRow
        // stay empty.
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet();
        sheet.createRow(titleRow).createCell(0).setCellValue("编号");
        sheet.getRow(titleRow).createCell(1).setCellValue("名称");
        HSSFRow row = sheet.createRow(titleRow + 1);
        if (id instanceof Double) {
            row.createCell(0).setCellValue((Double) id);
        } else {
            row.createCell(0).setCellValue(id.toString());
        }
        row.createCell(1).setCellValue("附件");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Test
    public void importReadsNumericCellsAndFailsOnAValueItCannotSet() throws Exception {
        // importExcel reads the titles from the second row (index 1), while importExcels reads
        // them from the first. A numeric 3.0 becomes Integer 3 in both.
        assertEquals(Integer.valueOf(3), ExcelUtil.importExcel(PROPERTIES, Attachment.class, sheet(1, 3d)).get(0).getId());
        assertEquals(Integer.valueOf(3), ExcelUtil.importExcels(PROPERTIES, Attachment.class, sheet(0, 3d)).get(0).getId());
        try {
            // A text cell "三" in the Integer id column makes both import methods throw
            // NumberFormatException.
            ExcelUtil.importExcel(PROPERTIES, Attachment.class, sheet(1, "三"));
            fail("importExcel must fail on a text in an Integer column");
        } catch (NumberFormatException expected) {
        }
        try {
            ExcelUtil.importExcels(PROPERTIES, Attachment.class, sheet(0, "三"));
            fail("importExcels must fail on a text in an Integer column");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void checkIsNullTreatsNullAsMissing() {
        // false marks a value as missing, so a null string counts as absent.
        assertFalse(ValidateUtil.checkIsNull((String) null));
    }

    @Test
    public void getListFobjConvertsAnObjectToAList() {
        // Each map becomes a bean by property name. A blank string, which is not a list, yields
        // null rather than an empty list.
        List<Attachment> list = Obj2ListUtil.getListFobj(Arrays.asList(Collections.singletonMap("attachmentName", "合同.pdf")), Attachment.class);
        assertEquals("合同.pdf", list.get(0).getAttachmentName());
        assertNull(Obj2ListUtil.getListFobj(" ", Attachment.class));
    }
}

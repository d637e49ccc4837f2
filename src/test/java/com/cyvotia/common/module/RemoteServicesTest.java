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

import javax.annotation.Resource;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;

/**
 * 远程服务（需先启动 stubs/RemoteServers.java，存放目录 target/remote-servers）与工具类
 */
public class RemoteServicesTest extends CommonApiTestSupport {

    private static final String FOLDER = "target/remote-servers/";

    @Resource
    private SubmitProcessRequestService submitProcessRequestService;

    private JSONObject upload(byte[] content, String sourceType, String token) throws Exception {
        return perform(fileUpload(API + "uploadAttachment").file(new MockMultipartFile("fileContent", "预算.bin", "application/octet-stream", content))
                .param("sourceType", sourceType).param("sourceId", "7").header("authorizationToken", token));
    }

    @Test
    public void uploadAttachmentSendsTheFileToTheUploadServer() throws Exception {
        String token = signIn("zhangsan");
        byte[] content = new byte[3000];
        new java.util.Random(7).nextBytes(content);
        JSONObject answer = upload(content, "STM_BUDGET", token);
        assertEquals("SUCCESS", answer.getString("responseCode"));
        JSONObject stored = answer.getJSONObject("data");
        assertEquals(3000, stored.getIntValue("size"));
        assertEquals("1001", stored.getString("creator"));
        assertArrayEquals(content, Files.readAllBytes(Paths.get(FOLDER + stored.getString("id") + "-预算.bin")));

        JSONObject noType = upload(content, "", token);
        assertEquals("ERROR", noType.getString("responseCode"));
        assertEquals("资源类型！", noType.getString("errorMsg"));
    }

    @Test
    public void submitReqSendsTheRequestAsJson() throws Exception {
        DocumentOrder order = new DocumentOrder();
        order.setSourceType("STM_BUDGET");
        order.setSourceId(42);
        SubmitProcessResponse response = submitProcessRequestService.submitReq(new SubmitProcessRequest(order, "zhangsan", "N"));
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
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        fields.put("id", "编号");
        fields.put("attachmentName", "名称");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ExcelUtil.list2Excel(attachments, out, fields);

        LinkedHashMap<String, String> properties = new LinkedHashMap<>();
        properties.put("编号", "id");
        properties.put("名称", "attachmentName");
        List<Attachment> read = ExcelUtil.importExcels(properties, Attachment.class, new ByteArrayInputStream(out.toByteArray()));
        assertEquals(3, read.size());
        assertEquals(Integer.valueOf(3), read.get(2).getId());
        assertEquals("附件3", read.get(2).getAttachmentName());
    }

    @Test
    public void getListFobjConvertsAnObjectToAList() {
        List<Attachment> list = Obj2ListUtil.getListFobj(Arrays.asList(Collections.singletonMap("attachmentName", "合同.pdf")), Attachment.class);
        assertEquals("合同.pdf", list.get(0).getAttachmentName());
        assertNull(Obj2ListUtil.getListFobj(" ", Attachment.class));
    }
}

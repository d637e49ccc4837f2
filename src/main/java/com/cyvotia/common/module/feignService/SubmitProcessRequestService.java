/*
 * Feign client for the approval server, whose base URL comes from the url.DBPMApproval property
 * and which is built with the CommonSupportConfig configuration.
 */
package com.cyvotia.common.module.feignService;

import com.cyvotia.common.module.config.feignConfig.CommonSupportConfig;
import com.cyvotia.common.module.object.SubmitProcessRequest;
import com.cyvotia.common.module.object.SubmitProcessResponse;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 提交审批流程的Feign客户端
 */
@Component
@FeignClient(name="DBPMApproval-server",url = "${url.DBPMApproval}",configuration = CommonSupportConfig.class)
public interface SubmitProcessRequestService {
    /**
     * Sends the request object as the HTTP body to /DBPMApprovalServices/SubmitProcessPS under the
     * configured base URL and decodes the reply into SubmitProcessResponse.
     */
    @RequestMapping(value = "/DBPMApprovalServices/SubmitProcessPS")
    SubmitProcessResponse submitReq(@RequestBody SubmitProcessRequest sub);
}

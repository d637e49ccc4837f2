/*
 * Feign client for the upload server, whose base URL comes from the url.upload property and whose
 * client setup comes from MultipartSupportConfig. It exposes one call that posts a file together
 * with its source and creator details.
 */
package com.cyvotia.common.module.feignService;

import com.cyvotia.common.module.config.feignConfig.MultipartSupportConfig;
import com.cyvotia.common.module.object.ResultBean;

import feign.Headers;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Component
@Service
@FeignClient(value = "uploadServer",name="uploadServer",url = "${url.upload}",configuration = MultipartSupportConfig.class)
public interface UploadAttachmentService {
    /**
     * POSTs to /RidcRestApi/upload, sending the file as the multipart part named "file" and
     * sourceType, sourceId, creator and contentType as request parameters under those names.
     * Spring's contract turns produces into the Accept header and consumes into the Content-Type
     * header, and the reply is decoded into ResultBean.
     */
    @RequestMapping(method = RequestMethod.POST, value = "/RidcRestApi/upload",
    produces = "application/json;charset=UTF-8",consumes = "multipart/form-data")
    @Headers("Content-Type: multipart/form-data;Accept-Charset:utf-8")
    @ResponseBody
    ResultBean uploadAttachment(@RequestPart(value = "file") MultipartFile file,
                                @RequestParam(name="sourceType",required = true) String sourceType,
                                @RequestParam(name="sourceId",required = true) Integer sourceId,
                                @RequestParam(name="creator",required = true) Integer creator,
                                @RequestParam(name="contentType",required = true) String contentType);
}

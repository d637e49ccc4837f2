/*
 * Plain bean for one attachment: id, display name, storage URL and content type, with accessors
 * only. The tests use its id and attachmentName properties as targets when importing Excel sheets
 * and when converting maps to beans.
 */
package com.cyvotia.common.module.object;

/**
 * 附件
 */
public class Attachment {
//    附件ID
    private Integer id;
//    附件名称
    private String attachmentName;
//    附件地址
    private String url;
//    文件类型
    private String contentType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}

/*
 * Lists attachments for one source from stm_comm_attachments_v. The column aliases match the
 * Attachment properties attachmentName, id, url and contentType, and DISTINCT drops rows that
 * repeat all four values.
 */
package com.cyvotia.common.module.dao.stmDao;

import com.cyvotia.common.module.object.Attachment;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface StmCommAttachVDao {

    /**
     *
     * @param sourceType
     * @param sourceId
     * @return 根据类型和id获取附件列表
     */
    @Select("select  DISTINCT attachment_name as attachmentName,attachment_id as id,url,content_type contentType from stm.stm_comm_attachments_v where source_Table = #{sourceType} and source_Id = #{sourceId}")
    List<Attachment> getAttachmentList(@Param("sourceType") String sourceType, @Param("sourceId") String sourceId);

}

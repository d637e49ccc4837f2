/*
 * Returns the attachment list for a source type and id straight from StmCommAttachVDao, logging
 * any DAO failure and wrapping it in CommonException.
 */
package com.cyvotia.common.module.service.serviceImpl;

import com.cyvotia.common.module.dao.stmDao.StmCommAttachVDao;
import com.cyvotia.common.module.object.Attachment;
import com.cyvotia.common.module.object.exceptionObject.CommonException;
import com.cyvotia.common.module.service.StmCommAttachVService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 附件服务层实现类
 */
@Service
public class StmCommAttachVServiceImpl implements StmCommAttachVService {

	private static Logger logger = LoggerFactory.getLogger(StmCommAttachVServiceImpl.class);
	
	@Resource
	private StmCommAttachVDao stmCommAttachVDao;

	/**
	 * 查询附件列表
	 */
	@Override
	public List<Attachment> getAttachmentList(String sourceType, String sourceId) {
		List<Attachment> attachmentList = null;
		// The keys are not validated here, and whatever the DAO returns, including null or an
		// empty list, is passed back unchanged.
		try {
			attachmentList = stmCommAttachVDao.getAttachmentList(sourceType,sourceId);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("getAttachmentList 方法发生错误，dao层可能出错");
			throw new CommonException("getAttachmentList 方法发生错误，dao层可能出错");
		}
		return attachmentList;
	}
}

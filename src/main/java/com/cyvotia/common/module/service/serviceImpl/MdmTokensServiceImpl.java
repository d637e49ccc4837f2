/*
 * Stores a token and uid through MdmTokensDao. Because of the class-level @Transactional, each
 * public call runs in a Spring transaction, and the DAO's Integer result is returned unchanged.
 */
package com.cyvotia.common.module.service.serviceImpl;

import com.cyvotia.common.module.dao.stmDao.MdmTokensDao;
import com.cyvotia.common.module.service.MdmTokensService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 数据接入token 操作表
 */

@Service
@Transactional
public class MdmTokensServiceImpl implements MdmTokensService {

    @Resource
    private MdmTokensDao mdmTokensDao;

    /**
     * 新增一条记录到DB
     *
     * @param token token字符串
     * @param uid
     * @return
     */
    @Override
    public Integer addRecordToDB(String token, String uid) {

        return mdmTokensDao.addRecord(token, uid);

    }
}

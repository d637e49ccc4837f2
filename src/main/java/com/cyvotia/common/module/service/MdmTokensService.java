package com.cyvotia.common.module.service;

/**
 * Stores a token together with the uid it belongs to.
 */
public interface MdmTokensService {

    /**
     * 新增一条记录到DB
     *
     * @param token token字符串
     * @param uid uid
     * @return
     */
    Integer addRecordToDB(String token, String uid);

}

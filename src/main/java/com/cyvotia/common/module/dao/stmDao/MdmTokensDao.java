/*
 * Inserts a token row keyed from the MDM_TOKENS_S sequence, stamped with the database SYSDATE and
 * with is_expired set to 'n'; the Integer result is MyBatis's affected-row count.
 */
package com.cyvotia.common.module.dao.stmDao;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MdmTokensDao {

    /**
     *
     * @param token
     * @param uid
     * @return 添加token
     */
    @Insert(
            "insert into mdm.MDM_TOKENS_T(" +
            "token_id,user_token,user_code,creation_date,is_expired) " +
            "values(mdm.MDM_TOKENS_S.Nextval,#{token},#{uid},SYSDATE,'n')"
    )
    Integer addRecord(@Param("token") String token, @Param("uid") String uid);

}

/*
 * MyBatis mapper for lookup values, with SQL outside this interface: one method lists the values
 * of a lookup type, the other takes a LookUpRecord plus start and end bounds.
 */
package com.cyvotia.common.module.dao.stmDao;

import com.cyvotia.common.module.object.LookUpRecord;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface StmLookUpDao {
    /**
     *
     * @param lookUpType
     * @return 根据lookUpType获取查询结果
     */
    List<LookUpRecord> getLookUpValuesList(@Param("lookUpType") String lookUpType);

    List<LookUpRecord> getLookUpValueBySearchValue(@Param("lookUpRecord") LookUpRecord lookUpRecord,@Param("start") Integer start, @Param("end") Integer end);
}

/*
 * MyBatis mapper for organization structure elements whose SQL lives outside this interface. Both
 * methods return raw Lists, so only the mapped statements fix the element types and callers must
 * cast.
 */
package com.cyvotia.common.module.dao.stmDao;

import com.cyvotia.common.module.object.OrgStructureElement;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface OrgStructureElementDao {
    List getOrgStructureElementList(@Param("orgStructureElement") OrgStructureElement orgStructureElement,@Param("orgId") Integer orgId,@Param("userCode") String userCode,@Param("orgIds") List<Integer> orgIds, @Param("start") Integer start, @Param("end") Integer end);
    List getOrgIds(@Param("userCode") String userCode);
}

/*
 * MyBatis mapper for the organizations a user may access and for organization trees. Only
 * getOrganizationNameById carries its SQL here; the rest are mapped outside this interface and
 * read arguments by @Param name, including the capitalized "Organization" key.
 */
package com.cyvotia.common.module.dao.stmDao;

import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.object.Organization;
import com.cyvotia.common.module.object.TreeOrg;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface OrganizationDao {

    List<Organization> getUserAccessOrganizationList(@Param("searchValue") String searchValue, @Param("uid") String uid,@Param("organizationName") String organizationName, @Param("organizationCode") String organizationCode,@Param("start") Integer start, @Param("end") Integer end);

    List getUserOrganizationList(@Param("cscecUser") CSCECUser cscecUser, @Param("Organization") Organization organization, @Param("userid") Integer userid, @Param("start") Integer start, @Param("end") Integer end);

    /**
     * Reads one NAME from stm_organizations_v; MyBatis returns null when no row matches and throws
     * if the id matches more than one row.
     */
    @Select("select v.NAME from stm_organizations_v v where v.organization_id = #{organizationId}")
    String getOrganizationNameById(@Param("organizationId") Integer organizationId);

    List<TreeOrg> getTreeOrgList(@Param("orgId") Integer orgId);
}

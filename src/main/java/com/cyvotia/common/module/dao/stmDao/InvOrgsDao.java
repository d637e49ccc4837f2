package com.cyvotia.common.module.dao.stmDao;

import com.cyvotia.common.module.object.CSCECUser;
import com.cyvotia.common.module.object.InvOrg;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * Paging uses Oracle rownum in two steps. The inner query keeps rows up to "to", and the outer
 * query drops rows with rn at or below "from". For example, from=10 and to=20 returns rows 11 to
 * 20. The "&lt;" is needed because the script is parsed as XML. In Oracle a null name or code
 * turns the pattern into '%%', which matches every non-null value.
 */
@Mapper
public interface InvOrgsDao {

    /**
     *
     * @param uid
     * @return 分页获取库存组织列表
     */
    @Select(
            "<script>  " +
            "      select * from\n" +
            "        (\n" +
            "        SELECT\n" +
            "        inv_org.organization_id invOrgId,\n" +
            "        inv_org.organization_name invOrgName,\n" +
            "        sov.SHORT_CODE invOrgCode, rownum rn\n" +
            "        FROM stm.stm_user_org_access_tmp t,\n" +
            "        stm.stm_operating_units_v sov ,\n" +
            "        (SELECT ood.organization_id,\n" +
            "        ood.organization_name,\n" +
            "        ood.operating_unit\n" +
            "        FROM hr_organization_information_v hoiv,\n" +
            "        apps.org_organization_definitions ood\n" +
            "        WHERE hoiv.org_information1 = 'PA_EXPENDITURE_ORG'\n" +
            "        AND hoiv.organization_id = ood.organization_id\n" +
            "        AND hoiv.org_information2 = 'Y') inv_org\n" +
            "        WHERE t.access_mode = 'M'\n" +
            "        and sov.organization_id =t.organization_id\n" +
            "        AND t.organization_id = inv_org.operating_unit\n" +
            "        AND user_id =  #{uid,jdbcType=DECIMAL}\n" +
            "        AND inv_org.organization_name LIKE concat(concat('%',#{invOrgName,jdbcType=CHAR}),'%')\n" +
            "        AND sov.SHORT_CODE like concat(concat('%',#{invOrgCode,jdbcType=CHAR}),'%')\n" +
            "        and rownum &lt;= #{to,jdbcType=DECIMAL} \n" +
            "        ) t1  where t1.rn > #{from,jdbcType=DECIMAL} " +
                    "</script>"
    )
    List<InvOrg> getUserAccessInvOrgsList(@Param("uid") String uid, @Param("invOrgName") String invOrgName, @Param("invOrgCode") String invOrgCode, @Param("from") Integer from, @Param("to") Integer to);

    /**
     *
     * @param from
     * @param to
     * @param searchValue
     * @param cscecUser
     * @return 查询关键字获取库存组织
     */
    List<InvOrg> getUserAccessInvOrgsListBySearchValue(@Param("start") Integer from, @Param("end") Integer to, @Param("searchValue") String searchValue, @Param("curuser") CSCECUser cscecUser);
}

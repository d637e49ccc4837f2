/*
 * Serves as both query object and result row: the search and paging fields come from SearchVo, and
 * total comes from Pager. Jackson ignores all six inherited properties when it writes or reads
 * this type, so responses show only id, code and name. Paging values arriving in JSON are not
 * bound onto it through Jackson.
 */
package com.cyvotia.common.module.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 组织机构
 */
@JsonIgnoreProperties({"total", "page","size", "orderCol", "orderType", "searchValue"})
public class Organization extends SearchVo {
//    组织ID
    private Integer organizationId;
//    组织代码
    private String organizationCode;
//    组织名称
    private String organizationName;

    public Integer getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Integer organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}

/*
 * Organization structure node with code, id, parent id and name, all Strings, which
 * OrgStructureElementDao.getOrgStructureElementList takes as its orgStructureElement parameter.
 * Jackson ignores the listed search and paging properties on output and input, so JSON carries the
 * four organization fields plus any inherited property not in that list.
 */
package com.cyvotia.common.module.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 组织结构
 */
@JsonIgnoreProperties( {"total", "page","size", "orderCol", "orderType", "searchValue"} )
public class OrgStructureElement extends SearchVo {

//    组织代码
    private String organizationCode;
//    组织ID
    private String organizationId;
//    上级组织ID
    private String organizationParent;
//    组织名字
    private String organizationName;

    // Covers only the four organization fields and none of the inherited search state.
    @Override
    public String toString() {
        return "OrgStructureElement{" +
                "organizationCode='" + organizationCode + '\'' +
                ", organizationId='" + organizationId + '\'' +
                ", organizationParent='" + organizationParent + '\'' +
                ", organizationName='" + organizationName + '\'' +
                '}';
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    // Ids are held as Strings here, so comparing them with numeric ids needs an explicit
    // conversion.
    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationParent() {
        return organizationParent;
    }

    public void setOrganizationParent(String organizationParent) {
        this.organizationParent = organizationParent;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
}

/*
 * Inventory organization row returned by InvOrgsDao, whose query aliases invOrgId, invOrgName and
 * invOrgCode match these properties. Jackson leaves the total property out of JSON output and
 * ignores it on input.
 */
package com.cyvotia.common.module.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 库存组织
 */
@JsonIgnoreProperties({"total"})
public class InvOrg extends Pager {
//    库存组织ID
    private Integer invOrgId;
//    库存组织CODE
    private Integer invOrgCode;
//    库存组织名称
    private String invOrgName;

    public Integer getInvOrgId() {
        return invOrgId;
    }

    public void setInvOrgId(Integer invOrgId) {
        this.invOrgId = invOrgId;
    }

    public Integer getInvOrgCode() {
        return invOrgCode;
    }

    public void setInvOrgCode(Integer invOrgCode) {
        this.invOrgCode = invOrgCode;
    }

    public String getInvOrgName() {
        return invOrgName;
    }

    public void setInvOrgName(String invOrgName) {
        this.invOrgName = invOrgName;
    }

    // Prints only this class's three fields and none of the state inherited from Pager.
    @Override
    public String toString() {
        return "InvOrg{" +
                "invOrgId=" + invOrgId +
                ", invOrgCode=" + invOrgCode +
                ", invOrgName='" + invOrgName + '\'' +
                '}';
    }
}

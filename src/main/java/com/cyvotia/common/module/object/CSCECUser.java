/*
 * Holds the signed-in user's identity and organisational placement. Building one from an LDAP
 * Person fills only the user code and full name. userId and the organisation and department fields
 * stay null until the setters supply them, so any code reading them must cope with null on an
 * LDAP-only instance.
 */
package com.cyvotia.common.module.object;

import com.cyvotia.common.module.object.ldapObject.Person;

/**
 * 当前登录用户（写入 token）
 */
public class CSCECUser {
//    用户ID
    private Integer userId;
//    用户编码（LDAP uid）
    private String userCode;
//    用户姓名
    private String fullName;
//    组织ID
    private Integer orgId;
//    部门ID
    private Integer departmentId;
//    部门名称
    private String departmentName;
//    组织名称
    private String orgName;

    public CSCECUser() {
    }

    /**
     * Copies only uid and cn from the LDAP entry. A null person throws NullPointerException here.
     */
    public CSCECUser(Person person) {
        this.userCode = person.getUid();
        this.fullName = person.getFullName();
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}

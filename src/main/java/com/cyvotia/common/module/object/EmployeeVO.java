/*
 * Row bean for user lists. It extends Pager so a paged query can put the overall match count on
 * every row. @JsonIgnoreProperties makes Jackson skip total both when writing and when reading
 * this type, so each row serialises with only the user and department fields. The count is
 * expected to reach the client through the surrounding page object.
 */
package com.cyvotia.common.module.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 部门/组织人员
 */
@JsonIgnoreProperties({"total"})
public class EmployeeVO extends Pager {
//    用户ID
    private Integer userId;
//    用户编码
    private String userCode;
//    姓名
    private String fullName;
//    部门ID
    private Integer deptId;
//    部门名称
    private String deptName;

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

    public Integer getDeptId() {
        return deptId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}

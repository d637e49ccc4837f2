/*
 * Plain department bean carrying id, code and name, with accessors only and no behaviour.
 */
package com.cyvotia.common.module.object;

/**
 * 部门
 */
public class DeptVO {
//    部门ID
    private Integer deptId;
//    部门编码
    private String deptCode;
//    部门名称
    private String deptName;

    public Integer getDeptId() {
        return deptId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}

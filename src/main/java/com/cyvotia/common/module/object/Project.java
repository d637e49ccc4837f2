/*
 * Project row that doubles as a query object, like Organization. Jackson ignores the inherited
 * paging, sorting, search and total properties in both directions. orgId records the owning
 * organisation. In the tests, getProjects selects projects with an orgId together with optional
 * filters such as projectName.
 */
package com.cyvotia.common.module.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 项目
 */
@JsonIgnoreProperties({"total", "page","size", "orderCol", "orderType", "searchValue"})
public class Project extends SearchVo {
//    项目ID
    private Integer projectId;
//    项目编码
    private String projectCode;
//    项目名称
    private String projectName;
//    所属组织ID
    private Integer orgId;

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }
}

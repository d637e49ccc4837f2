/*
 * Node of an organisation tree in flat form. Each node points to its parent through parentId, so
 * the hierarchy is rebuilt by matching parentId to id. In the tests, a tree request for 201
 * returns 201 itself followed by its descendants.
 */
package com.cyvotia.common.module.object;

/**
 * 组织树节点
 */
public class TreeOrg {
//    组织ID
    private Integer id;
//    上级组织ID
    private Integer parentId;
//    组织代码
    private String code;
//    组织名称
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

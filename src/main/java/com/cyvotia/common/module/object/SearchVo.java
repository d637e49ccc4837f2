/*
 * Base for search requests: page, size, sort column and direction, and a free-text keyword, plus
 * the inherited total. One subclass instance can therefore carry both the filters of a query and
 * the match count of a result row.
 */
package com.cyvotia.common.module.object;

/**
 * 查询条件：分页、排序与关键字
 */
public class SearchVo extends Pager {
//    页码
    private Integer page;
//    每页条数
    private Integer size;
//    排序字段
    private String orderCol;
//    排序方式
    private String orderType;
//    查询关键字
    private String searchValue;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getOrderCol() {
        return orderCol;
    }

    public void setOrderCol(String orderCol) {
        this.orderCol = orderCol;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}

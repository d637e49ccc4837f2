/*
 * Page wrapper returned by paged endpoints. It carries the requested page and size, the overall
 * match count and the rows of this page. Total is independent of the list length: page 2 of size 2
 * over 3 organisations has total 3 and a one-row list.
 */
package com.cyvotia.common.module.object;

import java.util.List;

/**
 * 分页结果
 */
public class PagerVo<T> {
//    页码（从1开始）
    private Integer page;
//    每页条数
    private Integer size;
//    总条数
    private Integer total;
//    当前页数据
    private List<T> list;

    public PagerVo() {
    }

    /**
     * Stores the given list reference as is; the caller decides whether an out-of-range page is an
     * empty list or null.
     */
    public PagerVo(Integer page, Integer size, Integer total, List<T> list) {
        this.page = page;
        this.size = size;
        this.total = total;
        this.list = list;
    }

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

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}

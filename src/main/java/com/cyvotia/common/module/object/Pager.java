/*
 * Base for query rows. It gives each row a total field so a paged query can report the overall
 * match count alongside the data.
 */
package com.cyvotia.common.module.object;

/**
 * 分页查询的每一行都带有匹配的总条数
 */
public class Pager {
//    总条数
    private Integer total;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}

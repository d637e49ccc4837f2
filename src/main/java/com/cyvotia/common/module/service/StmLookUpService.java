package com.cyvotia.common.module.service;

import com.cyvotia.common.module.object.LookUpRecord;
import com.cyvotia.common.module.object.PagerVo;

import java.util.List;

/**
 * Dictionary values are grouped by lookUpType. The search method filters by a LookUpRecord's
 * fields and returns one page.
 */
public interface StmLookUpService {

    /**
     * 根据lookUpType 查询数据字典内容
     * @param lookUpType
     * @return
     */
    List<LookUpRecord> getLookUpValuesList(String lookUpType);

    /**
     * 根据lookUpType 通过模糊查询回显 数据字典内容
     * @param lookUpRecord 查询条件
     * @param page 页码
     * @param size 页面size
     * @return
     */
    PagerVo<LookUpRecord> getLookUpValueBySearchValue(LookUpRecord lookUpRecord, Integer page, Integer size);
}

/*
 * Reads lookup values from StmLookUpDao, either as the full list for one lookup type or as a
 * filtered page built into a PagerVo. Both methods rethrow DAO failures as CommonException with
 * the same message.
 */
package com.cyvotia.common.module.service.serviceImpl;

import com.cyvotia.common.module.dao.stmDao.StmLookUpDao;
import com.cyvotia.common.module.object.LookUpRecord;
import com.cyvotia.common.module.object.PagerVo;
import com.cyvotia.common.module.object.exceptionObject.CommonException;
import com.cyvotia.common.module.service.StmLookUpService;
import com.cyvotia.common.module.util.ValidateUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class StmLookUpServiceImpl implements StmLookUpService {

	@Resource
	private StmLookUpDao stmLookUpDao;

	/**
	 * 根据值的类型获取值的列表
	 * 
	 * @param lookUpType 值的类型 @return List<LookUpRecord>
	 *         值列表
	 */
	@Override
	public List<LookUpRecord> getLookUpValuesList(String lookUpType) {
		List<LookUpRecord> lookUpValuesList = null;
		try {
			lookUpValuesList = stmLookUpDao.getLookUpValuesList(lookUpType);
		} catch (Exception e) {
			e.printStackTrace();
			throw new CommonException("【错误】：查询值列表异常！");
		}
		return lookUpValuesList;
	}

	/**
	 * LookUpType must be set before any query runs; the whole record is then passed to the DAO
	 * along with the row window.
	 */
	@Override
	public PagerVo<LookUpRecord> getLookUpValueBySearchValue(LookUpRecord lookUpRecord, Integer page,
			Integer size) {
		// 验证LookUpType
		ValidateUtil.checkIsNull(lookUpRecord.getLookUpType(), "LookUpType");
		
		// 构建pagerVo对象
		PagerVo pagerVo = new PagerVo();
		pagerVo.setPage(page);
		pagerVo.setSize(size);
		
		List<LookUpRecord> list = new ArrayList<LookUpRecord>();
		try {
			// Page 2 with size 20 passes start 20 and end 40. The total is read from the first
			// returned row and stays unset for an empty page. Page and size must not be null,
			// since they are unboxed for the arithmetic.
			list = stmLookUpDao.getLookUpValueBySearchValue(lookUpRecord,(page - 1) * size,page * size);
			if (list.size() > 0) {
				pagerVo.setTotal(list.get(0).getTotal());
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new CommonException("【错误】：查询值列表异常！");
		}
		pagerVo.setList(list);
		return pagerVo;
	}
}

/*
 * Builds an approval history for a source by loading past steps from StmBpmHistoryVDao, then
 * appending one extra entry for the pending approvers, found through the workflow instance id and
 * AssigneesDao. Only the history load is fatal; failures while finding pending approvers are
 * logged, and the history is returned without the extra entry.
 */
package com.cyvotia.common.module.service.serviceImpl;

import com.cyvotia.common.module.dao.soaDao.AssigneesDao;
import com.cyvotia.common.module.dao.stmDao.StmBpmHistoryVDao;
import com.cyvotia.common.module.object.ApprovalHistory;
import com.cyvotia.common.module.service.StmBpmHistoryVService;
import com.cyvotia.common.module.util.RequestBodyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class StmBpmHistoryVServiceImpl implements StmBpmHistoryVService {

	private static Logger logger = LoggerFactory.getLogger(StmBpmHistoryVServiceImpl.class);
	@Resource
	private StmBpmHistoryVDao stmBpmHistoryVDao;
	@Resource
	private AssigneesDao assigneesDao;
	/**
	 * 查询审批历史列表
	 * @param sourceType 资源类型
	 * @param sourceId 资源ID
	 *@return
	 */
	@Override
	public List<ApprovalHistory> getApprovalHistioryList(String sourceType, String sourceId) {
		// Both keys are required; a blank value throws before any query runs.
		if (RequestBodyUtil.isEmpty(sourceType)) {
			throw new ClassCastException("【error】：资源类型不能为空！");
		}
		if (RequestBodyUtil.isEmpty(sourceId)) {
			throw new ClassCastException("【error】：资源ID不能为空！");
		}
		List<ApprovalHistory> approvalHistioryList = null;
		try {
			approvalHistioryList = stmBpmHistoryVDao.getApprovalHistioryList(sourceType, sourceId);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("【error】：查询审批历史出错");
			throw new ClassCastException("【error】：查询审批历史出错！");
		}

		//获取下一个审批人
		List<ApprovalHistory> nextAppros = new ArrayList<>();
		try {
			String instanceId = stmBpmHistoryVDao.getInstanceId(sourceType,sourceId);
			if (instanceId != null) { nextAppros = assigneesDao.getAssigneeByInstanceId(instanceId);
				ApprovalHistory approvalHistory = new ApprovalHistory();
				// The extra entry joins the approver names, each followed by a comma, and takes
				// its node from the first assignee, with null turned into "".
				if (nextAppros != null && nextAppros.size()>0) {
					StringBuffer str = new StringBuffer();
					for (int k = 0; k < nextAppros.size(); k++) {
						// The list is capped at seven names. With 8 or more assignees, "..." is
						// appended after the seventh name (k = 6) and the loop stops. With exactly
						// 7, k = 6 is the last index, so no "..." is added.
						str.append(nextAppros.get(k).getHistoryApprover()+",");
						//最多显示7个审批人，其余以...表示
						if (k>5 && k<nextAppros.size()-1){
							str.append("...");
							break;
						}
					}
					approvalHistory.setHistoryApprover(str.toString());
					approvalHistory.setHistoryNode(nextAppros.get(0).getHistoryNode() == null ? "" : nextAppros.get(0).getHistoryNode());
					approvalHistioryList.add(approvalHistory);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("【错误】：获取下一个审批人异常");
		}
		return approvalHistioryList;
	}
}

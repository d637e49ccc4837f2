/*
 * Mutable bean for one approval history entry, with every field a String. Lists of it come back
 * from AssigneesDao.getAssigneeByInstanceId and StmBpmHistoryVDao.getApprovalHistioryList, whose
 * mapped statements fill its properties by name, so renaming a field or accessor breaks that
 * mapping.
 */
package com.cyvotia.common.module.object;

/**
 * 审批历史
 */
public class ApprovalHistory {

    //    审批历史ID
    private String historyId;
    //    审批节点名字
    private String historyNode;
    //    审批操作
    private String historyOperation;
    //    审批意见
    private String historyComment;
    //    审批人姓名
    private String historyApprover;
    //    审批时间
    private String historyApproveDate;

    /**
     * The approval time is kept as text, so this class neither parses nor formats it, and callers
     * get whatever string the source supplied.
     */
    public String getHistoryApproveDate() {
        return historyApproveDate;
    }

    public void setHistoryApproveDate(String historyApproveDate) {
        this.historyApproveDate = historyApproveDate;
    }

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getHistoryNode() {
        return historyNode;
    }

    public void setHistoryNode(String historyNode) {
        this.historyNode = historyNode;
    }

    public String getHistoryOperation() {
        return historyOperation;
    }

    public void setHistoryOperation(String historyOperation) {
        this.historyOperation = historyOperation;
    }

    public String getHistoryComment() {
        return historyComment;
    }

    public void setHistoryComment(String historyComment) {
        this.historyComment = historyComment;
    }

    public String getHistoryApprover() {
        return historyApprover;
    }

    public void setHistoryApprover(String historyApprover) {
        this.historyApprover = historyApprover;
    }

    /**
     * Lists every field except historyApproveDate, so log lines built from it do not show when the
     * approval happened.
     */
    @Override
    public String toString() {
        return "ApprovalHistory{" +
                "historyId='" + historyId + '\'' +
                ", historyNode='" + historyNode + '\'' +
                ", historyOperation='" + historyOperation + '\'' +
                ", historyComment='" + historyComment + '\'' +
                ", historyApprover='" + historyApprover + '\'' +
                '}';
    }
}

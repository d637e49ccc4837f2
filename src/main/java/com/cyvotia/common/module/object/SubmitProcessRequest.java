/*
 * Request body for SubmitProcessRequestService.submitReq: a document order plus two String
 * settings for the first approval node. Build it with the three-argument constructor, or with the
 * no-argument one followed by setters.
 */
package com.cyvotia.common.module.object;

/**
 * SOA接口 /SubmitProcessPS
 */
public class SubmitProcessRequest {

    /**
     * Typed Object so that both setters can store into it; the getter returns Object, so callers
     * need a cast to use the value as a DocumentOrder.
     */
    private Object documentOrder;
    private String firstNodeAssignees;
    private String needCalculateFirstNodeApprover;


    /**
     * The no-argument form lets frameworks create the object first and then fill it through
     * setters.
     */
    public SubmitProcessRequest(){

    }
    public SubmitProcessRequest(DocumentOrder documentOrder, String firstNodeAssignees, String needCalculateFirstNodeApprover) {
        this.documentOrder = documentOrder;
        this.firstNodeAssignees = firstNodeAssignees;
        this.needCalculateFirstNodeApprover = needCalculateFirstNodeApprover;
    }


    public Object getDocumentOrder() {
        return documentOrder;
    }

    public void setDocumentOrder(Object documentOrder) {
        this.documentOrder = documentOrder;
    }

    public void setDocumentOrder(DocumentOrder documentOrder) {
        this.documentOrder = documentOrder;
    }

    public String getFirstNodeAssignees() {
        return firstNodeAssignees;
    }

    public void setFirstNodeAssignees(String firstNodeAssignees) {
        this.firstNodeAssignees = firstNodeAssignees;
    }

    public String getNeedCalculateFirstNodeApprover() {
        return needCalculateFirstNodeApprover;
    }

    public void setNeedCalculateFirstNodeApprover(String needCalculateFirstNodeApprover) {
        this.needCalculateFirstNodeApprover = needCalculateFirstNodeApprover;
    }
}

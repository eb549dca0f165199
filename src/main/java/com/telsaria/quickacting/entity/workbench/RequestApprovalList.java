package com.telsaria.quickacting.entity.workbench;

import com.telsaria.quickacting.entity.BaseRequest;

/**
 * 审批列表：页码（从 1 开始）、每页条数和状态（1审批中，23已处理：被拒绝或已通过，5已撤销）
 */
public class RequestApprovalList extends BaseRequest {
    /**
     * Rows per page; a page with fewer rows is the last one.
     */
    public static final int PAGE_SIZE = 10;

    private int pageNo;
    private int pageSize = PAGE_SIZE;
    private int status;

    public RequestApprovalList(int pageNo, int status) {
        this.pageNo = pageNo;
        this.status = status;
    }
}

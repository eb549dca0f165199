/*
 * One page of approval rows, reusing ApprovalDetails for each row.
 */
package com.telsaria.quickacting.entity.workbench;

import java.util.List;

/**
 * 审批列表的一页
 */
public class ResponseApprovalList {
    private List<ApprovalDetails> rows;

    public List<ApprovalDetails> getRows() {
        return rows;
    }
}

package com.telsaria.quickacting.entity.workbench;

import java.io.Serializable;

/**
 * 审批列表的一行（我审批的 / 我发起的 / 抄送我的，工作台待办）。Passed to the details screens in a
 * Bundle, so it is Serializable.
 */
public class ApprovalDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private String dataId;
    /**
     * 申请人
     */
    private String name;
    private String avatar;
    /**
     * 类型文字：请假 / 外出 / 加班 / 补卡 (the app compares it with its strings)
     */
    private String type;
    private String title;
    private String createtime;
    /**
     * 状态：1审批中 2被拒绝 3已通过 5已撤销
     */
    private String status;

    public String getDataId() {
        return dataId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStatus() {
        return status;
    }
}

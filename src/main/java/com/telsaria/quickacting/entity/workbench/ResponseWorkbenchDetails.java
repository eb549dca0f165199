/*
 * Read-only snapshot for the workbench home, built from nested beans. Pending approvals and own
 * applications share one list bean type, the company index is a bean of paired scores, the three
 * ranking names are plain strings, and the day's attendance totals come as a
 * DailyStatisticsEntity.
 */
package com.telsaria.quickacting.entity.workbench;

import java.util.List;

/**
 * 工作台首页数据：待办审批、公司指数、排行和当天的考勤统计
 */
public class ResponseWorkbenchDetails {
    private MeApproveListBean meApproveList;
    /**
     * Own applications reuse MeApproveListBean, so their count and rows are read through
     * getMeApproveTotal and getMeApproveList despite those names.
     */
    private MeApproveListBean meApplyList;
    private DingjiazhishuBean dingjiazhishu;
    /**
     * One string per ranking, for early arrival, late arrival and overtime; no list or count comes
     * with them.
     */
    private String arriveEarlyName;
    private String arriveLateName;
    private String workOverTimeName;
    private DailyStatisticsEntity attendanceDaily;

    public MeApproveListBean getMeApproveList() {
        return meApproveList;
    }

    public MeApproveListBean getMeApplyList() {
        return meApplyList;
    }

    public DingjiazhishuBean getDingjiazhishu() {
        return dingjiazhishu;
    }

    public String getArriveEarlyName() {
        return arriveEarlyName;
    }

    public String getArriveLateName() {
        return arriveLateName;
    }

    public String getWorkOverTimeName() {
        return workOverTimeName;
    }

    public DailyStatisticsEntity getAttendanceDaily() {
        return attendanceDaily;
    }

    /**
     * 审批列表（我审批的 / 我申请的共用）
     */
    public static class MeApproveListBean {
        /**
         * A separate field, not derived from the list, so nothing here keeps the total equal to
         * the list's size.
         */
        private int meApproveTotal;
        private List<ApprovalDetails> meApproveList;

        public int getMeApproveTotal() {
            return meApproveTotal;
        }

        public List<ApprovalDetails> getMeApproveList() {
            return meApproveList;
        }
    }

    /**
     * 公司指数：self 本公司，other 同行基准，各项指数 0..1
     */
    public static class DingjiazhishuBean {
        /**
         * self and other are strings, while the scores below are doubles.
         */
        private String self;
        private String other;
        /**
         * The total score is a String while its parts are doubles, so it must be parsed before any
         * arithmetic.
         */
        private String zongfenshu;
        /**
         * The five scores each come as a plain name and a _self name, ten doubles in all, each 0.0
         * when unset.
         */
        private double kaoqinzhishu;
        private double goutongzhishu;
        private double zaigangzhishu;
        private double zaodaozhishu;
        private double jiabanzhishu;
        private double kaoqinzhishu_self;
        private double goutongzhishu_self;
        private double zaigangzhishu_self;
        private double zaodaozhishu_self;
        private double jiabanzhishu_self;

        public String getSelf() {
            return self;
        }

        public String getOther() {
            return other;
        }

        public String getZongfenshu() {
            return zongfenshu;
        }

        public double getKaoqinzhishu() {
            return kaoqinzhishu;
        }

        public double getGoutongzhishu() {
            return goutongzhishu;
        }

        public double getZaigangzhishu() {
            return zaigangzhishu;
        }

        public double getZaodaozhishu() {
            return zaodaozhishu;
        }

        public double getJiabanzhishu() {
            return jiabanzhishu;
        }

        public double getKaoqinzhishu_self() {
            return kaoqinzhishu_self;
        }

        public double getGoutongzhishu_self() {
            return goutongzhishu_self;
        }

        public double getZaigangzhishu_self() {
            return zaigangzhishu_self;
        }

        public double getZaodaozhishu_self() {
            return zaodaozhishu_self;
        }

        public double getJiabanzhishu_self() {
            return jiabanzhishu_self;
        }
    }
}

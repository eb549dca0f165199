/*
 * Integer codes for approval kinds (leave subtypes, going out and overtime), plus a separate set
 * of codes for which approvals a list shows: initiated, approved or copied to me.
 */
package com.telsaria.quickacting.constant;

public class ApprovalConstant {

    public static final int TYPE_LEAVE = 1;         // 请假
    public static final int TYPE_ANNUAL_LEAVE = 2;   // 年假
    public static final int TYPE_SICK_LEAVE = 3;  // 病假・事假・調休
    public static final int TYPE_VACATION = 4;  //　有給休暇
    public static final int TYPE_MATERNITY_LEAVE = 5;
    public static final int TYPE_PATERNITY_LEAVE = 6;   // 陪護假
    public static final int TYPE_MARRIAGE_LEAVE = 7;  // 婚嫁假
    public static final int TYPE_OFFICIAL_HOLIDAY = 8;   // 法定假
    public static final int TYPE_FUNERAL_LEAVE = 9;    // 丧假
    public static final int TYPE_BREASTFEEDING_LEAVE = 10;     // 哺乳假
    /**
     * Holds 10, the same value as TYPE_BREASTFEEDING_LEAVE, so a comparison against either
     * constant matches both.
     */
    public static final int TYPE_ASK_FOR_LEAVE = 10;     // 病假・事假・调休 ，公共的
    public static final int TYPE_BIRTH_LEAVE = 11;     // 產假

    public static final int TYPE_GO_OUT = 12;     // 外出
    public static final int TYPE_OVERTIME = 13;     // 加班

    /**
     * These three reuse 1 to 3, which overlap TYPE_LEAVE, TYPE_ANNUAL_LEAVE and TYPE_SICK_LEAVE,
     * so keep them apart from the approval type codes when comparing.
     */
    public static final int TYPE_I_INITIATED = 2;  //　我发起的
    public static final int TYPE_I_APPROVED = 1;  //　我审批的
    public static final int TYPE_CC_MY = 3;  //　我抄送的
}

/*
 * The server base address and the numeric status codes that response handling compares against.
 */
package com.telsaria.quickacting.api;

public class HttpConstant {
    /**
     * Both addresses hold the same value, so choosing one over the other changes nothing until one
     * of them is edited.
     */
    public static final String BASE_URL = "http://server.example:8000";
    public static final String BASE_URL_DEBUG = "http://server.example:8000";

    /**
     * Only 200 means success; each other value here names a specific non-success status.
     */
    public static final int REQUEST_SUCCESS_CODE = 200;  //状态码200
    public static final int REQUEST_ERROR_CODE = 106;   //状态码错误
    public static final int CHECKCODE_USER_STATUS_ERROR = 109;   //身份码状态错误
    public static final int REQUEST_PHONE_ERROR = 104;  // 手机号码错误
    public static final int REQUEST_ACCOUNT_ALREADYREGIST = 1;  //用户已经注册
    public static final int REQUEST_TRANSMIT_CODE = 107;  //需要转发  不需要弹出错误提示
    public static final int CHECKCODE_USER_STATUS_CODE = 142;  //验证码验证未通过
    public static final int CASH_NO_MINGE = 6013;   //错误码 6013
    public static final int SIGN_AGAIN_CODE = 108;   //需要再次签到的状态码
    public static final int SIGN_READ_CODE = 110;   //已经签到，不需要再次签到状态码
    public static final int RED_PACKET_OUTTIME_CODE = 800;   //红包过期 状态码
    public static final int RED_PACKET_SYS_ERROR_CODE = 801;   //红包服务超时 状态码
    public static final int RED_PACKET_SYS_MAINTENANCE_CODE = 802;   //红包服务接口数据正在维护 状态码
    public static final int NO_TOKEN_CODE = 103;   //顶号
    public static final int SIGN_NEED_READ = 161;
    public static final int ALL_READ_REWARD_OVER = 5001;//看视频任务已经开启 今天领取次数已达到上限
    public static final int SINGLE_READ_REWARD_OVER = 5002 ;//文章已过期 奖励无法领取
    public static final int SMALL_VIDEO_NO_REWARD = 5003;  // 视频回调，没有得到奖励
    public static final int FIRST_SEARCH_REWARD_OVER = 5010;   //搜索，今天领取次数已用完，
}

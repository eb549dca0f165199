/*
 * Declares the app's Retrofit service. Each method maps to one server endpoint and returns an
 * RxJava2 Observable of BaseEntity, so the request runs only when the Observable is subscribed,
 * and its result or error arrives through that stream. The endpoints cover login and account
 * settings, face registration, clock-in, the workbench, leave and reissue-card approvals, the
 * organisation structure, companies, calendar items and attendance statistics. Every method except
 * getCompanyType is a POST whose whole payload is a single String body; getCompanyType is a GET
 * with no parameters. The type argument of BaseEntity says what the payload is parsed into, and
 * methods that return a raw BaseEntity give callers no typed payload.
 */
package com.telsaria.quickacting.api;

import com.telsaria.quickacting.entity.BaseEntity;
import com.telsaria.quickacting.entity.calendar.CalendarEntity;
import com.telsaria.quickacting.entity.company.CompanyEntity;
import com.telsaria.quickacting.entity.company.CompanyTypeEntity;
import com.telsaria.quickacting.entity.contacts.ApplyCompanyEntity;
import com.telsaria.quickacting.entity.contacts.ContactEntity;
import com.telsaria.quickacting.entity.contacts.DepartmentDataEntity;
import com.telsaria.quickacting.entity.contacts.ResponseJoinTeam;
import com.telsaria.quickacting.entity.contacts.SearchContactsDataEntity;
import com.telsaria.quickacting.entity.login.UserEntity;
import com.telsaria.quickacting.entity.my.ResponseFaceRecognition;
import com.telsaria.quickacting.entity.my.ResponseIsBindWechat;
import com.telsaria.quickacting.entity.my.UserInfoEntity;
import com.telsaria.quickacting.entity.workbench.AttendanceDetailsEntity;
import com.telsaria.quickacting.entity.workbench.ClockInfoEntity;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsDetailsEntity;
import com.telsaria.quickacting.entity.workbench.DailyStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.IndexDetailsEntity;
import com.telsaria.quickacting.entity.workbench.MonthlyStatisticsDetailsEntity;
import com.telsaria.quickacting.entity.workbench.MonthlyStatisticsEntity;
import com.telsaria.quickacting.entity.workbench.OvertimeListEntity;
import com.telsaria.quickacting.entity.workbench.RankingListEntity;
import com.telsaria.quickacting.entity.workbench.ResponseApprovalDetails;
import com.telsaria.quickacting.entity.workbench.ResponseApprovalList;
import com.telsaria.quickacting.entity.workbench.ResponseClockConfig;
import com.telsaria.quickacting.entity.workbench.ResponseDepartmentStatistics;
import com.telsaria.quickacting.entity.workbench.ResponseExceptionDetails;
import com.telsaria.quickacting.entity.workbench.ResponseMyStatistics;
import com.telsaria.quickacting.entity.workbench.ResponseReissueCardDetails;
import com.telsaria.quickacting.entity.workbench.ResponseSelectApprover;
import com.telsaria.quickacting.entity.workbench.ResponseWorkbenachException;
import com.telsaria.quickacting.entity.workbench.ResponseWorkbenchDetails;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Paths are relative and have no leading slash, so Retrofit resolves them against the base URL
 * given when the service is built. One login path starts with _new/ instead of api/. Similar names
 * do not mean the same endpoint: getExceptionInfo posts to api/work/getAttendanceDaily and
 * getDailyStatisticsInfo posts to api/attendance/getAttendanceDaily, and the two decode into
 * different types. The body is a plain String, so callers must build the exact request text
 * themselves, and the converter registered on the Retrofit instance decides how that String is
 * written.
 */
public interface ApiInterface {

    /**
     * 登录
     */
    @POST("api/member/login")
    Observable<BaseEntity<UserEntity>> login(@Body String body);

    /**
     * 获取验证码
     */
    @POST("api/member/getSmsCode")
    Observable<BaseEntity> getVerificationCode(@Body String body);

    /**
     * 微信登陆
     */
    @POST("_new/auth/login/weixin")
    Observable<BaseEntity> wchatLogin(@Body String body);

    /**
     * token 登录，获取 userEntity 信息
     */
    @POST("api/member/checkToken")
    Observable<BaseEntity<UserEntity>> tokenLogin(@Body String body);

    /**
     * 检测用户是否绑定过微信
     */
    @POST("api/member/isBindWechat")
    Observable<BaseEntity<ResponseIsBindWechat>> isBindWechat(@Body String body);

    /**
     * 语音提醒
     */
    @POST("api/member/updateReminder")
    Observable<BaseEntity> updateVoiceReminder(@Body String body);

    /**
     * updateHeadPortrait
     * 更新用户name,头像
     */
    @POST("api/member/updateMemberInfo")
    Observable<BaseEntity> updateHeadPortrait(@Body String body);
    /**
     * 新增反馈
     */
    @POST("api/member/addFeedback")
    Observable<BaseEntity> addFeedback(@Body String body);
    /**
     *用户退出登录
     */
    @POST("api/member/logout")
    Observable<BaseEntity> logout(@Body String body);
    /**
     *绑定微信
     */
    @POST("api/member/bindWechat")
    Observable<BaseEntity> bindWechat(@Body String body);

    /**
     *解绑微信
     */
    @POST("api/member/removeWechat")
    Observable<BaseEntity> unBindWechat(@Body String body);

    /**
     *获取员工信息
     */
    @POST("api/member/getMemberInfo")
    Observable<BaseEntity<UserInfoEntity>> getUserInfo(@Body String body);
    /**
     *注册人脸
     */
    @POST("api/face/register")
    Observable<BaseEntity> registerFace(@Body String body);
    /**
     *人脸图片列表
     */
    @POST("api/face/getList")
    Observable<BaseEntity<ResponseFaceRecognition>>  getFaceImgList(@Body String body);
    /**
     *对图像进行检测
     */
    @POST("api/face/detect")
    Observable<BaseEntity> detectImage(@Body String body);


    /**
     * 获取签到配置
     */
    @POST("api/attendance/getAttendanceConfig")
    Observable<BaseEntity<ResponseClockConfig>> getClockConfig(@Body String body);
    /**
     * 签到
     */
    @POST("api/attendance/clockIn")
    Observable<BaseEntity<ClockInfoEntity>> clockIn(@Body String body);
    /**
     * 获取签到信息
     */
    @POST("api/attendance/getAttendanceInfo")
    Observable<BaseEntity<ClockInfoEntity>> getClockInfo(@Body String body);
    /**
     * 工作台详情
     */
    @POST("api/work/platform")
    Observable<BaseEntity<ResponseWorkbenchDetails>> getWorkbenchDetails(@Body String body);
    /**
     * 钉家报指数列表
     */
    @POST("api/work/getDingJiaReport")
    Observable<BaseEntity<List<IndexDetailsEntity>>> getIndexDetails(@Body String body);
    /**
     * 工作台考勤异常统计
     */
    @POST("api/work/getAttendanceDaily")
    Observable<BaseEntity<ResponseWorkbenachException>> getExceptionInfo(@Body String body);
    /**
     * 加班列表
     */
    @POST("api/work/getWorkOverTimeList")
    Observable<BaseEntity<List<OvertimeListEntity>>> getOvertimeList(@Body String body);
    /**
     * 获取补卡审批详情
     */
    @POST("api/apply/selectReClock")
    Observable<BaseEntity<ResponseReissueCardDetails>> getReissueCardDetails(@Body String body);
    /**
     * 同意补卡
     */
    @POST("api/apply/agreeReClock")
    Observable<BaseEntity> agreeReissueCardApproval(@Body String body);
    /**
     * 拒绝补卡
     */
    @POST("api/apply/rejectReClock")
    Observable<BaseEntity> turnDownReissueCard(@Body String body);
    /**
     * 撤回补卡
     */
    @POST("api/apply/cancelReClock")
    Observable<BaseEntity> withdrawReissueCard(@Body String body);
    /**
     * 转让补卡
     */
    @POST("api/apply/transmitReClock")
    Observable<BaseEntity> transferReissueCard(@Body String body);
    /**
     * 发起补卡
     */
    @POST("api/apply/addReClock")
    Observable<BaseEntity> reissueCard(@Body String body);

    /**
     * 获取一级部门
     */
    @POST("api/structure/selectHeadDepartments")
    Observable<BaseEntity<DepartmentDataEntity>> getTopDepartments(@Body String body);
    /**
     * 获取当前部门的下一级部门
     */
    @POST("api/structure/selectSubDepartments")
    Observable<BaseEntity<DepartmentDataEntity>> getNextDepartments(@Body String body);
    /**
     * 获取部门员工信息
     */
    @POST("api/structure/selectAllEmployees")
    Observable<BaseEntity<List<ContactEntity>>> getAllEmployees(@Body String body);
    /**
     * 联系人搜索（联系人，部门）
     */
    @POST("api/structure/selectByKey")
    Observable<BaseEntity<SearchContactsDataEntity>> searchContacts(@Body String body);
    /**
     * 获取企业列表
     */
    @POST("api/company/getCompanyList")
    Observable<BaseEntity<List<CompanyEntity>>> getCompanyList(@Body String body);
    /**
     * 搜索企业
     */
    @POST("api/company/selectCompanyList")
    Observable<BaseEntity<List<CompanyEntity>>> searchCompany(@Body String body);
    /**
     * 申请或取消申请当前企业
     */
    @POST("api/company/applyOrCancelCompany")
    Observable<BaseEntity> applyOrCancelCompany(@Body String body);
    /**
     * 登录企业
     */
    @POST("api/company/checkinCompany")
    Observable<BaseEntity<UserEntity>> checkinCompany(@Body String body);
    /**
     * 新建企业
     */
    @POST("api/company/addCompany")
    Observable<BaseEntity> createCompany(@Body String body);
    /**
     * 申请加入团队列表
     */
    @POST("api/structure/getApplyCompany")
    Observable<BaseEntity<ResponseJoinTeam<List<ApplyCompanyEntity>>>> getJoinTeamList(@Body String body);
    /**
     * 同意或拒绝加入团队
     */
    @POST("api/structure/agreeOrRefuseApply")
    Observable<BaseEntity> agreeOrRefuseJoinTeam(@Body String body);
    /**
     * 我申请的企业
     */
    @POST("api/company/applyCompanyList")
    Observable<BaseEntity<List<CompanyEntity>>> applyCompanyList(@Body String body);
    /**
     * 获取企业类型
     */
    @GET("api/company/getCompanyType")
    Observable<BaseEntity<List<CompanyTypeEntity>>> getCompanyType();
    /**
     * 新建日历事项
     */
    @POST("api/calendar/add")
    Observable<BaseEntity> newCalendar(@Body String body);
    /**
     * 根据时间查询日历
     */
    @POST("api/calendar/queryByTime")
    Observable<BaseEntity<List<CalendarEntity>>> getCalendarList(@Body String body);
    /**
     * 获取日历详情
     */
    @POST("api/calendar/query")
    Observable<BaseEntity<CalendarEntity>> getCalendarDetail(@Body String body);
    /**
     * 更新日历
     */
    @POST("api/calendar/update")
    Observable<BaseEntity> updateCalendar(@Body String body);
    /**
     * 取消日历
     */
    @POST("api/calendar/cancel")
    Observable<BaseEntity> cancelCalendar(@Body String body);
    /**
     * 我发起的审批
     */
    @POST("api/apply/getMeApplyList")
    Observable<BaseEntity<ResponseApprovalList>> getIInitiatedList(@Body String body);
    /**
     * 抄送我的审批
     */
    @POST("api/apply/getCopyMeList")
    Observable<BaseEntity<ResponseApprovalList>> getCcApprovalList(@Body String body);
    /**
     * 我审批的
     */
    @POST("api/apply/getMeApproveList")
    Observable<BaseEntity<ResponseApprovalList>> getIApprovedList(@Body String body);
    /**
     * 获取审批详情
     */
    @POST("api/apply/selectAskLeave")
    Observable<BaseEntity<ResponseApprovalDetails>> getApprovalDetails(@Body String body);
    /**
     * 同意审批
     */
    @POST("api/apply/agreeAskLeave")
    Observable<BaseEntity> agreeApproval(@Body String body);
    /**
     * 转让审批
     */
    @POST("api/apply/transmitLeave")
    Observable<BaseEntity> transferApproval(@Body String body);
    /**
     * 拒绝审批
     */
    @POST("api/apply/rejectAskLeave")
    Observable<BaseEntity> turnDownApproval(@Body String body);
    /**
     * 撤回审批
     */
    @POST("api/apply/cancelAskLeave")
    Observable<BaseEntity> withdrawApproval(@Body String body);

    /**
     * 我的考勤统计
     */
    @POST("api/attendance/getAttendanceMe")
    Observable<BaseEntity<ResponseMyStatistics>> getMyStatistics(@Body String body);
    /**
     * 考勤统计日界面，部门查询
     */
    @POST("api/attendance/getAttendanceDailyDepartment")
    Observable<BaseEntity<ResponseDepartmentStatistics>> getDepartmentAttendanceDetails(@Body String body);
    /**
     * 获取异常记录
     */
    @POST("api/attendance/getDailyUnusualInfo")
    Observable<BaseEntity<ResponseExceptionDetails>> getExceptionDetails(@Body String body);
    /**
     * 日统计
     */
    @POST("api/attendance/getAttendanceDaily")
    Observable<BaseEntity<DailyStatisticsEntity>> getDailyStatisticsInfo(@Body String body);
    /**
     * 日统计详细记录
     */
    @POST("api/attendance/getAttendanceDailyType")
    Observable<BaseEntity<List<DailyStatisticsDetailsEntity>>> getDailyStatisticsDetails(@Body String body);

    /**
     * 获取正常打卡列表
     */
    @POST("api/attendance/getDailyCheckInfo")
    Observable<BaseEntity<List<AttendanceDetailsEntity>>> getPunchedList(@Body String body);
    /**
     * 获取未打卡列表
     */
    @POST("api/attendance/getDailyNotCheckInfo")
    Observable<BaseEntity<List<AttendanceDetailsEntity>>> getUnCheckList(@Body String body);
    /**
     * 月统计
     */
    @POST("api/attendance/getAttendanceMonth")
    Observable<BaseEntity<MonthlyStatisticsEntity>> getMonthlyStatistics(@Body String body);
    /**
     * 月统计详细记录
     */
    @POST("api/attendance/getAttendanceMonthType")
    Observable<BaseEntity<List<MonthlyStatisticsDetailsEntity>>> getMonthlyStatisticsDetails(@Body String body);
    /**
     * 获取迟到排行
     */
    @POST("api/attendance/getArriveLateTop")
    Observable<BaseEntity<List<RankingListEntity>>> getLateList(@Body String body);
    /**
     * 获取早到排行
     */
    @POST("api/attendance/getArriveEarlyTop")
    Observable<BaseEntity<List<RankingListEntity>>> getEarlyArrivalList(@Body String body);
    /**
     * 更新快速打卡
     */
    @POST("api/attendance/updateFastClock")
    Observable<BaseEntity> updateFastClock(@Body String body);


    /**
     * 获取抄送名单
     */
    @POST("api/apply/getCopyerList")
    Observable<BaseEntity<ResponseSelectApprover>> getCcList(@Body String body);
    /**
     * 获取审批人
     */
    @POST("api/apply/getOpertorList")
    Observable<BaseEntity<ResponseSelectApprover>> getApproverList(@Body String body);
    /**
     * 新建审批
     */
    @POST("api/apply/addAskLeave")
    Observable<BaseEntity> newApproval(@Body String body);
    /**
     * 绑定后修改手机号获取验证码
     */
    @POST("api/member/checkBindMobile")
    Observable<BaseEntity> checkBindMobile(@Body String body);
    /**
     * 绑定新手机号
     */
    @POST("api/member/updateBindMobile")
    Observable<BaseEntity> bindNewPhoneNum(@Body String body);
}

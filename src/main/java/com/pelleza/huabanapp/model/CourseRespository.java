/*
 * Gathers the course-related remote calls: class tables and lesson videos, video watch time and
 * in-video game progress, teachers, comments, orders, reports and notifications. Each method asks
 * the injected repository manager for ApiService and returns the endpoint's Observable untouched,
 * so no caching, retry or response checking happens here. Paged methods differ in how page size is
 * given: the report and notification calls fix it at 10, while getOrderList and getCommentList
 * send only a page number.
 */
package com.pelleza.huabanapp.model;

import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.ClassTableBean;
import com.pelleza.huabanapp.model.entity.CommentContentBean;
import com.pelleza.huabanapp.model.entity.ConsultationKvBean;
import com.pelleza.huabanapp.model.entity.GameNodeBean;
import com.pelleza.huabanapp.model.entity.LsnCourseBean;
import com.pelleza.huabanapp.model.entity.LsnDetailBean;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.entity.MineOrderBean;
import com.pelleza.huabanapp.model.entity.MsgNotificationBean;
import com.pelleza.huabanapp.model.entity.PayResultBean;
import com.pelleza.huabanapp.model.entity.PresentationBean;
import com.pelleza.huabanapp.model.entity.TeacherInfoBean;
import com.pelleza.huabanapp.model.entity.VideoNodeBean;
import com.pelleza.huabanapp.model.entity.XiangkuangBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.RequestBody;

public class CourseRespository implements IModel {

    private IRepositoryManager mManager;

    public CourseRespository(IRepositoryManager repositoryManager){
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 用户反馈意见箱
     */
    public Observable<BaseResponse<PageListBean<ConsultationKvBean>>> getConsultlist(){
        // Takes no arguments, so any paging is decided by the endpoint, and the result still
        // arrives as a PageListBean.
        return this.mManager.createRetrofitService(ApiService.class).getConsultlist();
    }

    /**
     * 体验课列表
     */
    public Observable<BaseResponse<List<LsnDetailSubsectionDean>>> requestExperienceClassTableDetailData(String classId){
        return this.mManager.createRetrofitService(ApiService.class).requestExperienceClassTableDetailData(classId);
    }

    /**
     * 获取课表
     */
    public Observable<BaseResponse<ClassTableBean>> getClassTable(String userId){
        return this.mManager.createRetrofitService(ApiService.class).getClassTable(userId);
    }

    /**
     * 课程详情
     */
    @Deprecated
    public Observable<BaseResponse<LsnCourseBean>> getClassPlan(String userId){
        // Has the same parameter and return type as getClassPlan2, but calls getClassPlan instead
        // of getClassPlanB on ApiService.
        return this.mManager.createRetrofitService(ApiService.class).getClassPlan(userId);
    }

    /**
     *
     * 课程详情
     */
    public Observable<BaseResponse<LsnCourseBean>> getClassPlan2(String userId){
        return this.mManager.createRetrofitService(ApiService.class).getClassPlanB(userId);
    }

    /**
     * 评价课程
     */
    public Observable<BaseResponse> saveComment(String userId, String userName, String userCommentContext, int commentTargetId, int messageType, String commentLevel){
        // Arguments are forwarded in the same order, and nothing here checks the comment text or
        // level for null or empty.
        return this.mManager.createRetrofitService(ApiService.class).saveComment(userId,userName,userCommentContext,commentTargetId,messageType,commentLevel);
    }
    /**
     * 老师信息
     */
    public Observable<BaseResponse<PayResultBean>> getTeacherDetail(String classId){
        // Takes a class id rather than a user id, and the response is typed PayResultBean, not the
        // TeacherInfoBean that getTeacherInformation returns.
        return this.mManager.createRetrofitService(ApiService.class).getTeacherDetail(classId);
    }

    /**
     * 老师信息
     */
    public Observable<BaseResponse<TeacherInfoBean>> getTeacherInformation(String userId){
        return this.mManager.createRetrofitService(ApiService.class).getTeacherInformation(userId);
    }

    /**
     * 添加老师的作品(上课)
     */
    public Observable<BaseResponse> saveUserWork(RequestBody requestBody){
        // The RequestBody is built entirely by the caller and forwarded unchanged.
        return this.mManager.createRetrofitService(ApiService.class).saveUserWork(requestBody);
    }


    /**
     * 订单列表
     */
    public Observable<BaseResponse<List<MineOrderBean>>> getOrderList(String userId,int pageNum){
        return this.mManager.createRetrofitService(ApiService.class).getOrderList(userId,pageNum);
    }

    /**
     * 订单详情
     */
    public Observable<BaseResponse<MineOrderBean>> getOrderDetail(String orderId){
        return this.mManager.createRetrofitService(ApiService.class).getOrderDetail(orderId);
    }

    /**
     * 获取单个视频
     */
    public Observable<BaseResponse<LsnDetailBean>> requestLsnDetailData(String vedioPhase, String vedioMonth, String vedioWeek, String classId, String userId){
        // The five keys go to ApiService.lsnDetail in the order phase, month, week, class id, user
        // id. All are Strings, so the compiler cannot catch swapped arguments.
        return this.mManager.createRetrofitService(ApiService.class).lsnDetail(vedioPhase,vedioMonth,vedioWeek,classId,userId);
    }
    /**
     * 获取图鉴
     */
    public Observable<BaseResponse<List<XiangkuangBean>>> getXiangkuangList(){
        return this.mManager.createRetrofitService(ApiService.class).getXiangkuanglist();
    }
    /**
     * 视频时间的记录
     */
    public Observable<BaseResponse> saveLookTime(String videoId,String watchTime){
        // watchTime is sent as a String, so the caller does any formatting of the duration.
        return this.mManager.createRetrofitService(ApiService.class).saveLookTime(videoId,watchTime);
    }

    /**
     * 一个视频的节点
     */
    public Observable<BaseResponse<List<VideoNodeBean>>> getVideoNode(String videoId){
        return this.mManager.createRetrofitService(ApiService.class).getVideoNode(videoId);
    }

    /**
     * 保存游戏进程
     */
    public Observable<BaseResponse> saveGame(int answer,int hits,String videoId){
        // answer and hits are sent as ints next to the video id, and getGame takes the same
        // videoId and returns GameNodeBean entries.
        return this.mManager.createRetrofitService(ApiService.class).saveGame(answer,hits,videoId);
    }

    /**
     * 游戏进度
     */
    public Observable<BaseResponse<List<GameNodeBean>>> getGame(String videoId){
        return this.mManager.createRetrofitService(ApiService.class).getGame(videoId);
    }


    /**
     * 观看时长最久的令牌
     */
    public Observable<BaseResponse> videoCallBack(String videoId){
        // Sends only the video id and returns a bare BaseResponse with no typed payload.
        return this.mManager.createRetrofitService(ApiService.class).videoCallBack(videoId);
    }

    /**
     * 查询评论列表
     */
    public Observable<BaseResponse<List<CommentContentBean>>> getCommentList(int merchandiseId,int messageType,int pageNum){
        // Only the page number is sent with merchandiseId and messageType, and the page size is
        // left to the endpoint.
        return this.mManager.createRetrofitService(ApiService.class).getCommentList(merchandiseId,messageType,pageNum);
    }
    /**
     * 我的课程当月的报告
     */
    public Observable<BaseResponse<PageListBean<PresentationBean>>> getUserMonthReport(int pageNum){
        // Page size is hard-coded to 10 here and in getUserTestReport, getUserAllReport and
        // getNotification, so changing it means editing all four.
        return this.mManager.createRetrofitService(ApiService.class).getUserMonthReport(10,pageNum);
    }

    /**
     * 我的课程历史测试
     */
    public Observable<BaseResponse<PageListBean<PresentationBean>>> getUserTestReport(int pageNum){
        return this.mManager.createRetrofitService(ApiService.class).getUserTestReport(10,pageNum);
    }
    /**
     * 我的课程所有的报告
     */
    public Observable<BaseResponse<PageListBean<PresentationBean>>> getUserAllReport(int pageNum){
        return this.mManager.createRetrofitService(ApiService.class).getUserAllReport(10,pageNum);
    }

    /**
     * 获取消息通知
     */
    public Observable<BaseResponse<PageListBean<MsgNotificationBean>>> getNotification(int pageNum){
        // Calls ApiService.getNotication with the fixed page size 10 first and the page number
        // second.
        return this.mManager.createRetrofitService(ApiService.class).getNotication(10,pageNum);
    }
}

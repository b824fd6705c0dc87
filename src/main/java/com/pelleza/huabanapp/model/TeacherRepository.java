/*
 * Groups the teacher-side remote calls: logging in, fetching a live-stream address and study
 * plans, submitting evaluations, paging through feedback reports, uploading audio and logging out.
 * Evaluations can carry text and audio, or an arbitrary parameter map. Each method gets ApiService
 * from the injected repository manager and returns the endpoint's Observable unchanged.
 */
package com.pelleza.huabanapp.model;

import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.StudyPlanBean;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.model.entity.TeacherLiveBean;
import com.pelleza.huabanapp.model.entity.UploadBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MultipartBody;

public class TeacherRepository implements IModel {
    private IRepositoryManager mManager;

    public TeacherRepository(IRepositoryManager repositoryManager){
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }


    /**
     * 老师登陆
     * @param userAccount
     * @param userPassword
     * @param userType
     * @return
     */

    public Observable<BaseResponse<UserInfoBean>> login(String userAccount, String userPassword, String userType) {
        // Uses the same ApiService.login that LoginRepository.login calls with phone and code,
        // here filled with account and password. login_teacher below reaches a separate endpoint
        // method with the same three arguments.
        return this.mManager.createRetrofitService(ApiService.class).login(userAccount,userPassword,userType);
    }
    public Observable<BaseResponse<UserInfoBean>> login_teacher(String userAccount, String userPassword, String userType) {
        return this.mManager.createRetrofitService(ApiService.class).login_teacher(userAccount,userPassword,userType);
    }


    /**
     * 获取直播地址
     * @return
     */
    public Observable<TeacherLiveBean> getTeacherLiveAddress() {
        // Unlike the other calls, the result is not wrapped in BaseResponse, so callers get the
        // TeacherLiveBean directly with no status envelope.
        return this.mManager.createRetrofitService(ApiService.class).getTeacherLiveAddress();
    }

    /**
     * 获取学习计划
     * @return
     */
    public Observable<BaseResponse<PageListBean<StudyPlanBean>>> getStudyPlan() {
        return this.mManager.createRetrofitService(ApiService.class).getStudyPlan();
    }

    /**
     * 提交评价
     * @param evaluateInfoId
     * @param reportReviews
     * @param userAudio
     * @return
     */
    public Observable<BaseResponse<TeacherEvaluateBean>> submitComment(String evaluateInfoId, String reportReviews,String userAudio) {
        return this.mManager.createRetrofitService(ApiService.class).submitComment(evaluateInfoId,reportReviews,userAudio);
    }

    /**
     * 提交评价2(添加图片)
     * @param params
     * @return
     */
    public Observable<BaseResponse<TeacherEvaluateBean>> submitComment2(Map<String,String> params) {
        // Delegates to the Map overload of ApiService.submitComment, and the keys and values are
        // whatever the caller puts in the map.
        return this.mManager.createRetrofitService(ApiService.class).submitComment(params);
    }


    /**
     * 获取老师反馈意见
     * @return
     */
    public Observable<BaseResponse<PageListBean<TeacherEvaluateBean>>> getTeacherReport(int pageNum) {
        return this.mManager.createRetrofitService(ApiService.class).getTeacherReport(10,pageNum);
    }

    /**
     * 获取老师反馈意见
     * @return
     */
    public Observable<BaseResponse<PageListBean<TeacherEvaluateBean>>> getTeacherReport(int pageNum,int status) {
        // Works like the one-argument overload with page size 10, plus a status filter sent as a
        // third argument.
        return this.mManager.createRetrofitService(ApiService.class).getTeacherReport(10,pageNum,status);
    }
    /**
     * 音频上传
     * @return
     */
    public Observable<BaseResponse<UploadBean>> audio_upPics(MultipartBody.Part file) {
        // Takes a single prepared MultipartBody.Part, so the caller sets the file's form field
        // name and media type.
        return this.mManager.createRetrofitService(ApiService.class).audio_upPics(file);
    }
    /**
     * 老师退出
     */
    public Observable<BaseResponse<String>> logout() {
        return this.mManager.createRetrofitService(ApiService.class).logout();
    }
}

package com.pelleza.huabanapp.model;

import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.StudyPlanBean;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.model.entity.TeacherLiveBean;
import com.pelleza.huabanapp.model.entity.UploadBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;

import e.a.b0;

import java.util.Map;

import me.jessyan.art.mvp.b_2;
import me.jessyan.art.mvp.d_2;

import okhttp3.MultipartBody;

public class TeacherRepository implements b_2 {
    private d_2 mManager;

    public TeacherRepository(d_2 repositoryManager){
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }


    /**
     * 老师登陆
     * @param userAccount
     * @param userPassword
     * @param code
     * @return
     */

    public b0<BaseResponse<UserInfoBean>> login(String userAccount, String userPassword, String code) {
        return this.mManager.a(ApiService.class).login(userAccount,userPassword,code);
    }
    public b0<BaseResponse<UserInfoBean>> login_teacher(String userAccount, String userPassword, String code) {
        return this.mManager.a(ApiService.class).login_teacher(userAccount,userPassword,code);
    }


    /**
     * 获取直播地址
     * @return
     */
    public b0<TeacherLiveBean> getTeacherLiveAddress() {
        return this.mManager.a(ApiService.class).getTeacherLiveAddress();
    }

    /**
     * 获取学习计划
     * @return
     */
    public b0<BaseResponse<PageListBean<StudyPlanBean>>> getStudyPlan() {
        return this.mManager.a(ApiService.class).getStudyPlan();
    }

    /**
     * 提交评价
     * @param evaluateInfoId
     * @param testReport
     * @param score
     * @return
     */
    public b0<BaseResponse<TeacherEvaluateBean>> submitComment(String evaluateInfoId, String testReport,String score) {
        return this.mManager.a(ApiService.class).submitComment(evaluateInfoId,testReport,score);
    }

    /**
     * 提交评价2(添加图片)
     * @param params
     * @return
     */
    public b0<BaseResponse<TeacherEvaluateBean>> submitComment2(Map<String,String> params) {
        return this.mManager.a(ApiService.class).submitComment(params);
    }


    /**
     * 获取老师反馈意见
     * @return
     */
    public b0<BaseResponse<PageListBean<TeacherEvaluateBean>>> getTeacherReport(int pageNum) {
        return this.mManager.a(ApiService.class).getTeacherReport(10,pageNum);
    }

    /**
     * 获取老师反馈意见
     * @return
     */
    public b0<BaseResponse<PageListBean<TeacherEvaluateBean>>> getTeacherReport(int pageNum,int status) {
        return this.mManager.a(ApiService.class).getTeacherReport(10,pageNum,status);
    }
    /**
     * 音频上传
     * @return
     */
    public b0<BaseResponse<UploadBean>> audio_upPics(MultipartBody.Part file) {
        return this.mManager.a(ApiService.class).audio_upPics(file);
    }
    /**
     * 老师退出
     */
    public b0<BaseResponse<String>> logout() {
        return this.mManager.a(ApiService.class).logout();
    }
}

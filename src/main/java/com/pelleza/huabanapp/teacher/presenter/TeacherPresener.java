/*
 * Drives the teacher-side screens: it checks input, calls TeacherRepository through RxJava, and
 * turns each response into view calls, stored session data or activity switches. Each request has
 * the same shape: the network call runs on an io thread, subscription side effects and results run
 * on the main thread, the disposable is registered with the presenter, and a status check either
 * acts on the data or passes the server message to serviceException. Views arrive inside MVPArt
 * Message objects: the target is the view, and the objs array carries extra arguments in a fixed
 * order. The page field is the only state kept between calls, and getTeacherReport moves it
 * together with the shared report adapter.
 */
package com.pelleza.huabanapp.teacher.presenter;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.TeacherRepository;
import com.pelleza.huabanapp.model.entity.StudyPlanBean;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.teacher.contract.TeacherContract;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment1Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment2Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherComment3Activity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherLiveActivity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherLoginActivity;
import com.pelleza.huabanapp.teacher.ui.activity.TeacherUserInfoActivity;
import com.pelleza.huabanapp.teacher.ui.adpter.TeacherEvaluateAdpter;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The repository built in each constructor is handed to BasePresenter and becomes mModel, which is
 * the source of every request below.
 */
public class TeacherPresener extends BasePresenter<TeacherRepository> {
    /**
     * Taken from the AppComponent and given to every BaseErrorHandleSubscriber and to the
     * permission request, so failed requests and permission errors are reported through that
     * handler.
     */
    private RxErrorHandler mRxErrorHandler;
    /**
     * Application context, used for shared preferences, user info storage, the permission dialog
     * and the settings intent, so any activity started from it needs FLAG_ACTIVITY_NEW_TASK.
     */
    private Application mApplication;
    /**
     * List adapter that getTeacherReport fills. Only the two-argument constructor sets it, so a
     * presenter built with the other constructor must not call getTeacherReport.
     */
    private TeacherEvaluateAdpter mTeacherEvaluateAdpter;
    /**
     * Index of the last report page requested. It starts at 0, a refresh resets it to 0, and each
     * load-more raises it by one before the request. When that page comes back empty or fails it
     * is lowered again, so the next load-more asks for the page after the last one that arrived.
     */
    private int page = 0;
    /**
     * These four permissions are requested together, and the live page opens only through the
     * success callback of that request.
     */
    private static String[] permissions_camera = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,};

    /**
     * Used where the teacher report list is shown, because it keeps the adapter that
     * getTeacherReport writes pages into.
     */
    public TeacherPresener(AppComponent appComponent, TeacherEvaluateAdpter teacherEvaluateAdpter) {
        super(appComponent.repositoryManager().createRepository(TeacherRepository.class));
        this.mApplication = appComponent.application();
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mTeacherEvaluateAdpter = teacherEvaluateAdpter;
    }

    /**
     * Leaves mTeacherEvaluateAdpter null, which suits screens that only log in, log out, request
     * permissions, load study plans or submit comments.
     */
    public TeacherPresener(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(TeacherRepository.class));
        this.mApplication = appComponent.application();
        this.mRxErrorHandler = appComponent.rxErrorHandler();
    }

    public void teacherLogin(String mobile, String password, Message message) {
        IView target = message.getTarget();
        // Both checks run before any request and each returns right after its message, so an
        // invalid number or an empty password never reaches the server.
        if (!Tools.isMobile(mobile)) {
            target.showMessage("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            target.showMessage("请输入密码");
            return;
        }
        // RetryWithDelay resubscribes up to three times with a delay before an error reaches the
        // subscriber. The first subscribeOn puts the request on an io thread. The second, placed
        // below doOnSubscribe, makes addDispose and showLoading run on the main thread, and
        // observeOn delivers the results there.
        mModel.login_teacher(mobile, password, "1")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    target.showLoading("请求中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs on completion, on error and on disposal, so the loading
                    // dialog also closes when onNext never arrives.
                    target.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UserInfoBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> login) {
                        target.hideLoading();
                        // A retcode of 0 is the only success case; any other value goes to
                        // serviceException with the server's message.
                        if (login.getRetcode() == 0) {
                            // The role flag 1, the session id and the user info are all stored
                            // before the user info page starts. Both login pages are then closed,
                            // so going back does not return to them.
                            me.jessyan.art.utils.DataHelper.setIntergerSF(mApplication, "userTeacherStudent",1);
                            me.jessyan.art.utils.DataHelper.setStringSF(mApplication, "jsessionid", login.getData().getJsessionid());
                            GsonUtil.saveUserInfo(mApplication,login.getData());
                            AppManager.getAppManager().startActivity(TeacherUserInfoActivity.class);  //打开老师用户信息页面
                            AppManager.getAppManager().killActivity(TeacherLoginActivity.class);
                            AppManager.getAppManager().killActivity(LoginActivity.class);
                        } else {
                            serviceException(login.getRetcode(),login.getMsg());
                        }
                    }
                });
    }


    //权限被拒绝时提示到设置页面手动授权
    private void showPermissionsDialog() {
        // The dialog is built on the Application, not on an Activity. Confirming opens this app's
        // details page in system settings, and cancelling exits the whole app.
        new com.lxj.xpopup.XPopup.Builder(mApplication)
                .asConfirm("权限提示", "您选择了不再提示按钮，或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，需要到设置页面手动授权",
                        "取消", "去授权", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The package URI set below makes the settings screen open on this
                                // app's own entry instead of a general list.
                                Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//从 Application 打开页面需要新的任务栈
                                Uri mUri = Uri.fromParts("package", mApplication.getPackageName(), null);
                                mIntent.setData(mUri);
                                mApplication.startActivity(mIntent);
                            }
                        }, new com.lxj.xpopup.interfaces.OnCancelListener() {
                            @Override
                            public void onCancel() {
                                me.jessyan.art.utils.ArtUtils.exitApp();
                            }
                        }, false)
                .show();
    }

    /**
     * The live page is reached only through this check. A plain denial and a "never ask again"
     * denial both lead to the same settings dialog, which then either sends the user to settings
     * or exits the app.
     */
    public void checkPublishPermission(RxPermissions rxPermissions) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                showPermissionsDialog();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                showPermissionsDialog();
            }

            @Override
            public void onRequestPermissionSuccess() {
                AppManager.getAppManager().startActivity(TeacherLiveActivity.class);
            }
        }, rxPermissions, mRxErrorHandler, permissions_camera);
    }

    public void getTeacherReport(Message msg) {
        IView target = msg.getTarget();
        // msg.objs must hold, in this order, a Boolean for showLoading, a Boolean for
        // pullToRefresh and the View to show when the first page is empty. Any other type fails
        // these casts with a ClassCastException.
        boolean showLoading = (boolean) msg.objs[0];
        boolean pullToRefresh = (boolean) msg.objs[1];
        View emptyView = (View) msg.objs[2];
        // The page number is fixed here, before the request is built, so the retries below ask for
        // the same page again. Example: after pages 0 and 1 are shown, a load-more sets page to 2,
        // while a refresh sets it back to 0.
        if (pullToRefresh) page = 0;
        else ++page;
        // The reshaping sits above retryWhen, so an exception thrown inside it is retried just
        // like a network error.
        mModel.getTeacherReport(page)
                .flatMap((Function<BaseResponse<PageListBean<TeacherEvaluateBean>>,
                        ObservableSource<BaseResponse<PageListBean<TeacherEvaluateBean>>>>)
                next -> {
                    if (next.getRetcode() != 0 || next.getCode() != 0) return Observable.just(next);//出错的应答(可能不带数据)原样交给下面提示
                    // On success a new response is built around a new list that holds the same row
                    // objects. Their createTime is edited in place, and total, retcode, code and
                    // msg are copied over unchanged.
                    BaseResponse<PageListBean<TeacherEvaluateBean>> mResponse = new BaseResponse<>();
                    PageListBean<TeacherEvaluateBean> teacherEvaluateBeans = new PageListBean<>();
                    List<TeacherEvaluateBean> mList = new ArrayList<>();
                    // 同一天的记录只保留第一条的日期
                    String date = "";
                    // Only runs of the same date are blanked. If the first ten characters of four
                    // rows read A, A, A, B, rows 1 and 2 get an empty createTime, because date
                    // stays A after a blank, and row 3 sets date to B. The test uses contains, not
                    // a prefix match. createTime must have at least ten characters, or substring
                    // throws. date starts fresh for each page, so the first row of every page
                    // keeps its time.
                    for (int i = 0; i<next.getData().getRows().size();i++){
                        if (i > 0){
                            if (next.getData().getRows().get(i).getCreateTime().contains(date)){
                                next.getData().getRows().get(i).setCreateTime("");
                            }else {
                                date = next.getData().getRows().get(i).getCreateTime().substring(0,10);
                            }
                        }else {
                            date = next.getData().getRows().get(i).getCreateTime().substring(0,10);
                        }
                        mList.add(next.getData().getRows().get(i));
                    }
                    teacherEvaluateBeans.setTotal(next.getData().getTotal());
                    teacherEvaluateBeans.setRows(mList);
                    mResponse.setRetcode(next.getRetcode());
                    mResponse.setCode(next.getCode());
                    mResponse.setMsg(next.getMsg());
                    mResponse.setData(teacherEvaluateBeans);
                    return Observable.just(mResponse);
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // The loading dialog appears only when the caller asked for it, but doFinally
                    // hides it in either case.
                    if (showLoading) {
                        target.showLoading("请求中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    target.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<TeacherEvaluateBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<TeacherEvaluateBean>> response) {
                        target.hideLoading();
                        // Both retcode and code must be 0 here, the same test that flatMap used to
                        // decide whether to reshape the rows.
                        if (response.getRetcode() == 0 && response.getCode() == 0){
                            /**第一页无数据显示emptyView*/
                            if (page == 0 && response.getData().getRows().isEmpty()) {
                                // The adapter's data is cleared before emptyView is set. msg.what
                                // is not assigned in this branch, so the target receives whatever
                                // value msg already held.
                                mTeacherEvaluateAdpter.setNewInstance(null);
                                mTeacherEvaluateAdpter.setEmptyView(emptyView);
                            }
                            /**非第一页，没有更多的数据了*/
                            else if (page>0 && response.getData().getRows().isEmpty()) {
                                // Example: a load-more raised page from 2 to 3, and page 3 came
                                // back with no rows. page returns to 2 and what=2 goes to the
                                // target, so the next load-more asks for page 3 again.
                                --page;
                                msg.what = 2;
                            }
                            else if (pullToRefresh) {
                                // what=0 marks a finished refresh and replaces the whole list.
                                // what=1 in the branch below marks a finished load-more and
                                // appends the rows after the existing ones.
                                msg.what = 0;
                                mTeacherEvaluateAdpter.setNewInstance(response.getData().getRows());
                            }
                            else {
                                msg.what = 1;
                                mTeacherEvaluateAdpter.addData(response.getData().getRows());
                            }
                            // Every success branch hands msg back to the target, so the target
                            // learns the outcome through msg.what.
                            msg.handleMessageToTargetUnrecycle();
                        }
                        else {
                            // A failure reported through the status fields goes to
                            // serviceException with code, then takes the same page rollback and
                            // target notice as a thrown error.
                            serviceException(response.getCode(),response.getMsg());
                            loadFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError lets the RxErrorHandler report the error first. loadFailed
                        // then rolls back the page and still notifies the target, so its refresh
                        // or load-more state can end.
                        super.onError(t);
                        loadFailed();
                    }

                    /**这一页没有取到，页码退回，结束刷新或加载更多*/
                    private void loadFailed() {
                        // A failed refresh leaves page at 0, and a failed load-more undoes its
                        // increment. Example: a load-more moved page from 3 to 4 and failed, so
                        // page goes back to 3 and what=1 is sent.
                        if (!pullToRefresh) --page;
                        msg.what = pullToRefresh ? 0 : 1;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    //退出登录
    public void logout(Message message) {
        IView target = message.getTarget();
        mModel.logout()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    target.showLoading("退出中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    target.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<String>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<String> response) {
                        target.hideLoading();
                        // On success the stored user is cleared and the role flag is set to 0.
                        // Every tracked activity is closed before LoginActivity starts, so the new
                        // login page is not closed along with the rest.
                        if (response.getRetcode() == 0){
                            GsonUtil.logout(mApplication);
                            me.jessyan.art.utils.DataHelper.setIntergerSF(mApplication, "userTeacherStudent",0);
                            AppManager.getAppManager().killAll();
                            AppManager.getAppManager().startActivity(LoginActivity.class);
                        }
                        else {
                            serviceException(response.getRetcode(),response.getMsg());
                        }
                    }
                });
    }

    /**
     * 老师评论1
     */
    public void submitComment1(String id, String content, Message message) {
        IView target = message.getTarget();
        // objs[0] is read before content is checked, so it must be a Boolean even when the check
        // fails.
        boolean showLoading = (boolean) message.objs[0];
        if (TextUtils.isEmpty(content)) {
            target.showMessage("请填写评论信息");
            return;
        }
        // Submissions run without retryWhen, so a failed post is sent once and reported, not
        // repeated.
        mModel.submitComment(id,content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showLoading) {
                        target.showLoading("提交中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    target.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<TeacherEvaluateBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<TeacherEvaluateBean> response) {
                        target.hideLoading();
                        // On success showTip(1) runs and then TeacherComment1Activity is closed.
                        // On a non-zero retcode the page stays open with its content, so the user
                        // can try again.
                        if (response.getRetcode() == 0){
                            target.showTip(1);
                            AppManager.getAppManager().killActivity(TeacherComment1Activity.class);
                        }
                        else {
                            serviceException(response.getRetcode(),response.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取学习计划
     */
    public void getStudyPlan(Message message) {
        // The target must implement TeacherContract.Comment2View, because the rows are handed to
        // its setData; any other view fails this cast.
        TeacherContract.Comment2View target = (TeacherContract.Comment2View) message.getTarget();
        // No loading indicator is shown here, so the plan list loads in the background with the
        // same three retries that the other reads use.
        mModel.getStudyPlan()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<StudyPlanBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<StudyPlanBean>> response) {
                        if (response.getRetcode() == 0 && response.getCode() == 0){
                            // Only the rows are passed on; the page total in the response is not
                            // used.
                            target.setData(response.getData().getRows());
                        }
                        else {
                            serviceException(response.getCode(),response.getMsg());
                        }
                    }
                });
    }

    /**
     * 老师评论2
     */
    public void submitComment2(String id, String reportLevel,String reportReviews,String userLogicalThinking,
                               String userObservation,String userConcentration,String userCreativity,
                               String userExpressive,String userCompositionAbility,String userModelingAbility,
                               String userColorPerception,String userCreativeThinking,String userProfessionalPotential,
                               String userActivity, String userLearningAbility, String userCommunicationSkills,
                               String userApplicationAbility, String userExecutiveAbility, String studyPlan,
                               Message message) {
        // objs[0] must be a Boolean, and it is read before any check runs.
        boolean showLoading = (boolean) message.objs[0];
        TeacherContract.Comment2View target = (TeacherContract.Comment2View) message.getTarget();
        // The checks run in this order and stop at the first empty value, so each tap shows at
        // most one message. reportReviews and studyPlan are checked last, even though they come
        // earlier in the parameter list.
        if (TextUtils.isEmpty(reportLevel)) {
            target.showMessage("请选择等级评定");
            return;
        }
        if (TextUtils.isEmpty(userLogicalThinking)) {
            target.showMessage("请评价逻辑思维");
            return;
        }
        if (TextUtils.isEmpty(userObservation)) {
            target.showMessage("请评价观察力");
            return;
        }
        if (TextUtils.isEmpty(userConcentration)) {
            target.showMessage("请评价专注力");
            return;
        }
        if (TextUtils.isEmpty(userCreativity)) {
            target.showMessage("请评价创新力");
            return;
        }
        if (TextUtils.isEmpty(userExpressive)) {
            target.showMessage("请评价表达力");
            return;
        }
        if (TextUtils.isEmpty(userCompositionAbility)) {
            target.showMessage("请评价构图能力");
            return;
        }
        if (TextUtils.isEmpty(userModelingAbility)) {
            target.showMessage("请评价造型能力");
            return;
        }
        if (TextUtils.isEmpty(userColorPerception)) {
            target.showMessage("请评价色彩感知能力");
            return;
        }
        if (TextUtils.isEmpty(userCreativeThinking)) {
            target.showMessage("请评价创意思维能力");
            return;
        }
        if (TextUtils.isEmpty(userProfessionalPotential)) {
            target.showMessage("请评价专业潜质能力");
            return;
        }
        if (TextUtils.isEmpty(userActivity)) {
            target.showMessage("请评价课堂活跃度");
            return;
        }
        if (TextUtils.isEmpty(userLearningAbility)) {
            target.showMessage("请评价学习能力");
            return;
        }
        if (TextUtils.isEmpty(userCommunicationSkills)) {
            target.showMessage("请评价沟通能力");
            return;
        }
        if (TextUtils.isEmpty(userApplicationAbility)) {
            target.showMessage("请评价应用能力");
            return;
        }
        if (TextUtils.isEmpty(userExecutiveAbility)) {
            target.showMessage("请评价执行能力");
            return;
        }
        if (TextUtils.isEmpty(reportReviews)) {
            target.showMessage("请输入专业点评");
            return;
        }
        if (TextUtils.isEmpty(studyPlan)) {
            target.showMessage("请输入选择学习计划");
            return;
        }
        // The map keys repeat the parameter names exactly. id is sent without any check.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("reportLevel",reportLevel);
        map.put("reportReviews",reportReviews);
        map.put("userLogicalThinking",userLogicalThinking);
        map.put("userObservation",userObservation);
        map.put("userConcentration",userConcentration);
        map.put("userCreativity",userCreativity);
        map.put("userExpressive",userExpressive);
        map.put("userCompositionAbility",userCompositionAbility);
        map.put("userModelingAbility",userModelingAbility);
        map.put("userColorPerception",userColorPerception);
        map.put("userCreativeThinking",userCreativeThinking);
        map.put("userProfessionalPotential",userProfessionalPotential);
        map.put("userActivity",userActivity);
        map.put("userLearningAbility",userLearningAbility);
        map.put("userCommunicationSkills",userCommunicationSkills);
        map.put("userApplicationAbility",userApplicationAbility);
        map.put("userExecutiveAbility",userExecutiveAbility);
        map.put("studyPlan",studyPlan);
        mModel.submitComment2(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showLoading) {
                        target.showLoading("提交中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    target.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<TeacherEvaluateBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<TeacherEvaluateBean> response) {
                        target.hideLoading();
                        // Success is judged by retcode alone; a failure passes code and msg to
                        // serviceException.
                        if (response.getRetcode() == 0){
                            target.showTip(1);
                            // Closing TeacherComment2Activity after showTip(1) ends the flow only
                            // on success; on failure the form keeps its values.
                            AppManager.getAppManager().killActivity(TeacherComment2Activity.class);
                        }
                        else {
                            serviceException(response.getCode(),response.getMsg());
                        }
                    }
                });
    }

    /**
     * 老师评论3
     */
    public void submitComment3(String id,String reportReviews,String userLogicalThinking,
                               String userObservation,String userConcentration,String userCreativity,
                               String userExpressive,String userCompositionAbility,String userModelingAbility,
                               String userColorPerception,String userCreativeThinking,String userProfessionalPotential,
                               String userActivity, String userLearningAbility, String userCommunicationSkills,
                               String userApplicationAbility, String userExecutiveAbility, Message message) {
        boolean showLoading = (boolean) message.objs[0];
        // The target must implement TeacherContract.Comment3View, or this cast fails.
        TeacherContract.Comment3View target = (TeacherContract.Comment3View) message.getTarget();
        // These are the same checks as in submitComment2 without reportLevel and studyPlan, with
        // reportReviews still checked last, and each stops at the first empty value.
        if (TextUtils.isEmpty(userLogicalThinking)) {
            target.showMessage("请评价逻辑思维");
            return;
        }
        if (TextUtils.isEmpty(userObservation)) {
            target.showMessage("请评价观察力");
            return;
        }
        if (TextUtils.isEmpty(userConcentration)) {
            target.showMessage("请评价专注力");
            return;
        }
        if (TextUtils.isEmpty(userCreativity)) {
            target.showMessage("请评价创新力");
            return;
        }
        if (TextUtils.isEmpty(userExpressive)) {
            target.showMessage("请评价表达力");
            return;
        }
        if (TextUtils.isEmpty(userCompositionAbility)) {
            target.showMessage("请评价构图能力");
            return;
        }
        if (TextUtils.isEmpty(userModelingAbility)) {
            target.showMessage("请评价造型能力");
            return;
        }
        if (TextUtils.isEmpty(userColorPerception)) {
            target.showMessage("请评价色彩感知能力");
            return;
        }
        if (TextUtils.isEmpty(userCreativeThinking)) {
            target.showMessage("请评价创意思维能力");
            return;
        }
        if (TextUtils.isEmpty(userProfessionalPotential)) {
            target.showMessage("请评价专业潜质能力");
            return;
        }
        if (TextUtils.isEmpty(userActivity)) {
            target.showMessage("请评价课堂活跃度");
            return;
        }
        if (TextUtils.isEmpty(userLearningAbility)) {
            target.showMessage("请评价学习能力");
            return;
        }
        if (TextUtils.isEmpty(userCommunicationSkills)) {
            target.showMessage("请评价沟通能力");
            return;
        }
        if (TextUtils.isEmpty(userApplicationAbility)) {
            target.showMessage("请评价应用能力");
            return;
        }
        if (TextUtils.isEmpty(userExecutiveAbility)) {
            target.showMessage("请评价执行能力");
            return;
        }
        if (TextUtils.isEmpty(reportReviews)) {
            target.showMessage("请输入专业点评");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("reportReviews",reportReviews);
        map.put("userLogicalThinking",userLogicalThinking);
        map.put("userObservation",userObservation);
        map.put("userConcentration",userConcentration);
        map.put("userCreativity",userCreativity);
        map.put("userExpressive",userExpressive);
        map.put("userCompositionAbility",userCompositionAbility);
        map.put("userModelingAbility",userModelingAbility);
        map.put("userColorPerception",userColorPerception);
        map.put("userCreativeThinking",userCreativeThinking);
        map.put("userProfessionalPotential",userProfessionalPotential);
        map.put("userActivity",userActivity);
        map.put("userLearningAbility",userLearningAbility);
        map.put("userCommunicationSkills",userCommunicationSkills);
        map.put("userApplicationAbility",userApplicationAbility);
        map.put("userExecutiveAbility",userExecutiveAbility);
        // The map goes through the same submitComment2 repository call as the second form; it
        // simply has no reportLevel or studyPlan keys.
        mModel.submitComment2(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (showLoading) {
                        target.showLoading("提交中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    target.hideLoading();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<TeacherEvaluateBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<TeacherEvaluateBean> response) {
                        target.hideLoading();
                        if (response.getRetcode() == 0){
                            target.showTip(1);
                            // On success only TeacherComment3Activity is closed; a non-zero
                            // retcode leaves it open after serviceException reports code.
                            AppManager.getAppManager().killActivity(TeacherComment3Activity.class);
                        }
                        else {
                            serviceException(response.getCode(),response.getMsg());
                        }
                    }
                });
    }
}

/*
 * Loads lesson timetable details into the injected LsnDetailAdpter and, for a regular class, the
 * view's header fields. Both requests run on an IO thread with up to 3 retries and show a loading
 * dialog from the main thread. The regular request shows it only when asked. On retcode 0 they
 * replace the adapter's data, and other retcodes go to serviceException. The regular request also
 * sends the title, suitable text and teacher to the view, while the trial request only fills the
 * list.
 */
package com.pelleza.huabanapp.course.presener;

import com.pelleza.huabanapp.course.contract.CourseContract;
import com.pelleza.huabanapp.course.ui.adpter.LsnDetailAdpter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.LsnDetailBean;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LsnDetailPresenter extends BasePresenter<CourseRespository> {

    /**
     * Adapter held by the hosting screen; each request replaces its whole data set.
     */
    private LsnDetailAdpter mLsnDetailAdpter;
    private RxErrorHandler mRxErrorHandler;

    public LsnDetailPresenter(AppComponent appComponent, LsnDetailAdpter mLsnDetailAdpter) {
        super(appComponent.repositoryManager().createRepository(CourseRespository.class));
        this.mLsnDetailAdpter = mLsnDetailAdpter;
        this.mRxErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 课程表详情
     *
     * @param vedioPhase 课程阶段
     * @param vedioMonth 课程月份
     * @param vedioWeek  课程周
     * @param classId    班级id
     * @param userId     用户id
     * @param message
     */
    public void requestClassTableDetailData(String vedioPhase, String vedioMonth, String vedioWeek, String classId, String userId, Message message) {
        // message.objs[0] must be a Boolean show-loading flag, and the target must implement
        // CourseContract.LsnDetail.
        CourseContract.LsnDetail baseView = (CourseContract.LsnDetail) message.getTarget();
        boolean showloading = (boolean) message.objs[0];
        mModel.requestLsnDetailData(vedioPhase, vedioMonth, vedioWeek, classId, userId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Retries resubscribe only above retryWhen, so this block and its loading
                    // dialog run once per call.
                    addDispose(disposable);
                    if (showloading)
                        baseView.showLoading("请求中...");
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(baseView::hideLoading)
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<LsnDetailBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<LsnDetailBean> response) {
                        // doFinally also hides the dialog on the error path, where onNext is never
                        // called.
                        baseView.hideLoading();
                        if (response.getRetcode() == 0) {
                            // The adapter gets the class info list first, then the view gets the
                            // header fields from the same response.
                            mLsnDetailAdpter.setNewInstance(response.getData().getClassInfo());
                            baseView.setData(response.getData().getClassTitle(), response.getData().getSuitable(), response.getData().getClassTeacher());
                        } else serviceException(response.getRetcode(), response.getMsg());
                    }
                });
    }


    /**
     * 体验课课程表详情
     *
     * @param experienceId            体验课id
     * @param message
     */
    public void requestExperienceClassTableDetailData(String experienceId,Message message) {
        // Unlike the regular request, this one always shows the loading dialog and reads no flag
        // from message.
        CourseContract.LsnDetail baseView = (CourseContract.LsnDetail) message.getTarget();
        mModel.requestExperienceClassTableDetailData(experienceId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);

                        baseView.showLoading("请求中...");
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(baseView::hideLoading)
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<LsnDetailSubsectionDean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<LsnDetailSubsectionDean>> response) {
                        baseView.hideLoading();
                        if (response.getRetcode() == 0) {
                            // The response data itself is the row list, so no header fields are
                            // sent to the view.
                            mLsnDetailAdpter.setNewInstance(response.getData());
                        } else serviceException(response.getRetcode(), response.getMsg());
                    }
                });
    }




}

package com.pelleza.huabanapp.course.presener;

import com.pelleza.huabanapp.app.event.ReRreshEvent;
import com.pelleza.huabanapp.course.ui.activity.ReleaseCommentActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import e.a.e1.Schedulers;
import e.a.s0.d.AndroidSchedulers;

import h.a.a.d.a.AppComponent;
import h.a.a.f.AppManager;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

public class ReleaseCommentPresenter extends BasePresenter<CourseRespository> {
    private RxErrorHandler mRxErrorHandler;

    public ReleaseCommentPresenter(AppComponent amt) {
        super(amt.j().d(CourseRespository.class));
        this.mRxErrorHandler = amt.e();
    }

    /**
     * 提交评论
     */
    public void saveComment(String teacherId, String comment, String videoId, int hcCourseType, int rate, int lable, Message message) {
        IView view = (IView) message.f();
        boolean slient = (boolean) message.g[0];
        mModel.saveComment(teacherId, comment,videoId,hcCourseType,rate,String.valueOf(lable))
                .subscribeOn(Schedulers.c())//请求数据，在IO线程
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    if (slient) view.showLoading("提交中...");
                })
                .subscribeOn(AndroidSchedulers.c())
                .observeOn(AndroidSchedulers.c())//指定线程
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse data) {
                        view.hideLoading();
                        if (data.getRetcode() == 0 && data.getCode() == 0) {
                            EventBus.f().q(new ReRreshEvent());
                            AppManager.h().m(ReleaseCommentActivity.class);//关闭评论界面
                        }else
                            serviceException(data.getRetcode(), data.getMsg());
                    }
                });
    }
}

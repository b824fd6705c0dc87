/*
 * Submits a comment through the course repository. On success it posts a ReRreshEvent on the
 * default EventBus and closes ReleaseCommentActivity. saveComment reads a loading flag from the
 * message, shows a loading view only when that flag is set, and always hides it in doFinally and
 * again in onNext.
 */
package com.pelleza.huabanapp.course.presener;

import com.pelleza.huabanapp.app.event.ReRreshEvent;
import com.pelleza.huabanapp.course.ui.activity.ReleaseCommentActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;

public class ReleaseCommentPresenter extends BasePresenter<CourseRespository> {
    private RxErrorHandler mRxErrorHandler;

    public ReleaseCommentPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CourseRespository.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 提交评论
     */
    public void saveComment(String userId, String userName, String content, int commentTargetId, int messageType, int commentLevel, Message message) {
        // The target only needs to be an IView, since only the loading calls are used.
        IView view = (IView) message.getTarget();
        // message.objs[0] must be a Boolean flag, or the unboxing cast throws.
        boolean showLoading = (boolean) message.objs[0];
        // commentLevel is sent as a string, so 2 becomes "2".
        mModel.saveComment(userId, userName,content,commentTargetId,messageType,String.valueOf(commentLevel))
                .subscribeOn(Schedulers.io())//请求数据，在IO线程
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    // The loading view is shown when the subscription starts, and only if the
                    // caller asked for it.
                    if (showLoading) view.showLoading("提交中...");
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//指定线程
                .doFinally(() -> view.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse data) {
                        view.hideLoading();
                        // Both retcode and code must be 0; the refresh event is posted before the
                        // comment activity is closed.
                        if (data.getRetcode() == 0 && data.getCode() == 0) {
                            EventBus.getDefault().post(new ReRreshEvent());
                            AppManager.getAppManager().killActivity(ReleaseCommentActivity.class);//关闭评论界面
                        }else
                            serviceException(data.getRetcode(), data.getMsg());
                    }
                });
    }
}

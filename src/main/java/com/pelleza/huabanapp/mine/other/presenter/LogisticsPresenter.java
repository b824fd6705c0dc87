/*
 * Loads a user's logistics records page by page into a LogisticsAdpter owned by the caller.
 * requestData resets or advances a zero-based page counter, requests that page, then fills the
 * adapter or shows the empty view. It reports the outcome back to the message target through
 * msg.what: 0 after a refresh, 1 after a load-more or any failure, 2 when a later page is empty.
 * The page counter is state kept across calls and rolled back when a load-more fails.
 */
package com.pelleza.huabanapp.mine.other.presenter;

import android.app.Application;
import android.view.View;

import com.pelleza.huabanapp.mine.other.ui.adpter.LogisticsAdpter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MineRepository;
import com.pelleza.huabanapp.model.entity.LogisticsBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;

import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 查看物流
 */
public class LogisticsPresenter extends BasePresenter<MineRepository> {
    /**
     * Zero-based index of the last requested page. It changes before each request, so the onNext
     * checks read the page that was just requested.
     */
    private int page = 0;
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;

    /**
     * Adapter and empty view come from the constructor and are reused on every call; the presenter
     * fills them directly instead of handing data to the view.
     */
    private LogisticsAdpter mLogisticsAdpter;
    private View empty_view;

    public LogisticsPresenter(AppComponent appComponent, LogisticsAdpter mLogisticsAdpter, View empty_view) {
        super(appComponent.repositoryManager().createRepository(MineRepository.class));

        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
        this.mLogisticsAdpter = mLogisticsAdpter;
        this.empty_view = empty_view;
    }

    /**
     * 请求数据 msg.objs[0] 判断是否需要显示loading<br>
     * msg.objs[1] 判断是否需要进行下拉定位true:刷新请求 false:加载更多请求
     *
     * @param msg
     */
    public void requestData(String userId, Message msg) {
        final IView view = msg.getTarget();
        // msg.objs must hold two Booleans: index 0 shows the loading dialog, index 1 chooses
        // refresh (true) or load-more (false).
        boolean isNeedLoading = (boolean) msg.objs[0];
        boolean isFresh = (boolean) msg.objs[1];

        // Example: a refresh requests page 0, and two load-mores then request pages 1 and 2; if
        // page 2 fails, the counter drops back to 1, so the next load-more asks for page 2 again.
        if (isFresh) {
            page = 0;
        } else {
            page++;
        }

        mModel.requestData(page, userId)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(d -> {
                    addDispose(d);
                    if (isNeedLoading) {
                        view.showLoading("请求中...");
                    }
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {// 请求失败: 退回页码, 结束加载 (成功时由onNext通知)
                    if (!isFresh) {
                        page--;
                    }
                    // Every failure reports what=1, whether it was a refresh or a load-more.
                    msg.what=1;
                    msg.handleMessageToTargetUnrecycle();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<LogisticsBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<LogisticsBean>> response) {
                        view.hideLoading();
                        if (response.getRetcode() == 0 && response.getCode()==0) {
                            // An empty first page clears the list and shows the empty view.
                            // msg.what is not set on this path, so the target receives the value
                            // the message already carried.
                            if (page == 0 && response.getData().isEmpty()) {
                                mLogisticsAdpter.setNewInstance(null);
                                mLogisticsAdpter.setEmptyView(empty_view);
                            } else if (page > 0 && response.getData().isEmpty()) {
                                msg.what = 2;
                            } else {
                                if (isFresh) {
                                    msg.what = 0;
                                    mLogisticsAdpter.setNewInstance(response.getData());
                                } else {
                                    msg.what = 1;
                                    mLogisticsAdpter.addData(response.getData());
                                }
                            }
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // Reports code rather than retcode, so a response with retcode nonzero
                            // and code 0 is reported as 0.
                            serviceException(response.getCode(), response.getMsg());
                        }
                    }
                });
    }
}

/*
 * Loads a user's class plan from the course repository and reshapes it into the rows that the
 * lesson list adapter shows. requestData fetches the plan, then a flatMap turns each video entry
 * into a dated row of item type 2 and appends two fixed rows of type 3, the "test" and "notice"
 * entries. For retcode 2 it adds a type-4 row carrying the server message ahead of the fixed rows.
 * On the main thread the retcode then decides whether the adapter gets the list, is cleared and
 * shows the shared empty view, or the error goes to serviceException.
 */
package com.pelleza.huabanapp.course.presener;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.course.ui.adpter.LsnAdpter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.LsnCourseBean;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import me.jessyan.art.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class LsnPresenter extends BasePresenter<CourseRespository> {
    private RxErrorHandler mRxErrorHandler;
    /**
     * Adapter injected by the caller; onNext replaces its whole data set on every response.
     */
    private LsnAdpter mLessonAdpter;
    private Application mApplication;
    /**
     * Empty-state view shared across responses; retcode 3 rewrites its tip text, which then stays
     * for later retcode 1 responses.
     */
    private View empty_view;

    public LsnPresenter(AppComponent appComponent, LsnAdpter adpter, View empty) {
        super(appComponent.repositoryManager().createRepository(CourseRespository.class));
        this.mApplication = appComponent.application();
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        mLessonAdpter = adpter;
        empty_view = empty;
    }

    /**
     * msg.objs must hold a String user id at index 0 and a boolean at index 1, or the casts and
     * index reads throw before any request starts.
     */
    public void requestData(final Message msg) {
        Object[] params = msg.objs;
        String userId = (String) params[0];
        boolean slient = (boolean) params[1];
        // The flatMap converts the plan response into a list response that keeps the same retcode,
        // msg and success values, so onNext can branch on the server's own retcode.
        mModel.getClassPlan2(userId).flatMap(new Function<BaseResponse<LsnCourseBean>, ObservableSource<BaseResponse<List<LsnDetailSubsectionDean>>>>() {
            @Override
            public ObservableSource<BaseResponse<List<LsnDetailSubsectionDean>>> apply(BaseResponse<LsnCourseBean> lsnCourseBeanBaseResponse) throws Exception {
                BaseResponse<List<LsnDetailSubsectionDean>> response = new BaseResponse<>();
                List<LsnDetailSubsectionDean> dataList = new ArrayList<>();
                // Retcode 0 means a plan exists; an empty or null video list still yields the two
                // fixed rows.
                if (lsnCourseBeanBaseResponse.getRetcode() == 0) {
                    if (lsnCourseBeanBaseResponse.getData().getVedioList() != null && !lsnCourseBeanBaseResponse.getData().getVedioList().isEmpty()) //有课程内容
                    {
                        for (LsnDetailSubsectionDean data : lsnCourseBeanBaseResponse.getData().getVedioList()) {//重新封装数据
                            String date = data.getLearnDate();
                            String dayOfWeek = DateUtil.getDayOfWeek(date);
                            // learnDate must split on "-" into at least three parts (year, month,
                            // day), or dateT[2] throws. A value like Y-03-05 becomes "03.05" plus
                            // two spaces and the weekday, or "今天" plus the weekday when DateUtil
                            // reports it is today.
                            String[] dateT = date.split("-");
                            String dateStr = (DateUtil.isToday(date) ? "今天" : dateT[1] + "." + dateT[2]) + "  " + dayOfWeek;

                            data.setWeek_day(dateStr);
                            // The subtitle joins phase, month and week with dashes, so phase 1,
                            // month 2, week 3 gives "1-2-3".
                            data.setDesc(data.getVedioPhase() + "-" + data.getVedioMonth() + "-" + data.getVedioWeek());
                            data.setVedioImgUrl(data.getVedioImgUrl());
                            // Video rows get type 2, the fixed entry rows type 3 and the retcode-2
                            // message row type 4; the adapter receives these values as item types.
                            data.setItemType(2);
                            dataList.add(data);
                        }
                    }
                    LsnDetailSubsectionDean test = new LsnDetailSubsectionDean("测一测\n你的绘画天赋", "test");
                    test.setItemType(3);
                    LsnDetailSubsectionDean notice = new LsnDetailSubsectionDean("上课须知", "notice");
                    notice.setItemType(3);
                    dataList.add(test);
                    dataList.add(notice);
                    response.setRetcode(lsnCourseBeanBaseResponse.getRetcode());
                    response.setMsg(lsnCourseBeanBaseResponse.getMsg());
                    response.setSuccess(lsnCourseBeanBaseResponse.getSuccess());
                    response.setData(dataList);
                } else if (lsnCourseBeanBaseResponse.getRetcode() == 2) {
                    LsnDetailSubsectionDean test = new LsnDetailSubsectionDean("测一测\n你的绘画天赋", "test");
                    test.setItemType(3);
                    LsnDetailSubsectionDean notice = new LsnDetailSubsectionDean("上课须知", "notice");
                    notice.setItemType(3);
                    dataList.add(new LsnDetailSubsectionDean(4, lsnCourseBeanBaseResponse.getMsg()));
                    dataList.add(test);
                    dataList.add(notice);
                    response.setRetcode(lsnCourseBeanBaseResponse.getRetcode());
                    response.setMsg(lsnCourseBeanBaseResponse.getMsg());
                    response.setSuccess(lsnCourseBeanBaseResponse.getSuccess());
                    response.setData(dataList);
                } else {
                    response.setRetcode(lsnCourseBeanBaseResponse.getRetcode());
                    response.setMsg(lsnCourseBeanBaseResponse.getMsg());
                    response.setSuccess(lsnCourseBeanBaseResponse.getSuccess());
                }
                // Wrapped with Observable.just so the reshaped response continues down the same
                // chain.
                return Observable.just(response);
            }
        })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Registers the subscription with the presenter so it can be disposed together
                    // with it.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<LsnDetailSubsectionDean>>>(mRxErrorHandler) {
                               @Override
                               public void onNext(BaseResponse<List<LsnDetailSubsectionDean>> response) {
                                   // The view is notified with what = 0 before the adapter
                                   // changes; the unrecycled send leaves msg usable after
                                   // delivery.
                                   msg.what = 0;
                                   msg.handleMessageToTargetUnrecycle();
                                   if (response.getRetcode() == 0) {
                                       mLessonAdpter.setNewInstance(response.getData());
                                   } else if (response.getRetcode() == 1) {

                                       // A null instance empties the list so the adapter can show
                                       // empty_view instead.
                                       mLessonAdpter.setNewInstance(null);
                                       mLessonAdpter.setEmptyView(empty_view);
                                   } else if (response.getRetcode() == 2) {
                                       mLessonAdpter.setNewInstance(response.getData());
                                   } else if (response.getRetcode() == 3) {
                                       // Retcode 3 puts the server message into the empty view's
                                       // tip text before showing it.
                                       TextView textView = empty_view.findViewById(R.id.tv_select_tip);
                                       textView.setText(response.getMsg());
                                       mLessonAdpter.setNewInstance(null);
                                       mLessonAdpter.setEmptyView(empty_view);
                                   } else
                                       serviceException(response.getRetcode(), response.getMsg());
                               }
                           }
                );
    }

}

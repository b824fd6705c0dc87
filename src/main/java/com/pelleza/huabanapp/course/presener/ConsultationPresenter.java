/*
 * Drives a scripted question-and-answer chat. requestData fetches key/value rows, keeps each key
 * in stringList and its value in mArrayMap, hands the phone number and WeChat ID to the view, and
 * gives the adapter a greeting item that carries the key list. questions then appends the chosen
 * question and its stored answer to the same item list and refreshes the adapter. questions
 * depends on requestData having filled stringList first.
 */
package com.pelleza.huabanapp.course.presener;

import android.app.Application;

import androidx.collection.ArrayMap;

import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.course.contract.ConsultationContract;
import com.pelleza.huabanapp.course.ui.adpter.ConsultationAdpter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.entity.ConsultationBean;
import com.pelleza.huabanapp.model.entity.ConsultationKvBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.GsonUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ConsultationPresenter extends BasePresenter<CourseRespository> {
    private RxErrorHandler mRxErrorHandler;
    private Application application;
    private ConsultationAdpter mConsultationAdpter;
    /**
     * Chat items given to the adapter; questions appends here and then notifies the adapter.
     */
    List<ConsultationBean> consultationBeans;
    /**
     * Question keys in server order; the position passed from the view indexes this list.
     */
    List<String> stringList;
    /**
     * Maps each question key to its answer text.
     */
    private ArrayMap<String, String> mArrayMap = new ArrayMap<>();

    public ConsultationPresenter(me.jessyan.art.di.component.AppComponent app, ConsultationAdpter consultationAdpter) {
        super(app.repositoryManager().createRepository(CourseRespository.class));
        this.application = app.application();
        this.mConsultationAdpter = consultationAdpter;
        this.mRxErrorHandler = app.rxErrorHandler();
        stringList = new ArrayList<>();
        consultationBeans = new ArrayList<>();

    }

    /**
     * positio must lie within stringList, which is empty until requestData succeeds; otherwise get
     * throws.
     */
    public void questions(int positio, Message msg) {

        String value = stringList.get(positio);
        String answer = mArrayMap.get(stringList.get(positio));
        UserInfoBean userInfo = GsonUtil.getUserInfo(application);
        String userImage = userInfo.getUserImage();
        // The question text drops everything up to the first '、', so "2、Price" becomes "Price";
        // with no '、', indexOf gives -1 and the whole key is kept. The avatar path is prefixed
        // with the server address.
        consultationBeans.add(new ConsultationBean(0, GlobalConfiguration.server() + userImage, value.substring(value.indexOf("、") + 1, value.length()), null));
        // Type 1 items carry no image, and the answer follows a greeting line.
        consultationBeans.add(new ConsultationBean(1, "", "你好 ！" + "\n" + answer, null));
        mConsultationAdpter.notifyDataSetChanged();

    }

    public void requestData(Message msg) {
        ConsultationContract.View baseView = (ConsultationContract.View) msg.getTarget();
        Object showloading = msg.objs[0];
        // Resubscribes up to 3 times, 2 seconds apart, before an error reaches the subscriber; the
        // loading dialog is shown once, because retries resubscribe only above retryWhen.
        mModel.getConsultlist()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    baseView.showLoading("请求中...");
                }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> baseView.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<ConsultationKvBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<ConsultationKvBean>> response) {
                        baseView.hideLoading();
                        if (response.getRetcode() == 0) {
                            if (response.getData().getRows().isEmpty()) {
                            } else {
                                List<ConsultationKvBean> rows = response.getData().getRows();
                                // Each row's key goes into stringList and maps to its value, so a
                                // position picked from the greeting's list finds its answer in
                                // questions.
                                for (ConsultationKvBean consultationKvBean : rows) {
                                    stringList.add(consultationKvBean.getConfigureKey());
                                    mArrayMap.put(consultationKvBean.getConfigureKey(), consultationKvBean.getConfigureValue());
                                }
                                baseView.setPhoneWechat(response.getData().getBuyPhone(), response.getData().getWeChat());
                                // The greeting is a type 1 item that carries stringList as its
                                // list of choices; the adapter then receives consultationBeans.
                                consultationBeans.add(new ConsultationBean(1, "", "您好，很高兴为您服务，请问有什么可以帮您的？", stringList));
                                mConsultationAdpter.setNewInstance(consultationBeans);
                            }

                        } else {
                            serviceException(response.getRetcode(), response.getMsg());
                        }
                    }
                });
    }
}

package com.pelleza.huabanapp.course.presener;

import android.app.Application;

import b.f.a_2;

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

import e.a.e1.b_2;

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
    List<ConsultationBean> consultationBeans;
    List<String> stringList;
    private a_2<String, String> mArrayMap = new a_2<>();

    public ConsultationPresenter(h.a.a.d.a.a_2 app, ConsultationAdpter consultationAdpter) {
        super(app.j().d(CourseRespository.class));
        this.application = app.a();
        this.mConsultationAdpter = consultationAdpter;
        this.mRxErrorHandler = app.e();
        stringList = new ArrayList<>();
        consultationBeans = new ArrayList<>();

    }

    public void questions(int positio, Message msg) {

        String value = stringList.get(positio);
        String s = mArrayMap.get(stringList.get(positio));
        UserInfoBean userInfo = GsonUtil.getUserInfo(application);
        String userImage = userInfo.getUserImage();
        consultationBeans.add(new ConsultationBean(0, "http://api.drawing.example" + userImage, value.substring(value.indexOf("、") + 1, value.length()), null));
        consultationBeans.add(new ConsultationBean(1, "", "你好 ！" + "\n" + s, null));
        mConsultationAdpter.notifyDataSetChanged();

    }

    public void requestData(Message msg) {
        ConsultationContract.View baseView = (ConsultationContract.View) msg.f();
        Object showloading = msg.g[0];
        ((CourseRespository) mModel).getConsultlist()
                .subscribeOn(b_2.c())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    baseView.showLoading("请求中...");
                }).subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .doFinally(() -> baseView.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<PageListBean<ConsultationKvBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<PageListBean<ConsultationKvBean>> o) {
                        baseView.hideLoading();
                        if (o.getRetcode() == 0) {
                            if (o.getData().getRows().isEmpty()) {
                            } else {
                                List<ConsultationKvBean> rows = o.getData().getRows();
                                for (ConsultationKvBean consultationBeans : rows) {
                                    stringList.add(consultationBeans.getConfigureKey());
                                    mArrayMap.put(consultationBeans.getConfigureKey(), consultationBeans.getConfigureValue());
                                }
                                baseView.setPhoneWechat(o.getData().getBuyPhone(), o.getData().getWeChat());
                                consultationBeans.add(new ConsultationBean(1, "", "您好，很高兴为您服务，请问有什么可以帮您的？", stringList));
                                mConsultationAdpter.setNewInstance(consultationBeans);
                            }

                        } else {
                            serviceException(o.getRetcode(), o.getMsg());
                        }
                    }
                });
    }
}

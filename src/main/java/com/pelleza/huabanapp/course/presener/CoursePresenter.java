package com.pelleza.huabanapp.course.presener;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import c.g.b.h.c_2;

import com.pelleza.huabanapp.course.contract.CourseContract;
import com.pelleza.huabanapp.course.ui.activity.PlayerActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.CourseRespository;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.entity.VideoNodeBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import h.a.a.d.a.a_2;
import h.a.a.f.d_2;
import h.a.a.g.h_2;

import java.util.List;

import l.a.b_2;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CoursePresenter extends BasePresenter<CourseRespository> {
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;

    public CoursePresenter(a_2 appComponent) {
        super(appComponent.j().d(CourseRespository.class));
        this.mApplication = appComponent.a();
        mRxErrorHandler = appComponent.e();

    }

    /**
     * 申请权限失败，弹框
     */
    private void showPermissionsDialog() {
        new c.g.b.c_2.a_2(d_2.h().k())
                .n("权限提示", "您选择了不再提示按钮，或者系统默认不再提示。获取相关权限失败将导致部分功能无法正常使用，需要到设置页面手动授权", "取消", "去授权",
                        new c_2() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri uri = Uri.fromParts("package", mApplication.getPackageName(), null);
                                intent.setData(uri);
                                mApplication.startActivity(intent);
                            }
                        }, new c.g.b.h.a_2() {
                            @Override
                            public void onCancel() {

                            }
                        }, false).show();
    }

    private static String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};//申请的权限数组

    public void checkPublishPermission(c.j.a.d_2 objectLifecycleProvider, Message message) {
        //动态权限申请
        LsnDetailSubsectionDean lsnDetailSubsectionDean = (LsnDetailSubsectionDean) message.g[0];
        String time = (String) message.g[1];
        int semesterSectionId = (int) message.g[2];
        String s = (String) message.g[3];
        int index = (int) message.g[4];

        h_2.f(new h_2.b_2() {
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
                Intent intent = new Intent(mApplication, PlayerActivity.class);
                intent.putExtra("lsnDetail", lsnDetailSubsectionDean);
                intent.putExtra("node", time);
                intent.putExtra("nodeType", semesterSectionId);
                intent.putExtra("gson", s);
                intent.putExtra("index", index);
                b_2.q("node").a("时间节点是 : " + time);
                b_2.q("node").a("gson   : " + s);
                b_2.q("node").a("index   : " + index);
                d_2.h().y(intent);
            }

        }, objectLifecycleProvider, mRxErrorHandler, permissions);
    }
    public void getVideoNode( String lessonId,Message msg) {
        CourseContract.DetailView baseView = (CourseContract.DetailView) msg.f();
        boolean showloading = (boolean) msg.g[0];
        ((CourseRespository) mModel).getVideoNode(lessonId)
                .subscribeOn(e.a.e1.b_2.c())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                }).subscribeOn(e.a.s0.d.a_2.c())
                .observeOn(e.a.s0.d.a_2.c())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<VideoNodeBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<VideoNodeBean>> classTableFragmentBeans) {
                        baseView.hideLoading();
                        if (classTableFragmentBeans.getRetcode() == 0) {
                            baseView.setData(classTableFragmentBeans.getData());
                        } else serviceException(classTableFragmentBeans.getRetcode(), classTableFragmentBeans.getMsg());
                    }
                });
    }





}

package com.pelleza.huabanapp.course.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.i0;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import c.e.d.f_2;
import c.f.a.q;
import c.f.a.v;
import c.j.a.d_2;

import cn.jzvd.x;

import com.adrian.circleprogressbarlib.CircleProgressLinearLayout;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.course.contract.CourseContract;
import com.pelleza.huabanapp.course.presener.CoursePresenter;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.entity.VideoEntity;
import com.pelleza.huabanapp.model.entity.VideoNodeBean;
import com.pelleza.huabanapp.utils.StorageUtils;
import com.pelleza.huabanapp.utils.ToastUtil;
import com.pelleza.huabanapp.utils.VideoHelper;
import com.pelleza.huabanapp.webview.ReportWebViewActivity;
import com.pelleza.huabanapp.widget.StartView;

import h.a.a.c.c_2;
import h.a.a.g.a_2;

import java.io.File;
import java.util.List;

import me.jessyan.art.mvp.Message;

public class CourseDetailActivity extends c_2<CoursePresenter> implements CourseContract.DetailView {
    @BindView(R.id.iv_after_class_report)
    ImageView ivAfterClassReport;
    @BindView(R.id.iv_game)
    ImageView ivGame;
    @BindView(R.id.iv_painting_story)
    ImageView ivPaintingStory;
    @BindView(R.id.iv_animation_creation)
    ImageView ivAnimationCreation;
    @BindView(R.id.iv_get_ready)
    ImageView ivGetReady;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    private f_2 mGson;
    private List<VideoNodeBean> mVideoNodeBeans;

    private ImageView[] rights = new ImageView[8];

    private void initRights() {
        rights[0] = ivPreview;
        rights[1] = ivGetReady;
        rights[2] = ivAnimationGuide;
        rights[3] = ivAnimationCreation;
        rights[4] = ivGame;
        rights[5] = ivPaintingStory;
        rights[6] = ivAfterClassReport;
    }

    @BindView(R.id.iv_lsn_img)
    ImageView ivLsnImg;
    @BindView(R.id.tv_lsn_name)
    TextView tvLsnName;
    @BindView(R.id.tv_lsn_desc)
    TextView tvLsnDesc;
    @BindView(R.id.iv_teacher_head)
    ImageView ivTeacherHead;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;

    @BindView(R.id.rb_lsn_start)
    StartView rbLsnStart;
    @BindView(R.id.iv_animation_guide)
    ImageView ivAnimationGuide;
    @BindView(R.id.cpll)
    CircleProgressLinearLayout cpll;
    @BindView(R.id.iv_btn)
    ImageView iv_btn;
    @BindView(R.id.line9)
    LinearLayout line9;
    @BindView(R.id.iv_start_course)
    ImageView iv_start_course;
    @BindView(R.id.constraint_class_down)
    ConstraintLayout constraint_class_down;
    @BindView(R.id.line10)
    LinearLayout line10;
    @BindView(R.id.line11)
    LinearLayout line11;

    private LsnDetailSubsectionDean lsnDetail;
    private String teacherName;
    private String teacherImg;
    private String fileName;


    private void imageLoader(ImageView imageView, String url) {
        a_2.x(imageView.getContext())
                .f()
                .c(imageView.getContext(),
                        c.k.a.a.c_2
                                .e()
                                .F(url)
                                .v(imageView)
                                .q());
    }

    private void imageLoaderCircle(ImageView imageView, String url) {
        a_2.x(imageView.getContext())
                .f()
                .c(imageView.getContext(),
                        c.k.a.a.c_2
                                .e()
                                .F(url)
                                .y(true)
                                .v(imageView)
                                .q());
    }


    @Override
    public void initData(@i0 Bundle savedInstanceState) {
        mGson = a_2.x(this).d();
        initRights();
        lsnDetail = (LsnDetailSubsectionDean) getIntent().getSerializableExtra("lsnDetail");
        teacherName = getIntent().getStringExtra("teacherName");
        teacherImg = getIntent().getStringExtra("teacherImg");
        setTitle(null);
        tvLsnName.setText(lsnDetail.getVedioTitle());
        tvLsnDesc.setText(lsnDetail.getVedioInfo());
        rbLsnStart.setMark(lsnDetail.getReportScore());
        imageLoader(ivLsnImg, "http://api.course-media.example" + lsnDetail.getVedioImgUrl());
        imageLoaderCircle(ivTeacherHead, "http://api.course-media.example" + teacherImg);
        tvTeacherName.setText(teacherName);
        mPresenter.getVideoNode(lsnDetail.getId(), Message.y(this, true));
        String filePath = lsnDetail.getVedioPath();
        fileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
        File file = new File(StorageUtils.getIndividualCacheDirectory(this), fileName);
        if (!file.exists()) {
            String clicked = h.a.a.g.c_2.i(this, "DOWNVIDEO" + lsnDetail.getId());
            if (clicked != null && !clicked.isEmpty()) {
                String[] split = clicked.split("卍");
                int cur = Integer.valueOf(split[0]);
                int total = Integer.valueOf(split[1]);
                cpll.setMMax(total);
                cpll.setMProgress(cur);
            }
            iv_start_course.setVisibility(View.GONE);

            line9.setVisibility(View.GONE);
            line10.setVisibility(View.GONE);
            line11.setVisibility(View.GONE);
            constraint_class_down.setVisibility(View.VISIBLE);

        } else {
            l.a.b_2.q("wlx")
                    .d("有文件");
            iv_start_course.setVisibility(View.VISIBLE);

            line9.setVisibility(View.VISIBLE);
            line10.setVisibility(View.VISIBLE);
            line11.setVisibility(View.VISIBLE);
            constraint_class_down.setVisibility(View.GONE);

        }
        cpll.setMOnPressedListener(new CircleProgressLinearLayout.b_2() {
            @Override
            public void onPressStart() {
                iv_btn.setImageResource(R.drawable.ic_xia);
            }

            @Override
            public void onPressProcess(int percentage) {

                iv_btn.setImageResource(R.drawable.ic_pause);
            }

            @Override
            public void onPressEnd() {
                iv_btn.setImageResource(R.drawable.ic_success);

            }

            @Override
            public void onPressInterrupt(int percentage) {

            }
        });
    }

    boolean isDownload = false;

    c.f.a.a_2 task;

    @OnClick({R.id.iv_btn, R.id.iv_start_course, R.id.line_preview, R.id.line_get_ready, R.id.line_animation_guide, R.id.line_painting_creation, R.id.line_game, R.id.line_painting_story, R.id.line_after_class_report})
    @SingleClick
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_btn:
                if (!isDownload) {
                    isDownload = true;
                    iv_btn.setImageResource(R.drawable.ic_pause);
                    if (task == null) {
                        task = v.i().f("http://api.course-media.example" + lsnDetail.getVedioPath())
                                .j0(5)
                                .w(new File(StorageUtils.getIndividualCacheDirectory(this), fileName).getAbsolutePath())
                                .s0(new q() {
                                    @Override
                                    protected void completed(c.f.a.a_2 task) {
                                        ToastUtil.showToast(CourseDetailActivity.this, "下载完成");
                                        iv_start_course.setVisibility(View.VISIBLE);

                                        line9.setVisibility(View.VISIBLE);
                                        line10.setVisibility(View.VISIBLE);
                                        line11.setVisibility(View.VISIBLE);
                                        constraint_class_down.setVisibility(View.GONE);

                                    }

                                    @Override
                                    protected void error(c.f.a.a_2 task, Throwable e) {
                                        l.a.b_2.q("wlx").a("失败下载" + e.getMessage());
                                    }

                                    @Override
                                    protected void progress(c.f.a.a_2 task, int soFarBytes, int totalBytes) {
                                        l.a.b_2.q("wlx").j("下载进度 " + soFarBytes +
                                                " 总文件大小 " + totalBytes);
                                        cpll.setMMax(totalBytes);
                                        cpll.setMProgress(soFarBytes);
                                        h.a.a.g.c_2.n(CourseDetailActivity.this, "DOWNVIDEO" + lsnDetail.getId(), String.format("%d卍%d", soFarBytes, totalBytes));
                                    }
                                });
                        task.start();
                    } else {
                        task.v();
                        task.start();
                    }
                } else {
                    isDownload = false;
                    iv_btn.setImageResource(R.drawable.ic_xia);
                    v.i().w(task.getId());
                }
                break;
            case R.id.iv_start_course:
            case R.id.line_preview:
                mPresenter.checkPublishPermission(new d_2(CourseDetailActivity.this), Message.y(this, lsnDetail, "00:00", 0, mGson.z(mVideoNodeBeans),0));
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "1");
                break;
            case R.id.line_get_ready:
                //准备节点
                if (mVideoNodeBeans != null && !mVideoNodeBeans.isEmpty()) {
                    int index = 0;
                    for (int i = 0; i < mVideoNodeBeans.size(); i++) {
                        if (mVideoNodeBeans.get(i).getTimeDesc().contains("画材准备")) {
                            index = i;
                            break;
                        }
                    }
                    mPresenter.checkPublishPermission(new d_2(this), Message.y(this, lsnDetail, mVideoNodeBeans.get(index).getTimeValue(), 1, mGson.z(mVideoNodeBeans),index));
                } else {
                    mPresenter.checkPublishPermission(new d_2(this), Message.y(this, lsnDetail, "00:00", 1, mGson.z(mVideoNodeBeans),0));
                }
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "2");
                break;
            case R.id.line_animation_guide:
                //动画引导
                if (mVideoNodeBeans != null && !mVideoNodeBeans.isEmpty()) {
                    int index = 0;
                    for (int i = 0; i < mVideoNodeBeans.size(); i++) {
                        if (mVideoNodeBeans.get(i).getTimeDesc().contains("动画引导")) {
                            index = i;
                            break;
                        }
                    }
                    l.a.b_2.q("wlx")
                            .a(index + "   mVideoNodeBeans.get " + mVideoNodeBeans.get(index));
                    mPresenter.checkPublishPermission(new d_2(this), Message.y(this, lsnDetail, mVideoNodeBeans.get(index).getTimeValue(), 2, mGson.z(mVideoNodeBeans),index));
                } else {
                    mPresenter.checkPublishPermission(new d_2(this), Message.y(this, lsnDetail, "00:00", 2, mGson.z(mVideoNodeBeans),0));
                }
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "3");
                break;
            case R.id.line_painting_creation:
                //绘画创作
                if (mVideoNodeBeans != null && !mVideoNodeBeans.isEmpty()) {
                    int index = 0;
                    for (int i = 0; i < mVideoNodeBeans.size(); i++) {
                        if (mVideoNodeBeans.get(i).getTimeDesc().contains("绘画创作")) {
                            index = i;
                            break;
                        }
                    }
                    mPresenter.checkPublishPermission(new d_2(this), Message.y(this, lsnDetail, mVideoNodeBeans.get(index).getTimeValue(), 3, mGson.z(mVideoNodeBeans),index));
                } else {
                    mPresenter.checkPublishPermission(new d_2(this), Message.y(this, lsnDetail, "00:00", 3, mGson.z(mVideoNodeBeans),0));
                }
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "4");
                break;
            case R.id.line_game:
                Intent gameIntent = new Intent(this, GameFActivity.class);
                gameIntent.putExtra("videoId", lsnDetail.getId());
                h.a.a.f.d_2.h().y(gameIntent);
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "5");
                break;
            case R.id.line_painting_story:
                Intent intent = new Intent(this, PaintingStoryActivity.class);
                intent.putExtra("videoId", String.valueOf(lsnDetail.getId()));
                h.a.a.f.d_2.h().y(intent);
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "6");
                break;
            case R.id.line_after_class_report:
                a_2.H(ReportWebViewActivity.loadUrl(this, "http://api.course-media.example/api/video/getReportDetail?videoId=" + lsnDetail.getId(), "", "课后报告"));
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "7");
                break;
        }
    }

    @Override
    public int initView(@i0 Bundle savedInstanceState) {
        return R.layout.activity_course_detail;
    }

    @Override
    @i0
    public CoursePresenter obtainPresenter() {
        return new CoursePresenter(a_2.x(this));
    }

    @Override
    public void setData(List<VideoNodeBean> data) {
        mVideoNodeBeans = data;
    }

    @Override
    public void onBackPressed() {
        v.i().y();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        x.a(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoEntity videoEntity = VideoHelper.getVideoEntity(this, lsnDetail.getId());
        if (videoEntity != null) {
            l.a.b_2.q("wlx")
                    .a("节点是 " + videoEntity.toString());
            String[] split = videoEntity.getPostion().split("卍");
            if (split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals("1")) {
                        ivPreview.setImageResource(R.drawable.icon_correct);
                    }
                    if (split[i].equals("2")) {
                        ivGetReady.setImageResource(R.drawable.icon_correct);
                    }
                    if (split[i].equals("3")) {
                        ivAnimationGuide.setImageResource(R.drawable.icon_correct);
                    }
                    if (split[i].equals("4")) {
                        ivAnimationCreation.setImageResource(R.drawable.icon_correct);
                    }
                    if (split[i].equals("5")) {
                        ivGame.setImageResource(R.drawable.icon_correct);
                    }
                    if (split[i].equals("6")) {
                        ivPaintingStory.setImageResource(R.drawable.icon_correct);
                    }
                    if (split[i].equals("7")) {
                        ivAfterClassReport.setImageResource(R.drawable.icon_correct);
                    }
                }
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.getVideoNode(lsnDetail.getId(), Message.y(this, false));

    }
}

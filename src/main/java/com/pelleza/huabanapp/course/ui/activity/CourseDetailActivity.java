/*
 * Shows one lesson passed in through the launching intent, downloads its video into a per-app
 * cache file, and starts playback at a chosen section or opens related screens. initData fills the
 * header from intent extras, asks the presenter for the video's time nodes (delivered later
 * through setData), and checks whether the cached file exists to choose between the download panel
 * and the section list. The download button starts or pauses a FileDownloader task and saves
 * progress to shared preferences, so a later visit can redraw the progress ring. Each section
 * click records a section code through VideoHelper, and onResume reads those codes back to mark
 * visited sections with a check icon.
 */
package com.pelleza.huabanapp.course.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import cn.jzvd.JZUtils;

import com.adrian.circleprogressbarlib.CircleProgressLinearLayout;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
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

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.utils.ArtUtils;

import java.io.File;
import java.util.List;

import me.jessyan.art.mvp.Message;

/**
 * Expects a serializable "lsnDetail" extra, plus "teacherName" and "teacherImg" strings; lsnDetail
 * is used without a null check throughout.
 */
public class CourseDetailActivity extends BaseActivity<CoursePresenter> implements CourseContract.DetailView {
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
    /**
     * Used only to serialize the node list into the Message passed to the presenter when playback
     * is requested.
     */
    private Gson mGson;
    /**
     * Stays null until the presenter calls setData; the section handlers check for null or empty
     * and then fall back to "00:00" and node index 0, still passing the list through Gson, which
     * writes null as "null".
     */
    private List<VideoNodeBean> mVideoNodeBeans;

    private ImageView[] rights = new ImageView[8];

    /**
     * Fills the slots in on-screen section order, from preview (0) to after-class report (6); slot
     * 7 is never assigned.
     */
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


    /**
     * Builds a Glide image config for the url and loads it through the framework's app-level image
     * loader, so caching and placeholders follow the global setup.
     */
    private void imageLoader(ImageView imageView, String url) {
        ArtUtils.obtainAppComponentFromContext(imageView.getContext())
                .imageLoader()
                .loadImage(imageView.getContext(),
                        me.jessyan.art.http.imageloader.glide.ImageConfigImpl
                                .builder()
                                .url(url)
                                .imageView(imageView)
                                .build());
    }

    /**
     * Same as imageLoader but with circle cropping, used for the teacher avatar.
     */
    private void imageLoaderCircle(ImageView imageView, String url) {
        ArtUtils.obtainAppComponentFromContext(imageView.getContext())
                .imageLoader()
                .loadImage(imageView.getContext(),
                        me.jessyan.art.http.imageloader.glide.ImageConfigImpl
                                .builder()
                                .url(url)
                                .isCircle(true)
                                .imageView(imageView)
                                .build());
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mGson = ArtUtils.obtainAppComponentFromContext(this).gson();
        initRights();
        // Every later step reads lsnDetail, so the activity cannot open without this extra.
        lsnDetail = (LsnDetailSubsectionDean) getIntent().getSerializableExtra("lsnDetail");
        teacherName = getIntent().getStringExtra("teacherName");
        teacherImg = getIntent().getStringExtra("teacherImg");
        setTitle(null);
        tvLsnName.setText(lsnDetail.getVedioTitle());
        tvLsnDesc.setText(lsnDetail.getVedioInfo());
        rbLsnStart.setMark(lsnDetail.getReportScore());
        // The server base is prefixed to relative paths; the teacher image gets the same prefix
        // even if its extra is missing.
        imageLoader(ivLsnImg, GlobalConfiguration.server() + lsnDetail.getVedioImgUrl());
        imageLoaderCircle(ivTeacherHead, GlobalConfiguration.server() + teacherImg);
        tvTeacherName.setText(teacherName);
        // The same request is made again in onStart with false as the second argument.
        mPresenter.getVideoNode(lsnDetail.getId(), Message.obtain(this, true));
        String filePath = lsnDetail.getVedioPath();
        // Keeps everything from the last slash on, slash included: "/media/a/lesson.mp4" gives
        // "/lesson.mp4". File(parent, child) still resolves this under the cache directory, and
        // the download task later writes to that same path.
        fileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
        File file = new File(StorageUtils.getIndividualCacheDirectory(this), fileName);
        if (!file.exists()) {
            // Saved progress is stored per lesson id as "current卍total" in bytes. For example,
            // "1048576卍5242880" sets the ring maximum to 5242880 and its progress to 1048576,
            // about 20%. Integer.valueOf throws if the stored text lacks either part.
            String downloadProgress = me.jessyan.art.utils.DataHelper.getStringSF(this, "DOWNVIDEO" + lsnDetail.getId());
            if (downloadProgress != null && !downloadProgress.isEmpty()) {
                String[] split = downloadProgress.split("卍");
                int cur = Integer.valueOf(split[0]);
                int total = Integer.valueOf(split[1]);
                cpll.setMMax(total);
                cpll.setMProgress(cur);
            }
            // With no cached file, the start button and section rows are hidden and only the
            // download panel is shown.
            iv_start_course.setVisibility(View.GONE);

            line9.setVisibility(View.GONE);
            line10.setVisibility(View.GONE);
            line11.setVisibility(View.GONE);
            constraint_class_down.setVisibility(View.VISIBLE);

        } else {
            timber.log.Timber.tag("wlx")
                    .e("有文件");
            // A cached file means the download finished earlier, so the sections are shown and the
            // download panel is hidden.
            iv_start_course.setVisibility(View.VISIBLE);

            line9.setVisibility(View.VISIBLE);
            line10.setVisibility(View.VISIBLE);
            line11.setVisibility(View.VISIBLE);
            constraint_class_down.setVisibility(View.GONE);

        }
        // These callbacks only swap the button icon; they do not start or stop the download, which
        // is driven by the iv_btn click.
        cpll.setMOnPressedListener(new CircleProgressLinearLayout.OnPressedListener() {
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

    /**
     * Tells whether the download is currently running, so one button press can toggle between
     * starting and pausing.
     */
    boolean isDownload = false;

    /**
     * Created on the first download press and kept for later presses, so resuming reuses the same
     * task id and target path.
     */
    com.liulishuo.filedownloader.BaseDownloadTask task;

    @OnClick({R.id.iv_btn, R.id.iv_start_course, R.id.line_preview, R.id.line_get_ready, R.id.line_animation_guide, R.id.line_painting_creation, R.id.line_game, R.id.line_painting_story, R.id.line_after_class_report})
    @SingleClick
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_btn:
                // The first press creates or resumes the task and shows the pause icon; a press
                // while downloading pauses it and shows the download icon.
                if (!isDownload) {
                    isDownload = true;
                    iv_btn.setImageResource(R.drawable.ic_pause);
                    if (task == null) {
                        // Downloads from the server base plus the video path, retries up to 5
                        // times, and writes to the same cache file that initData checks. A
                        // completed download therefore shows up as "file exists" on the next
                        // visit.
                        task = FileDownloader.getImpl().create(GlobalConfiguration.server() + lsnDetail.getVedioPath())
                                .setAutoRetryTimes(5)
                                .setPath(new File(StorageUtils.getIndividualCacheDirectory(this), fileName).getAbsolutePath())
                                .setListener(new FileDownloadSampleListener() {
                                    @Override
                                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                                        ToastUtil.showToast(CourseDetailActivity.this, "下载完成");
                                        // On completion the panel switches to the section list,
                                        // matching the file-exists branch of initData.
                                        iv_start_course.setVisibility(View.VISIBLE);

                                        line9.setVisibility(View.VISIBLE);
                                        line10.setVisibility(View.VISIBLE);
                                        line11.setVisibility(View.VISIBLE);
                                        constraint_class_down.setVisibility(View.GONE);

                                    }

                                    @Override
                                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                                        timber.log.Timber.tag("wlx").d("失败下载" + e.getMessage());
                                        ToastUtil.showToast(CourseDetailActivity.this, "下载失败");
                                        // Resetting the flag and icon lets the next press go
                                        // through the reuse-and-start path.
                                        isDownload = false;
                                        iv_btn.setImageResource(R.drawable.ic_xia);
                                    }

                                    @Override
                                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                        timber.log.Timber.tag("wlx").i("下载进度 " + soFarBytes +
                                                " 总文件大小 " + totalBytes);
                                        // Each callback updates the ring and overwrites the saved
                                        // "current卍total" entry, so progress survives the activity
                                        // being closed.
                                        cpll.setMMax(totalBytes);
                                        cpll.setMProgress(soFarBytes);
                                        me.jessyan.art.utils.DataHelper.setStringSF(CourseDetailActivity.this, "DOWNVIDEO" + lsnDetail.getId(), String.format("%d卍%d", soFarBytes, totalBytes));
                                    }
                                });
                        task.start();
                    } else {
                        // A FileDownloader task that has already run must be reused before it can
                        // be started again.
                        task.reuse();
                        task.start();
                    }
                } else {
                    isDownload = false;
                    iv_btn.setImageResource(R.drawable.ic_xia);
                    // Pausing keeps the partial file, so a later reuse and start continues the
                    // same task.
                    FileDownloader.getImpl().pause(task.getId());
                }
                break;
            case R.id.iv_start_course:
            case R.id.line_preview:
                // Message arguments are the lesson, the start time, the section code, the node
                // list as JSON, and the node index; the start button and preview always begin at
                // "00:00", section 0, node 0.
                mPresenter.checkPublishPermission(new RxPermissions(CourseDetailActivity.this), Message.obtain(this, lsnDetail, "00:00", 0, mGson.toJson(mVideoNodeBeans),0));
                // Records section code "1"; onResume turns recorded codes into check icons.
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "1");
                break;
            case R.id.line_get_ready:
                //准备节点
                if (mVideoNodeBeans != null && !mVideoNodeBeans.isEmpty()) {
                    // Finds the first node whose description contains the section's label; if none
                    // matches, index stays 0 and playback starts at the first node's time. For
                    // example, if the label is in the second description, index is 1 and that
                    // node's time value is sent.
                    int index = 0;
                    for (int i = 0; i < mVideoNodeBeans.size(); i++) {
                        if (mVideoNodeBeans.get(i).getTimeDesc().contains("画材准备")) {
                            index = i;
                            break;
                        }
                    }
                    mPresenter.checkPublishPermission(new RxPermissions(this), Message.obtain(this, lsnDetail, mVideoNodeBeans.get(index).getTimeValue(), 1, mGson.toJson(mVideoNodeBeans),index));
                } else {
                    mPresenter.checkPublishPermission(new RxPermissions(this), Message.obtain(this, lsnDetail, "00:00", 1, mGson.toJson(mVideoNodeBeans),0));
                }
                // Section codes "2" to "7" recorded in these cases match the icons checked in
                // onResume.
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "2");
                break;
            case R.id.line_animation_guide:
                //动画引导
                if (mVideoNodeBeans != null && !mVideoNodeBeans.isEmpty()) {
                    int index = 0;
                    for (int i = 0; i < mVideoNodeBeans.size(); i++) {
                        // Same lookup as the preparation section, but with section code 2 and the
                        // animation-guide label.
                        if (mVideoNodeBeans.get(i).getTimeDesc().contains("动画引导")) {
                            index = i;
                            break;
                        }
                    }
                    timber.log.Timber.tag("wlx")
                            .d(index + "   mVideoNodeBeans.get " + mVideoNodeBeans.get(index));
                    mPresenter.checkPublishPermission(new RxPermissions(this), Message.obtain(this, lsnDetail, mVideoNodeBeans.get(index).getTimeValue(), 2, mGson.toJson(mVideoNodeBeans),index));
                } else {
                    mPresenter.checkPublishPermission(new RxPermissions(this), Message.obtain(this, lsnDetail, "00:00", 2, mGson.toJson(mVideoNodeBeans),0));
                }
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "3");
                break;
            case R.id.line_painting_creation:
                //绘画创作
                if (mVideoNodeBeans != null && !mVideoNodeBeans.isEmpty()) {
                    int index = 0;
                    for (int i = 0; i < mVideoNodeBeans.size(); i++) {
                        // Same lookup again, with section code 3.
                        if (mVideoNodeBeans.get(i).getTimeDesc().contains("绘画创作")) {
                            index = i;
                            break;
                        }
                    }
                    mPresenter.checkPublishPermission(new RxPermissions(this), Message.obtain(this, lsnDetail, mVideoNodeBeans.get(index).getTimeValue(), 3, mGson.toJson(mVideoNodeBeans),index));
                } else {
                    mPresenter.checkPublishPermission(new RxPermissions(this), Message.obtain(this, lsnDetail, "00:00", 3, mGson.toJson(mVideoNodeBeans),0));
                }
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "4");
                break;
            case R.id.line_game:
                Intent gameIntent = new Intent(this, GameFActivity.class);
                // The id goes in with its own type here but as a String for the painting-story
                // screen; each receiver has to read its extra with the matching type.
                gameIntent.putExtra("videoId", lsnDetail.getId());
                me.jessyan.art.integration.AppManager.getAppManager().startActivity(gameIntent);
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "5");
                break;
            case R.id.line_painting_story:
                Intent intent = new Intent(this, PaintingStoryActivity.class);
                intent.putExtra("videoId", String.valueOf(lsnDetail.getId()));
                me.jessyan.art.integration.AppManager.getAppManager().startActivity(intent);
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "6");
                break;
            case R.id.line_after_class_report:
                // The report page is loaded from the server with the lesson id as the videoId
                // query parameter.
                ArtUtils.startActivity(ReportWebViewActivity.loadUrl(this, GlobalConfiguration.server() + "/api/video/getReportDetail?videoId=" + lsnDetail.getId(), "", "课后报告"));
                VideoHelper.updateVideoEntity(this, lsnDetail.getId(), "7");
                break;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout must contain every view bound above.
        return R.layout.activity_course_detail;
    }

    @Override
    @Nullable
    public CoursePresenter obtainPresenter() {
        // The presenter is built from the app component; it checks permissions and starts playback
        // for the clicks above.
        return new CoursePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void setData(List<VideoNodeBean> data) {
        // Only stores the list, with no redraw; clicks made before this point use the "00:00"
        // fallback.
        mVideoNodeBeans = data;
    }

    @Override
    public void onBackPressed() {
        // Pauses every FileDownloader task, not just this lesson's, and finishes without calling
        // super.
        FileDownloader.getImpl().pauseAll();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs each time the screen leaves the foreground, asking the jzvd utilities to clear
        // saved playback progress without naming a url.
        JZUtils.clearSavedProgress(this, null);
    }

    @Override
    protected void onDestroy() {
        if (task != null) {
            // Progress was already saved by the progress callback, so the next visit can redraw
            // the ring from shared preferences.
            FileDownloader.getImpl().pause(task.getId());//页面关闭时暂停下载，与返回键一致
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored position string lists visited section codes joined by "卍". For example,
        // "1卍3卍7" checks preview, animation guide and after-class report. Icons are only ever set
        // to the check, never reset here.
        VideoEntity videoEntity = VideoHelper.getVideoEntity(this, lsnDetail.getId());
        if (videoEntity != null) {
            timber.log.Timber.tag("wlx")
                    .d("节点是 " + videoEntity.toString());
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
        // Fetches the node list again each time the screen becomes visible, so setData can replace
        // the list after returning from playback.
        mPresenter.getVideoNode(lsnDetail.getId(), Message.obtain(this, false));

    }
}

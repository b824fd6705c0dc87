/*
 * Lesson list adapter with four registered row types: 0 live, 2 course, 3 note and 4 text. convert
 * switches on the holder's view type and fills that layout from the same LsnDetailSubsectionDean
 * fields. Live and course rows load their cover from the server base plus the bean's image path,
 * and course rows also mark a star view with the report score. Note rows treat the image value
 * "notice" or "test" as a choice of bundled icon and load anything else from the server. Text rows
 * only show the title.
 */
package com.pelleza.huabanapp.course.ui.adpter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.widget.StartView;

import org.jetbrains.annotations.NotNull;

public class LsnAdpter extends BaseMultiItemQuickAdapter<LsnDetailSubsectionDean, BaseViewHolder> {
    private me.jessyan.art.http.imageloader.ImageLoader mImageLoader;//用于简化图片加载
    private me.jessyan.art.di.component.AppComponent appComponent;

    public LsnAdpter(Context context) {
        appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);
        mImageLoader = appComponent.imageLoader();
        // Type 1 is not registered. Only 0, 2, 3 and 4 have layouts here.
        addItemType(0, R.layout.item_less_living);
        addItemType(2, R.layout.item_less_course);
        addItemType(3, R.layout.item_less_note);
        addItemType(4,R.layout.item_less_text);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LsnDetailSubsectionDean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_less_title, item.getVedioTitle())
                        .setText(R.id.tv_less_time, String.format(getContext().getString(R.string.less_time), item.getStartTime(), item.getLiveTimes() + "小时"));
                mImageLoader.loadImage(appComponent.application(), me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder()
                        .url(GlobalConfiguration.server()+item.getVedioImgUrl())
                        .imageView(helper.getView(R.id.iv_less_cover))
                        .build());
                break;
            case 2:
                helper.setText(R.id.tv_course_week, item.getWeek_day())
                        .setText(R.id.tv_course_title, item.getVedioTitle())
                        .setText(R.id.tv_course_desc, item.getDesc());
                StartView lsn_start = helper.getView(R.id.rb_course_start);
                // The course row's stars show the report score, the same value LsnDetailAdpter
                // uses.
                lsn_start.setMark(item.getReportScore());

                mImageLoader.loadImage(appComponent.application(), me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder()
                        .url(GlobalConfiguration.server()+item.getVedioImgUrl())
                        .imageView(helper.getView(R.id.iv_course_cover))
                        .build());

                break;
            case 3:
                helper.setText(R.id.tv_note_name, item.getVedioTitle());
                // Here the image value can be a keyword rather than a path. It must be non-null on
                // type 3 rows because equals is called on it.
                if (item.getVedioImgUrl().equals("notice")) {
                    com.bumptech.glide.Glide.with(appComponent.application()).load(R.drawable.icon_lsn_notice).into((ImageView) helper.getView(R.id.iv_note_cover));
                } else if (item.getVedioImgUrl().equals("test")) {
                    com.bumptech.glide.Glide.with(appComponent.application()).load(R.drawable.icon_lsn_test).into((ImageView) helper.getView(R.id.iv_note_cover));
                } else {
                    // Any other value is taken as a path relative to the server base, as in cases
                    // 0 and 2.
                    mImageLoader.loadImage(appComponent.application(), me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder()
                            .url(GlobalConfiguration.server() + item.getVedioImgUrl())
                            .imageView(helper.getView(R.id.iv_note_cover))
                            .build());
                }
                break;
            case 4:
                // The title text is placed in the class start date view, and nothing else is bound
                // for this type.
                helper.setText(R.id.tv_less_class_start_date,item.getVedioTitle());
                break;
            default:
                break;
        }
    }
}

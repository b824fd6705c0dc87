/*
 * Binds CommentContentBean items into item_comment rows. The constructor pulls the Application and
 * ImageLoader from the app component once, and every convert reuses them. Each row gets a
 * circular, center-cropped avatar, a star view marked with the comment level, and the user name,
 * content and time as text.
 */
package com.pelleza.huabanapp.course.ui.adpter;

import android.app.Application;
import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.model.entity.CommentContentBean;
import com.pelleza.huabanapp.widget.StartView;

import me.jessyan.art.http.imageloader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class CommentListAdpter extends BaseQuickAdapter<CommentContentBean, BaseViewHolder> {
    private Application mApplication;
    private ImageLoader mImageLoader;

    public CommentListAdpter(Context context) {
        super(R.layout.item_comment);
        // Resolved from the given context. The Application kept here, not the passed context, is
        // what image loads use.
        me.jessyan.art.di.component.AppComponent appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);
        this.mApplication = appComponent.application();
        this.mImageLoader = appComponent.imageLoader();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CommentContentBean item) {
        // The avatar URL is the server base joined directly to getUserImage(), so the bean's value
        // must be a path relative to that base.
        mImageLoader.loadImage(mApplication, me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder().url(GlobalConfiguration.server() + item.getUserImage()).isCenterCrop(true).isCircle(true).imageView(helper.getView(R.id.iv_avatar)).build());
        StartView sv_commentLevel = helper.getView(R.id.sv_comment_seekbar);
        // The level goes straight to StartView.setMark, with no scaling in this adapter.
        sv_commentLevel.setMark(item.getCommentLevel());
        helper
                .setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_comment_content, item.getUserCommentContext())
                .setText(R.id.tv_comment_time, item.getCommentTime());
    }

}

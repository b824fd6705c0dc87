package com.pelleza.huabanapp.course.ui.adpter;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import c.b.a.d.a.f_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.CommentContentBean;
import com.pelleza.huabanapp.widget.StartView;

import h.a.a.e.e.c_2;

import j.d.a.e_2;

public class CommentListAdpter extends f_2<CommentContentBean, BaseViewHolder> {
    private Application mApplication;
    private c_2 mImageLoader;

    public CommentListAdpter(Context context) {
        super(R.layout.item_comment);
        h.a.a.d.a.a_2 appComponent = h.a.a.g.a_2.x(context);
        this.mApplication = appComponent.a();
        this.mImageLoader = appComponent.f();
    }

    @Override
    protected void convert(@e_2 BaseViewHolder helper, CommentContentBean item) {
        mImageLoader.c(mApplication, c.k.a.a.c_2.e().F("http://api.paintclass.example" + item.getUserImage()).x(true).y(true).v((ImageView) helper.getView(R.id.iv_avatar)).q());
        StartView sv_commentLevel = helper.getView(R.id.sv_comment_seekbar);
        sv_commentLevel.setMark(item.getCommentLevel());
        helper
                .setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_comment_content, item.getUserCommentContext())
                .setText(R.id.tv_comment_time, item.getCommentTime());
    }

}

package com.pelleza.huabanapp.course.ui.adpter;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.h0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.d.a.a0.g_2;
import c.b.a.d.a.c_2;
import c.b.a.d.a.f_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.ConsultationBean;

import j.d.a.e_2;

import java.util.List;

/**
 * Description: <咨询列表Adpter><br>
 */
public class ConsultationAdpter extends c_2<ConsultationBean, BaseViewHolder> {
    private h.a.a.e.e.c_2 mImageLoader;//用于简化图片加载
    private Application mApplication;//application
    private OnCallBack mOnCallBack;

    public ConsultationAdpter(Context context) {
        addItemType(0, R.layout.item_user_message);
        addItemType(1, R.layout.item_business_message);
        h.a.a.d.a.a_2 appComponent = h.a.a.g.a_2.x(context);
        this.mApplication = appComponent.a();
        this.mImageLoader = appComponent.f();

    }
    public void setOnCallBack(OnCallBack onCallBack){
        this.mOnCallBack=onCallBack;
    }
    @Override
    protected void convert(@e_2 BaseViewHolder baseViewHolder, final ConsultationBean item) {
        switch (item.getItemType()) {
            case 0: {
                baseViewHolder.setText(R.id.chat_send_content, item.getTitle());
                mImageLoader.c(mApplication, c.k.a.a.c_2.e()
                        .F(item.getHead())
                        .x(true).y(true)
                        .v((ImageView) baseViewHolder.getView(R.id.chat_send_icon))
                        .q());
                break;
            }
            case 1: {
                baseViewHolder.setText(R.id.chat_from_content, item.getTitle());
                com.bumptech.glide.c_2.E(mApplication)
                        .h(R.drawable.ic_launcher)
                        .k1((ImageView) baseViewHolder.getView(R.id.chat_from_icon));
                List<String> itemData = item.getList();
                RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
                f_2<String, BaseViewHolder> adpter = new ChildItem(itemData);
                adpter.setOnItemClickListener(new g_2() {
                    @Override
                    public void onItemClick(@h0 f_2<?, ?> adapter, @h0 View view, int position) {
                        if(mOnCallBack!=null){
                            mOnCallBack.onPostion(position);
                        }
                    }
                });
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adpter);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置监听
     */
    public interface OnCallBack {
        void onPostion(int item);
    }

    private static class ChildItem extends f_2<String, BaseViewHolder> {
        public ChildItem(List<String> data) {
            super(R.layout.item_message_string, data);
        }

        @Override
        protected void convert(@e_2 BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_message, item);
        }
    }
}

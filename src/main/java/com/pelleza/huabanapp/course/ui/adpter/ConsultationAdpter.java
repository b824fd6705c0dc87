/*
 * Two-type chat list adapter over ConsultationBean. Type 0 rows use the user message layout: title
 * text plus a circular avatar loaded from the bean's head URL as given. Type 1 rows use the
 * business layout: title text, the app launcher icon, and a nested vertical list of the bean's
 * strings shown through ChildItem. A click on a nested string reports that string's index to the
 * optional OnCallBack.
 */
package com.pelleza.huabanapp.course.ui.adpter;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.ConsultationBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Description: <咨询列表Adpter><br>
 */
public class ConsultationAdpter extends BaseMultiItemQuickAdapter<ConsultationBean, BaseViewHolder> {
    private me.jessyan.art.http.imageloader.ImageLoader mImageLoader;//用于简化图片加载
    private Application mApplication;//application
    /**
     * Optional. It is read at click time, so setting it after rows are bound still takes effect.
     */
    private OnCallBack mOnCallBack;

    public ConsultationAdpter(Context context) {
        // These ids must match the values ConsultationBean.getItemType returns, because convert
        // switches on the same numbers.
        addItemType(0, R.layout.item_user_message);
        addItemType(1, R.layout.item_business_message);
        me.jessyan.art.di.component.AppComponent appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);
        this.mApplication = appComponent.application();
        this.mImageLoader = appComponent.imageLoader();

    }
    public void setOnCallBack(OnCallBack onCallBack){
        this.mOnCallBack=onCallBack;
    }
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, final ConsultationBean item) {
        switch (item.getItemType()) {
            case 0: {
                baseViewHolder.setText(R.id.chat_send_content, item.getTitle());
                // getHead() is used as a full URL, with no server prefix added.
                mImageLoader.loadImage(mApplication, me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder()
                        .url(item.getHead())
                        .isCenterCrop(true).isCircle(true)
                        .imageView(baseViewHolder.getView(R.id.chat_send_icon))
                        .build());
                break;
            }
            case 1: {
                baseViewHolder.setText(R.id.chat_from_content, item.getTitle());
                // The business side always shows the bundled launcher icon rather than a loaded
                // avatar.
                com.bumptech.glide.Glide.with(mApplication)
                        .load(R.drawable.ic_launcher)
                        .into((ImageView) baseViewHolder.getView(R.id.chat_from_icon));
                List<String> itemData = item.getList();
                RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);
                // A new child adapter and layout manager are created on every bind, so a recycled
                // row drops the previous message's list.
                BaseQuickAdapter<String, BaseViewHolder> adpter = new ChildItem(itemData);
                adpter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        if(mOnCallBack!=null){
                            // Only the index inside this row's nested list is passed on, not which
                            // outer row was tapped.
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
        void onPostion(int position);
    }

    /**
     * Static, so it keeps no reference to the outer adapter. It shows one string per
     * item_message_string row.
     */
    private static class ChildItem extends BaseQuickAdapter<String, BaseViewHolder> {
        public ChildItem(List<String> data) {
            super(R.layout.item_message_string, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_message, item);
        }
    }
}

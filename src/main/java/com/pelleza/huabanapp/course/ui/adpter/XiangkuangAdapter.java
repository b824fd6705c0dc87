package com.pelleza.huabanapp.course.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.model.entity.XiangkuangBean;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.http.imageloader.ImageLoader;

import java.util.List;

/**
 * Plain RecyclerView adapter over a list of XiangkuangBean. The row count is the list size. Each
 * row inflates xiangkuaang_item and loads the server base plus the bean's url into its ImageView.
 * If a listener was set before binding, tapping a row reports that row's position to it.
 */
public class XiangkuangAdapter extends RecyclerView.Adapter<XiangkuangAdapter.ViewHolder> {

    private AppComponent appComponent;//用于初始化 image
    private ImageLoader mImageLoader;
    private OnItemClickListener listener;
    private List<XiangkuangBean> xiangkuangBeanList;

    public XiangkuangAdapter(List<XiangkuangBean> list, Context context) {
        appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context);
        mImageLoader = appComponent.imageLoader();
        // The list is kept by reference, not copied. getItemCount needs it to be non-null.
        xiangkuangBeanList = list;
    }

    @Override
    public int getItemCount() {
        return xiangkuangBeanList.size();
    }

    @NonNull
    @Override
    public XiangkuangAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.xiangkuaang_item, parent, false);
        return new XiangkuangAdapter.ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    /**
     * This only swaps the reference. The RecyclerView shows the new list only after the caller
     * invokes one of the notify methods.
     */
    public void setXiangkuangBeanList(List<XiangkuangBean>  xiangkuangBeanList) {
        this.xiangkuangBeanList = xiangkuangBeanList;
    }

    @Override
    public void onBindViewHolder(@NonNull XiangkuangAdapter.ViewHolder holder, int position) {
        XiangkuangBean bean=xiangkuangBeanList.get(position);
        mImageLoader.loadImage(appComponent.application(), me.jessyan.art.http.imageloader.glide.ImageConfigImpl.builder()
                .url(GlobalConfiguration.server()+bean.getUrl())
                .imageView(holder.imageView)
                .build());
        // Checked when the row binds, so rows bound before setOnItemClickListener get no click
        // handler until they are rebound.
        if(listener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time. If items move without a rebind,
                    // this index can differ from the row's current adapter position.
                    listener.onItemClickListener(position);
                }
            });
        }
    }
    /**
     * Looks up the ImageView once per holder so that onBindViewHolder can reuse it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.imageview);
        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }
}

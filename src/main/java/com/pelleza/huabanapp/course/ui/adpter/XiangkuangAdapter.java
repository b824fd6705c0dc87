package com.pelleza.huabanapp.course.ui.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.h0;
import androidx.recyclerview.widget.RecyclerView;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.XiangkuangBean;

import h.a.a.d.a.a_2;
import h.a.a.e.e.c_2;

import java.util.List;

public class XiangkuangAdapter extends RecyclerView.g_2<XiangkuangAdapter.ViewHolder> {

    private a_2 appComponent;//用于初始化 image
    private c_2 mImageLoader;
    private OnItemClickListener listener;
    private List<XiangkuangBean> xiangkuangBeanList;

    public XiangkuangAdapter(List<XiangkuangBean> list, Context context) {
        appComponent = h.a.a.g.a_2.x(context);
        mImageLoader = appComponent.f();
        xiangkuangBeanList = list;
    }

    @Override
    public int getItemCount() {
        return xiangkuangBeanList.size();
    }

    @h0
    @Override
    public XiangkuangAdapter.ViewHolder onCreateViewHolder(@h0 ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.xiangkuaang_item, parent, false);
        return new XiangkuangAdapter.ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public void setXiangkuangBeanList(List<XiangkuangBean>  xiangkuangBeanList) {
        this.xiangkuangBeanList = xiangkuangBeanList;
    }

    @Override
    public void onBindViewHolder(@h0 XiangkuangAdapter.ViewHolder holder, int position) {
        XiangkuangBean beanList=xiangkuangBeanList.get(position);
        mImageLoader.c(appComponent.a(), c.k.a.a.c_2.e()
                .F("http://api.paintclass.example"+beanList.getUrl())
                .v(holder.imageView)
                .q());
        if(listener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClickListener(position);
                }
            });
        }
    }
    public class ViewHolder extends RecyclerView.e0{

        ImageView imageView;
        public ViewHolder(@h0 View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.imageview);
        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }
}

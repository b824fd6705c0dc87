/*
 * Shows a bottom sheet of course options in a three-column grid and lets the user pick one and
 * pay. onCreate marks the first course as checked and fills the start date and discounted price
 * from it. Tapping a grid item makes that item the only checked one. The pay button posts the
 * checked CourseBean on the default EventBus and closes the sheet.
 */
package com.pelleza.huabanapp.webview.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.CourseBean;

import java.util.List;

public class BottomPopWindow extends BottomPopupView implements View.OnClickListener {
    private Context mContext;
    private List<CourseBean>mCourseBeans;

    private TextView tvClassStartDate;
    private RecyclerView rvClassType;
    private TextView tvToPay;
    private TextView tvPayNow;
    private ClassAdpter mClassAdpter;
    public BottomPopWindow(@NonNull Context context) {
        super(context);

    }

    /**
     * Only this constructor sets the course list that onCreate reads, and that list must hold at
     * least one item.
     */
    public BottomPopWindow(@NonNull Context context,List<CourseBean>courseBeans) {
        super(context);
        this.mCourseBeans=courseBeans;
        this.mContext = context;
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();


        tvClassStartDate = this.findViewById(R.id.tv_class_start_date);

        rvClassType = this.findViewById(R.id.rv_class_type);
        tvToPay = this.findViewById(R.id.tv_to_pay);
        tvPayNow = this.findViewById(R.id.tv_pay_now);
        tvPayNow.setOnClickListener(this);
        // This sets the flag on the caller's own first bean, so it is preselected both in the grid
        // and in the header fields.
        mCourseBeans.get(0).setCheck(true);
        tvClassStartDate.setText(mCourseBeans.get(0).getClassStartDate());
        // The price is formatted to two decimals after the yuan sign, so 199.5 shows as "￥199.50".
        tvToPay.setText(String.format("￥%.2f", mCourseBeans.get(0).getClassDiscountPrice()));
        mClassAdpter = new ClassAdpter();
        mClassAdpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every flag is cleared before one is set, so at most one course is checked at a
                // time.
                for(CourseBean courseBean:mClassAdpter.getData()){
                    courseBean.setCheck(false);
                }
                mClassAdpter.getData().get(position).setCheck(true);
                // A full refresh redraws every cell, because the previous selection may be
                // anywhere in the grid.
                mClassAdpter.notifyDataSetChanged();
            }
        });
        rvClassType.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvClassType.setAdapter(mClassAdpter);
        mClassAdpter.setNewInstance(mCourseBeans);

    }

    @Override
    public void onClick(View v) {
        // If no course is checked, index 0 is posted. If several are checked, the last one wins.
        int position=0;
        for(int i=0;i<mClassAdpter.getData().size();i++){
            if (mClassAdpter.getData().get(i).isCheck()){
                position=i;
            }
        }
        // The bean is delivered to whichever subscriber handles CourseBean events on the default
        // bus.
        org.greenrobot.eventbus.EventBus.getDefault().post(mClassAdpter.getData().get(position));
        dismiss();

    }
}

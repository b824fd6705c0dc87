/*
 * Binds a sectioned course list in which header rows carry a title and normal rows carry one
 * course. The library calls convertHeader or convert depending on whether the item is a header.
 * convert fills the cover image, texts and price tag from the item's course bean, which must be
 * non-null for normal rows.
 */
package com.pelleza.huabanapp.main.ui.adpter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import me.jessyan.art.http.imageloader.glide.ImageConfigImpl;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.model.entity.HomePackageEntity;

import me.jessyan.art.http.imageloader.ImageLoader;
import me.jessyan.art.utils.ArtUtils;

/**
 * 课程表recyclerview数据适配器
 */
public class HomeAdpter extends BaseSectionQuickAdapter<HomePackageEntity, BaseViewHolder> {
    private ImageLoader imageLoader;
    private Context mContext;
    /**
     * layoutResId goes to the superclass as the header layout, and normalLayoutResId is used for
     * course rows.
     */
    public HomeAdpter(Context mContext, int layoutResId,int normalLayoutResId) {
        super(layoutResId);
        setNormalLayout(normalLayoutResId);
        this.mContext =mContext;
        imageLoader= ArtUtils.obtainAppComponentFromContext(mContext).imageLoader();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomePackageEntity item) {
        // The cover URL is the server base address plus the course's image path.
        imageLoader.loadImage(mContext,
                ImageConfigImpl.builder()
                .url(GlobalConfiguration.server() + item.getCourseBean().getClassImgUrl())
                        .isCrossFade(true)
                        .imageView(helper.getView(R.id.iv_cover))
                        .build());
        String classStartDate = item.getCourseBean().getClassStartDate();
        // The tag view is visible only when comparing the original price with the discount price
        // returns exactly 1. For example, 199 against 99 gives 1 for Integer or BigDecimal values,
        // while equal prices give 0 and hide the tag. Both price texts come from the same price
        // format string, and the sales and review counts use %d, so those getters must return
        // integral values.
        helper.setText(R.id.tv_course_title, item.getCourseBean().getClassName())
                .setText(R.id.tv_price, String.format(mContext.getString(R.string.price),
                        item.getCourseBean().getClassDiscountPrice()))
                .setText(R.id.tv_course_desc, item.getCourseBean().getClassGift())
                .setText(R.id.tv_class_start_date, String.format("开课时间：%s",classStartDate))
                .setVisible(R.id.tv_home_tag,1==item.getCourseBean().getClassPrice().compareTo
                        (item.getCourseBean().getClassDiscountPrice()))
                .setText(R.id.tv_original_price, String.format(mContext.getString(R.string.price),
                        item.getCourseBean().getClassPrice()))
                .setGone(R.id.tv_sale_num,true)
                .setGone(R.id.tv_evaluate_num,true)
                .setText(R.id.tv_sale_num,String.format("已售%d", item.getCourseBean().getClassSales()))
                .setText(R.id.tv_evaluate_num,String.format("%d人评价", item.getCourseBean().getCommentSum()));

        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);
        // Sets the strike-through paint flag on the original price text, which is then hidden by
        // the next line.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setGone(R.id.tv_original_price, true);

    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull HomePackageEntity item) {
        // Only header items fill the title view; a null or non-header item leaves the row
        // unchanged.
        if (item == null || !item.isHeader()) return;
        helper.setText(R.id.tv_experience, item.getTitle());
    }

}

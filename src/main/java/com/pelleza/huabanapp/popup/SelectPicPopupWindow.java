/*
 * Shows a full-screen bottom popup with take-photo, pick-from-album and cancel entries over a
 * translucent dark background. All three entries report to the single click listener the caller
 * passes in. A touch released above the top of the inner menu layout dismisses the popup.
 */
package com.pelleza.huabanapp.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelleza.huabanapp.R;

public class SelectPicPopupWindow extends PopupWindow {
    private View mMenuView;
    private TextView btn_take_photo, btn_pick_photo, btn_cancel;
    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.auto_select_pic_popup_window, null);
        btn_take_photo = mMenuView
                .findViewById(R.id.select_take_photo_tv);
        btn_pick_photo = mMenuView
                .findViewById(R.id.select_photo_album_tv);
        btn_cancel = mMenuView
                .findViewById(R.id.select_photo_dismiss_tv);
        // 设置按钮监听
        btn_pick_photo.setOnClickListener(itemsOnClick);
        btn_take_photo.setOnClickListener(itemsOnClick);
        btn_cancel.setOnClickListener(itemsOnClick);
        /* 设置弹出窗口特征 */
        // 设置视图
        this.setContentView(this.mMenuView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window fills the screen, so touches on the area around the menu reach mMenuView's
        // touch listener below.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Compares the release point with the top of the menu layout. For example, with the
        // layout's top at 1200 px, releasing at y=800 dismisses the popup and releasing at y=1300
        // does not.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int height = mMenuView.findViewById(R.id.select_popup_window_ll).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root view, including those that do
                // not dismiss the popup.
                return true;
            }
        });
        this.setAnimationStyle(R.style.AnimBottom);//设置动画

    }
}

/*
 * Collects the user's painting experience and birthday during the login tagging flow and passes
 * them on through the default EventBus. initData fills a two-column grid with four experience
 * labels and builds a year-month-day picker shown as a dialog. Choosing a label and choosing a
 * date both call setNextBtn, which enables next only when both have been set. A next click copies
 * the two values into the LoginTagBean from the arguments and posts it.
 */
package com.pelleza.huabanapp.login.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.login.ui.adapter.LoginTagPaintingBasisAdapter;
import com.pelleza.huabanapp.model.entity.LoginTagBean;
import com.pelleza.huabanapp.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 绘画基础
public class LoginTagTwoFragment extends me.jessyan.art.base.BaseFragment {

    @BindView(R.id.login_tag_two_next_tv)
    TextView nextTv;

    @BindView(R.id.login_tag_two_painting_basis_rv)
    RecyclerView paintingBasisRV;

    @BindView(R.id.login_tag_two_birthday_select_tv)
    TextView birthdaySelectTV;

    private LoginTagPaintingBasisAdapter adapter;
    private List<String> paintingDateList;
    /**
     * Holds the chosen label's position as a string, not the label text. For example, the third
     * label gives "2". Stays null until a label is tapped.
     */
    private String paintingDateTxt;
    private TimePickerView pvTime;
    private LoginTagBean loginTagBean;

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    @Nullable
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        return null;
    }

    private void setNextBtn() {
        // The birthday counts as chosen once the text view no longer shows the placeholder string.
        // So tapping a label while the date is still unset leaves next disabled.
        if(!TextUtils.isEmpty(paintingDateTxt) && !birthdaySelectTV.getText().equals(getString(R.string.login_tag_two_birthday_select_txt))){
            nextTv.setEnabled(true);
            nextTv.setSelected(true);
        }else {
            nextTv.setEnabled(false);
            nextTv.setSelected(false);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loginTagBean = (LoginTagBean) getArguments().getSerializable("LoginTagBean");
        // The labels are appended to the existing list; the null check only creates the list on
        // first use.
        if(paintingDateList == null){
            paintingDateList = new ArrayList<>();
        }
        // Label order fixes the positions sent on: 0 is the first label and 3 the last.
        paintingDateList.add("0基础");
        paintingDateList.add("1年基础");
        paintingDateList.add("2年基础");
        paintingDateList.add("3年以上");
        paintingBasisRV.setLayoutManager(new GridLayoutManager(mContext,2));
        adapter = new LoginTagPaintingBasisAdapter(mContext,paintingDateList);
        paintingBasisRV.setAdapter(adapter);
        adapter.setOnItemClickListener(new LoginTagPaintingBasisAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                paintingDateTxt = position+"";
                setNextBtn();
                adapter.setItemChecked(position);
            }
        });

        // The picker only writes the formatted date into the text view. That text is what
        // setNextBtn checks and what onClick later sends.
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthdaySelectTV.setText(getTime(date));
                setNextBtn();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling restores the status bar colour that the birthday click made
                        // transparent before showing the picker.
                        StatusBarUtil.setStatusBarColor(getActivity(),getResources().getColor(R.color.app_text_color_fff));
                    }
                }).
                        setLineSpacingMultiplier(2f)
                .build();
        //改变时间选择器屏幕位置
        Dialog mDialog = pvTime.getDialog();
        // In dialog mode, the container is stretched to full width with zero side margins and
        // anchored to the bottom. The window itself is centred, given the slide animation and
        // dimmed to 0.3.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.CENTER);//改成居中
                dialogWindow.setDimAmount(0.3f);//改变窗口灰度
            }
        }
    }

    private String getTime(Date date) {
        // Uses the default locale. Example: a picked date of 7 June 2001 gives "2001-06-07".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_tag_two, container, false);
    }

    @SingleClick
    @OnClick({R.id.login_tag_two_next_tv,R.id.login_tag_two_birthday_select_tv,R.id.login_tag_two_painting_basis_rv})
    public void onClick(View view) {
        // The grid's id is bound too but falls to default, so clicks on the grid view itself do
        // nothing here. Item taps go through the adapter listener instead.
        switch (view.getId()) {
            case R.id.login_tag_two_next_tv://下一步
                loginTagBean.position = 2;
                loginTagBean.style = 10003;
                // The birthday is read back from the text view, so it is sent as the yyyy-MM-dd
                // string.
                loginTagBean.birthdayDate = birthdaySelectTV.getText().toString();
                loginTagBean.paintingDate = paintingDateTxt;
                org.greenrobot.eventbus.EventBus.getDefault().post(loginTagBean);
                break;
            case R.id.login_tag_two_birthday_select_tv:
                // The status bar is made transparent before the dialog appears; the cancel
                // listener sets it back.
                StatusBarUtil.setStatusBarColor(getActivity(),mContext.getResources().getColor(R.color.transparent));
                pvTime.show();
                break;
            default:
                break;
        }
    }
}

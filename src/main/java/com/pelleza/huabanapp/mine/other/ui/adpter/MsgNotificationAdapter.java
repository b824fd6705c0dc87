/*
 * Shows notification rows with a send time and a message body whose text after the first colon
 * becomes a tappable span. The Activity given to the constructor is kept and handed to each span.
 * A tap copies that tail to the clipboard through Tools.copy and shows a toast. An empty body
 * leaves the content view blank.
 */
package com.pelleza.huabanapp.mine.other.ui.adpter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.model.entity.MsgNotificationBean;
import com.pelleza.huabanapp.utils.ToastUtil;
import com.pelleza.huabanapp.utils.Tools;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

public class MsgNotificationAdapter extends BaseQuickAdapter<MsgNotificationBean, BaseViewHolder> {

    /**
     * Held so each span can copy and toast against the screen that owns the list.
     */
    private Activity mActivity;

    public MsgNotificationAdapter(Activity activity) {
        super(R.layout.item_msg_notification);
        this.mActivity = activity;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MsgNotificationBean item) {
        // A null or empty send time is shown as "".
        baseViewHolder.setText(R.id.item_msg_notification_date_tv, TextUtils.isEmpty(item.getSendTime()) ? "" : item.getSendTime());
        if (!TextUtils.isEmpty(item.getSendContext())) {
            //冒号之后的内容可点击复制
            SpannableString sp = new SpannableString(item.getSendContext());
            // The tail starts just after the first ASCII colon: for "ID:abc123" the colon is at
            // index 2, so the text copied is "abc123"; with no colon, indexOf gives -1 and the
            // whole body is copied.
            String copyText = item.getSendContext().substring(item.getSendContext().indexOf(":") + 1, item.getSendContext().length());
            // The span covers the same range as copyText, so the colored clickable part is exactly
            // what gets copied.
            sp.setSpan(new SendContextClickableSpan(mActivity, copyText), item.getSendContext().indexOf(":") + 1, item.getSendContext().length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView tv = baseViewHolder.getView(R.id.item_msg_notification_content_tv);
            tv.setText(sp);
            // A transparent highlight keeps the row from flashing a background colour when the
            // span is pressed.
            tv.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
            // ClickableSpan only receives clicks when the TextView uses LinkMovementMethod.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            baseViewHolder.setText(R.id.item_msg_notification_content_tv, "");
        }
    }

    /**
     * Kept as an inner, non-static class so updateDrawState can reach the adapter's getContext()
     * for the colour resource.
     */
    private class SendContextClickableSpan extends ClickableSpan {
        private Activity mActivity;
        private String mCopy;

        public SendContextClickableSpan(Activity activity, String copy) {
            this.mActivity = activity;
            this.mCopy = copy;
        }

        @Override
        public void onClick(@NonNull View widget) {
            //点击事件
            Tools.copy(mActivity,mCopy);
            ToastUtil.showToast(mActivity,"老师微信号复制成功");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getContext().getResources().getColor(R.color.app_bg_color_4a90e2));   //设置文字颜色
            ds.setUnderlineText(false);      //去掉下划线
        }
    }
}

/*
 * Bridges a page's JavaScript to native actions: scripts call the @JavascriptInterface methods to
 * log clicks, open a share board, fetch and share an invite poster, or open the comment list.
 * Every share path casts the stored context to Activity, so this object must be built with an
 * Activity. Each share board shows WeChat and WeChat Moments plus one custom button, and its click
 * callback compares the clicked entry's label with that button's label to choose between the
 * custom action and a platform share. CustomShareListener reports each platform share's outcome.
 * Poster sharing first loads data from the server, then builds the bitmap and opens the board on
 * the main thread.
 */
package com.pelleza.huabanapp.webview.x5web.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.app.config.GlobalConfiguration;
import com.pelleza.huabanapp.course.ui.activity.CommentListActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.api.service.ApiService;
import com.pelleza.huabanapp.model.entity.ShareH5Bean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.BitmapMergeUtils;
import com.pelleza.huabanapp.utils.DonwloadSaveImg;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import me.jessyan.art.integration.AppManager;
import me.jessyan.art.utils.LogUtils;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class CommonJavascriptInterface {

    /**
     * Used as a plain Context for toasts, the clipboard and intents, and cast to Activity wherever
     * a ShareAction is built.
     */
    private Context context;


    public CommonJavascriptInterface(Context context) {
        this.context = context;
    }

    /**
     * The no-argument and one-argument variants only log, so a page can use them to check that the
     * bridge is reachable.
     */
    @JavascriptInterface
    public void startFunction() {
        Log.e("startFunction", "----无参");
    }

    @JavascriptInterface
    public void startFunction(String text) {
        Log.e("startFunction", "----有参" + text);

    }

    /**
     * Logs only when both values are non-empty; null or empty input from the page is ignored
     * without any message.
     */
    @JavascriptInterface
    public void textClick(String type, String item_pk) {
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(item_pk)) {
            Log.e("textClick", "----点击了文字");
            Log.e("type", type);
            Log.e("item_pk", item_pk);
        }
    }

    @JavascriptInterface
    public void imageClick(String src) {
        Log.e("imageClick", "----点击了图片");
        Log.e("src", src);

    }

    /**
     * WebView calls bridge methods off the main thread, so the share board is built and opened
     * inside runOnUiThread. The custom copy-link button copies webpageUrl to the clipboard and
     * shows a toast. Choosing WeChat or Moments shares a web card with the given title and
     * description and the launcher icon as its thumbnail.
     */
    @JavascriptInterface
    public void reportShare(final String webpageUrl, final String title, final String description) {

        Timber.tag("wlx").d(String.format("webpageUrl %s title %s description %s", webpageUrl, title, description));
        ((Activity) context).runOnUiThread(() -> new ShareAction((Activity) context)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(final SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The custom button is recognised only by its label, so this text must
                        // stay identical to the label passed to addButton above.
                        if (snsPlatform.mShowWord.equals("复制链接")) {
                            Tools.copy(context, webpageUrl);
                            Toast.makeText(context, " 复制到粘贴板成功", Toast.LENGTH_SHORT).show();
                        } else {

                            UMWeb web = new UMWeb(webpageUrl);
                            web.setTitle(title);//标题
                            web.setThumb(new UMImage(context, R.drawable.ic_launcher));  //缩略图
                            web.setDescription(description);//描述
                            new ShareAction((Activity) context)
                                    .withMedia(web)
                                    .setPlatform(share_media)
                                    .setCallback(new CustomShareListener(context))
                                    .share();

                        }
                    }
                }).open());
    }

    /**
     * Behaves the same as reportShare; here the copy branch returns early instead of using an else
     * block.
     */
    @JavascriptInterface
    public void onShare(final String webpageUrl, final String title, final String description) {

        Timber.tag("wlx").d(String.format("webpageUrl %s title %s description %s", webpageUrl, title, description));

        ((Activity) context).runOnUiThread(() -> new ShareAction((Activity) context)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(final SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (snsPlatform.mShowWord.equals("复制链接")) {
                            Tools.copy(context, webpageUrl);
                            Toast.makeText(context, " 复制到粘贴板成功", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        UMWeb web = new UMWeb(webpageUrl);
                        web.setTitle(title);//标题
                        web.setThumb(new UMImage(context, R.drawable.ic_launcher));  //缩略图
                        web.setDescription(description);//描述
                        new ShareAction((Activity) context)
                                .withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(new CustomShareListener(context))
                                .share();
                    }
                }).open());
    }

    @JavascriptInterface
    public void shareH5Bean(String webUrl, String posterUrl) {

        String userId = GsonUtil.getUserInfoId(context);
        // The user id is fetched before the request is built. The request runs on the io
        // scheduler, and its results are observed on the main thread, so the private shareH5Bean
        // can open the share board directly.
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context).repositoryManager().createRetrofitService(ApiService.class).getShare(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<ShareH5Bean>>(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<ShareH5Bean> shareH5BeanBaseResponse) {
                        // A retcode of 0 means success. Any other code is passed with the server
                        // message to serviceException and returns, so no poster is built.
                        if (shareH5BeanBaseResponse.getRetcode() != 0) {
                            serviceException(shareH5BeanBaseResponse.getRetcode(), shareH5BeanBaseResponse.getMsg());
                            return;
                        }
                        shareH5Bean(shareH5BeanBaseResponse.getData());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * The image and avatar paths are relative to the server, so both are prefixed with
     * GlobalConfiguration.server(). The share url and the nickname caption are passed unchanged.
     * This method runs from onNext on the main thread, and one bitmap serves both the save button
     * and platform shares.
     */
    private void shareH5Bean(ShareH5Bean data) {
        Bitmap bitmap = BitmapMergeUtils.getShareBitmap(context, GlobalConfiguration.server() + data.getImg(), data.getUrl(), GlobalConfiguration.server() + data.getUserInfo().getUserImage(), data.getUserInfo().getUserNickName() + "邀请你一起来画画");
        new ShareAction((Activity) context)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("保存图片", "保存图片", "share_save", "share_save")
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    // The save-image button writes the bitmap through DonwloadSaveImg. Any other
                    // entry shares the bitmap itself as an image, with the launcher icon as its
                    // thumbnail.
                    if (snsPlatform.mShowWord.equals("保存图片")) {
                        DonwloadSaveImg.donwloadImg(context, bitmap);
                    } else {

                        UMImage image = new UMImage(context, bitmap);
                        image.setThumb(new UMImage(context, R.drawable.ic_launcher));  //缩略图
                        new ShareAction((Activity) context)
                                .withMedia(image)
                                .setPlatform(share_media)
                                .setCallback(new CustomShareListener(context))
                                .share();

                    }
                }).open();
    }

    /**
     * Holds the context only through a weak reference, so a pending share callback does not keep
     * the Activity reachable. Success and cancel each show a toast, and errors are only logged
     * with the platform name.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<Context> mActivity;

        private CustomShareListener(Context activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(), " 分享成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.debugInfo(platform.toString(), t.toString());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(), " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * The page passes both ids as ints, and they go to the comment list screen as int extras. The
     * launch is handed to AppManager instead of being made on the stored context.
     */
    @JavascriptInterface
    public void startCommentActivity(int merchandiseId, int messageType) {

        Timber.tag("wlx").d("merchandiseId:"+merchandiseId + "   messageType:"+messageType);
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra("merchandiseId", merchandiseId);
        intent.putExtra("messageType", messageType);
        AppManager.getAppManager().startActivity(intent);
    }

}

/*
 * Drives the login flow: it checks input, calls LoginRepository on the IO scheduler and reports
 * back on the main thread to whichever view was the Message's target. Each request shows a loading
 * indicator when subscribed and hides it when done, and hands its subscription to addDispose. On a
 * non-zero retcode, the code request, the login and the profile save pass code and message to
 * serviceException, while the two list fetches just stop. Requesting a code also starts a
 * countdown on the code button. A successful login stores the user and session, then opens
 * LoginTagActivity or MainActivity by flag; saving the profile form uploads it and moves on to
 * MainActivity.
 */
package com.pelleza.huabanapp.login.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.login.contract.LoginContract;
import com.pelleza.huabanapp.login.ui.activity.LoginActivity;
import com.pelleza.huabanapp.login.ui.activity.LoginTagActivity;
import com.pelleza.huabanapp.main.ui.activity.MainActivity;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.LoginRepository;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.model.entity.LoginTagBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;
import com.pelleza.huabanapp.utils.GsonUtil;
import com.pelleza.huabanapp.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.integration.AppManager;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginRepository> {
    /**
     * Given to every BaseErrorHandleSubscriber below, which receives the errors of its request.
     */
    private RxErrorHandler mRxErrorHandler;
    /**
     * Used for colours, strings and stored values, so none of this needs the calling Activity.
     */
    private Application mApplication;
    /**
     * Countdown length in seconds; setCode shows count down to 0, so it takes count + 1 ticks.
     */
    private int count = 60;

    public LoginPresenter(AppComponent component) {
        // The repository becomes mModel, which every request below calls.
        super(component.repositoryManager().createRepository(LoginRepository.class));
        this.mRxErrorHandler = component.rxErrorHandler();
        this.mApplication = component.application();
    }

    /**
     * Splits ids on commas, drops repeats through a HashSet and joins the rest with commas. Order
     * is not kept, since HashSet iteration order is unspecified: "3,1,3" yields the ids 3 and 1 in
     * either order, e.g. "1,3". A null ids throws NullPointerException at split.
     */
    private String deduplication(String ids) {
        Set set = new HashSet();
        StringBuffer result = new StringBuffer();
        String[] idArray = ids.split(",");
        for (String id : idArray) {
            set.add(id);
        }
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            result.append(iterator.next());
            result.append(",");
        }
        // Cuts the comma appended after the last id.
        return result.toString().substring(0, result.toString().length() - 1);
    }

    /**
     * 设置登录倒计时
     */
    private void setCode(TextView ivCode) {
        // interval emits 0, 1, 2 and so on once a second, starting at once; take(count + 1) keeps
        // 61 ticks and map turns tick t into count - t, so the label reads 60, 59, down to 0
        // before onComplete runs.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long tick) throws Exception {
                        return count - tick;
                    }
                })
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The button is disabled when the timer is subscribed, so taps on it do
                        // not reach onClick until onComplete enables it again.
                        ivCode.setEnabled(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long secondsLeft) {
                            // Each tick greys the text and shows the seconds left.
                            ivCode.setTextColor(mApplication.getResources().getColor(R.color.app_text_color_9b9b9b));
                            ivCode.setText(secondsLeft + "秒后获取");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                            // After the 0 tick the button is enabled and clickable again, with its
                            // normal colour and label.
                            ivCode.setEnabled(true);
                            ivCode.setClickable(true);
                            ivCode.setTextColor(mApplication.getResources().getColor(R.color.app_text_color_333));
                            ivCode.setText(mApplication.getResources().getString(R.string.login_get_code));
                    }

                });
    }

    /**
     * 获取动物到喜欢
     */
    public void getAnimal(Message msg) {
        // The message target must implement LoginTagThree, or this cast throws ClassCastException.
        LoginContract.LoginTagThree loginTag = (LoginContract.LoginTagThree) msg.getTarget();
        // Requests the list with argument "0"; getAnimation is the same pipeline with "1" and a
        // LoginTagFour target.
        mModel.findHomeFavourite("0")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> {
                    // This doOnSubscribe runs on the main thread because of the
                    // subscribeOn(mainThread) below it, so showLoading can touch the UI while the
                    // request itself runs on the IO scheduler chosen above.
                    addDispose(disposable);
                    loginTag.showLoading("获取中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> loginTag.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<AnimationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<AnimationBean>> homeFavouriteBeanBaseEntity) {
                        loginTag.hideLoading();
                        // Only retcode 0 reaches the view, as a message with what 1 and the list
                        // in obj; other codes only hide the loading indicator.
                        if (homeFavouriteBeanBaseEntity.getRetcode() == 0) {
                            msg.what = 1;
                            msg.obj = homeFavouriteBeanBaseEntity.getData();
                            loginTag.handleMessage(msg);
                        }
                    }
                });
    }
    public void getAnimation(Message msg) {
        // The target here must implement LoginTagFour.
        LoginContract.LoginTagFour loginTag = (LoginContract.LoginTagFour) msg.getTarget();
        // Argument "1" selects the second list; the rest follows getAnimal.
        mModel.findHomeFavourite("1")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> {
                    addDispose(disposable);
                    loginTag.showLoading("获取中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> loginTag.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<List<AnimationBean>>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<AnimationBean>> homeFavouriteBeanBaseEntity) {
                        loginTag.hideLoading();
                        if (homeFavouriteBeanBaseEntity.getRetcode() == 0) {
                            msg.what = 1;
                            msg.obj = homeFavouriteBeanBaseEntity.getData();
                            loginTag.handleMessage(msg);
                        }
                    }
                });
    }
    /**
     * 获取登录验证码
     */
    public void getLoginCode(String mobile, Message msg) {
        LoginContract.View loginView = (LoginContract.View) msg.getTarget();
        // An invalid number only shows a message: no countdown and no request.
        if (!Tools.isMobile(mobile)) {
            loginView.showMessage("请输入正确的手机号");
        } else {
            // The countdown starts before the request is sent and whatever its outcome.
            setCode(loginView.getLoginCode());
            // RetryWithDelay resubscribes a failed request up to 3 times, 2 seconds apart, before
            // the error reaches the subscriber.
            mModel.getLoginCode(mobile)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe((Disposable disposable) -> {
                        addDispose(disposable);
                        loginView.showLoading("请求中...");
                    })
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doFinally(() -> loginView.hideLoading())
                    .subscribe(new BaseErrorHandleSubscriber<BaseResponse<String>>(mRxErrorHandler) {
                        @Override
                        public void onNext(BaseResponse<String> loginCodeBeanBaseResponse) {
                            loginView.hideLoading();
                            // Non-zero retcodes go to serviceException with the server's code and
                            // message.
                            if (loginCodeBeanBaseResponse.getRetcode() == 0) {
                                loginView.showMessage("获取验证码成功");
                            } else {
                                serviceException(loginCodeBeanBaseResponse.getRetcode(), loginCodeBeanBaseResponse.getMsg());
                            }
                        }
                    });

        }
    }

    /**
     * 用户登录
     */
    public void login(String mobile, String code, Message msg) {
        LoginContract.View loginView = (LoginContract.View) msg.getTarget();

        // Checks run in order, phone format first, then a non-empty code; the first failure shows
        // its message and returns without a request.
        if (!Tools.isMobile(mobile)) {
            loginView.showMessage("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            loginView.showMessage("请输入验证码");
            return;
        }
        mModel.login(mobile, code, "0")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> {
                    addDispose(disposable);
                    loginView.showLoading("请求中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> loginView.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<UserInfoBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> userInfoBeanBaseEntity) {
                        loginView.hideLoading();
                        if (userInfoBeanBaseEntity.getRetcode() == 0) {
                            // On success the user info is saved, userTeacherStudent is set to 0
                            // and the session id is stored, all before navigation starts.
                            GsonUtil.saveUserInfo(mApplication, userInfoBeanBaseEntity.getData());
                            me.jessyan.art.utils.DataHelper.setIntergerSF(mApplication, "userTeacherStudent", 0);
                            me.jessyan.art.utils.DataHelper.setStringSF(mApplication, "jsessionid", userInfoBeanBaseEntity.getData().getJsessionid());
                            // Flag 0 opens LoginTagActivity and flag 1 MainActivity; any other
                            // flag opens nothing, and LoginActivity is closed in every success
                            // case.
                            if (userInfoBeanBaseEntity.getData().getFlag() == 0) {
                                AppManager.getAppManager().startActivity(LoginTagActivity.class);
                            } else if (userInfoBeanBaseEntity.getData().getFlag() == 1) {
                                AppManager.getAppManager().startActivity(MainActivity.class);
                            }
                            AppManager.getAppManager().killActivity(LoginActivity.class);
                        } else {
                            serviceException(userInfoBeanBaseEntity.getRetcode(), userInfoBeanBaseEntity.getMsg());
                        }
                    }
                });
    }

    /**
     * 保存用户属性
     */
    public void saveUserInfo(LoginTagBean loginTagBean, Message msg) {
        // The target must be a LoginTag and, for the cast to Context further down, also a Context.
        LoginContract.LoginTag loginTag = (LoginContract.LoginTag) msg.getTarget();
        String datestr = loginTagBean.getBirthdayDate();
        // Fields come straight from loginTagBean; likes joins the two selections with a comma and
        // deduplicates them, so "1,2" and "2,5" send the three ids 1, 2 and 5 in set order.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("userNickName", loginTagBean.getName())
                .addFormDataPart("userBabyGender", loginTagBean.getSex())
                .addFormDataPart("birthday", datestr)
                .addFormDataPart("userBabyGender", loginTagBean.getSex())
                .addFormDataPart("userPaintingBasis", loginTagBean.getPaintingDate() + "")
                .addFormDataPart("likes", deduplication(loginTagBean.getAnimation() + "," + loginTagBean.getAnimatial()));
        // Reads the path stored under UserInfoHeadTemp; a null value becomes an empty path instead
        // of throwing.
        File file = new File(java.util.Objects.toString(me.jessyan.art.utils.DataHelper.getStringSF((Context) loginTag, "UserInfoHeadTemp"), ""));
        // The photo part is added only if that file exists, so the form is also sent without a
        // picture.
        if (file.exists()) {
            MediaType mediaType = MediaType.parse("multipart/form-data;charset=UTF-8");
            RequestBody requestFile = RequestBody.create(mediaType, file);
            builder.addFormDataPart("photoUrl", file.getName(), requestFile);
        }
        mModel.updateUserInfo(builder.build())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> {
                    addDispose(disposable);
                    loginTag.showLoading("提交中...");
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(() -> loginTag.hideLoading())
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse userInfoBeanBaseEntity) {
                        loginTag.hideLoading();
                        // A non-zero retcode goes to serviceException and leaves the user on the
                        // current screen.
                        if (userInfoBeanBaseEntity.getRetcode() != 0) {
                            serviceException(userInfoBeanBaseEntity.getRetcode(), userInfoBeanBaseEntity.getMsg());
                            return;
                        }
                        // On success both login screens are closed before MainActivity is opened.
                        AppManager.getAppManager().killActivity(LoginTagActivity.class);
                        AppManager.getAppManager().killActivity(LoginActivity.class);
                        AppManager.getAppManager().startActivity(MainActivity.class);
                    }
                });
    }
}

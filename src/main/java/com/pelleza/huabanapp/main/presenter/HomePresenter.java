/*
 * Loads the home page, reshapes it into a flat list of section headers and course packages, and
 * hands that list to a recycler adapter and the banners to the home view. requestData takes its
 * target view from the Message and fetches through the repository. It rebuilds the response inside
 * flatMap and retries the whole chain on error. On success the adapter and view are filled, then
 * the target is signalled with what 0; an error sends the same signal through doOnError. Each
 * subscription is passed to addDispose.
 */
package com.pelleza.huabanapp.main.presenter;

import android.app.Application;

import com.pelleza.huabanapp.main.contract.MainContract;
import com.pelleza.huabanapp.main.ui.adpter.HomeAdpter;
import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.MainReponsitory;
import com.pelleza.huabanapp.model.entity.BannerBean;
import com.pelleza.huabanapp.model.entity.CourseBean;
import com.pelleza.huabanapp.model.entity.HomeBean;
import com.pelleza.huabanapp.model.entity.HomeMergeBean;
import com.pelleza.huabanapp.model.entity.HomePackageEntity;
import com.pelleza.huabanapp.model.rxhandler.BaseErrorHandleSubscriber;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import me.jessyan.art.di.component.AppComponent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class HomePresenter extends BasePresenter<MainReponsitory> {

    /**
     * Passed to every BaseErrorHandleSubscriber so stream errors go through the shared handler.
     */
    private RxErrorHandler mRxErrorHandler;
    private Application mApplication;
    /**
     * Receives the merged section list on each successful load; the home view itself only gets
     * banners.
     */
    private HomeAdpter mHomeAdpter;

    public HomePresenter(AppComponent appComponent, HomeAdpter homeAdpter) {
        // The MainReponsitory built here is the mModel that requestData calls requestHome on.
        super(appComponent.repositoryManager().createRepository(MainReponsitory.class));
        this.mRxErrorHandler = appComponent.rxErrorHandler();
        this.mApplication = appComponent.application();
        this.mHomeAdpter = homeAdpter;
    }


    /**
     * msg must target a MainContract.HomeView, or the cast on the next line throws
     * ClassCastException; the same Message is used again later to report completion.
     */
    public void requestData(Message msg) {
        MainContract.HomeView view = ((MainContract.HomeView) msg.getTarget());
        mModel.requestHome()
                .flatMap(new Function<BaseResponse<HomeBean>, ObservableSource<BaseResponse<HomeMergeBean>>>() {
                    @Override
                    public ObservableSource<BaseResponse<HomeMergeBean>> apply(BaseResponse<HomeBean> homeBeanBaseResponse) throws Exception {
                        BaseResponse<HomeMergeBean> mergeBeanBaseResponse = new BaseResponse<>();
                        HomeMergeBean data = new HomeMergeBean();

                        try {
                            mergeBeanBaseResponse.setRetcode(homeBeanBaseResponse.getRetcode());
                            mergeBeanBaseResponse.setMsg(homeBeanBaseResponse.getMsg());
                            // The merge order is fixed: test header, test package, system header,
                            // system package, short-term package. That gives at most five entries,
                            // and an empty section contributes none.
                            List<HomePackageEntity> merge = new ArrayList<>();
                            List<BannerBean> banners = new ArrayList<>();
                            // A null data object or a null test list throws here and lands in the
                            // catch block.
                            if (!homeBeanBaseResponse.getData().getTestClass().isEmpty()) {
                                merge.add(new HomePackageEntity("体验课"));

                                String classStartDate = homeBeanBaseResponse.getData().getTestClassStartTime();
                                // The start time is read by position as yyyy-MM-dd: characters 5-6
                                // are the month and 8-9 the day, with leading zeros kept. A string
                                // shorter than ten characters throws
                                // StringIndexOutOfBoundsException and goes to the catch.
                                String month = classStartDate.substring(5, 7);
                                String day = classStartDate.substring(8, 10);

                                // get(0) returns the list's own element, so renaming it also
                                // renames the first test course inside the list.
                                CourseBean defTestCourse = homeBeanBaseResponse.getData().getTestClass().get(0);
                                defTestCourse.setClassName("画伴儿体验课");

                                // Every test course gets the same label, taken from the
                                // section-wide start time rather than per course.
                                for (CourseBean testCourse : homeBeanBaseResponse.getData().getTestClass()) {
                                    testCourse.setClassStartDate(month + "月" + day + "日");
                                }


                                merge.add(new HomePackageEntity(defTestCourse, homeBeanBaseResponse.getData().getTestClass()));
                            }

                            if (!homeBeanBaseResponse.getData().getSystemClass().isEmpty()) {
                                merge.add(new HomePackageEntity("系统课"));
                                // The same positional parse as the test section, applied to the
                                // system section's own start time.
                                String systemClassStartDate = homeBeanBaseResponse.getData().getSystemClassStartTime();
                                String month = systemClassStartDate.substring(5, 7);
                                String day = systemClassStartDate.substring(8, 10);
                                // Dates are written before the copies below are made, so
                                // oldCourse, shortCourse and shortData all carry the formatted
                                // label.
                                for (CourseBean systemCourse : homeBeanBaseResponse.getData().getSystemClass()) {
                                    systemCourse.setClassStartDate(month + "月" + day + "日");
                                }

                                CourseBean defSystemCourse = homeBeanBaseResponse.getData().getSystemClass().get(0);
                                // This is a copy of the first system course, renamed and given a
                                // trailing 0, so the original list item keeps its own name.
                                CourseBean oldCourse = new CourseBean(defSystemCourse.getId(), "画伴儿系统课"
                                        , defSystemCourse.getClassPhase(), defSystemCourse.getClassBrief(), defSystemCourse.getClassType(),
                                        defSystemCourse.getClassImgUrl(), defSystemCourse.getClassContent(), defSystemCourse.getClassTeacherId(),
                                        defSystemCourse.getClassPrice(), defSystemCourse.getClassDiscountPrice(), defSystemCourse.getClassSales(),
                                        defSystemCourse.getClassStartDate(), defSystemCourse.getClassVedioIds(), defSystemCourse.getClassGift(),
                                        defSystemCourse.getCreateTime(), defSystemCourse.getTitle(), defSystemCourse.getAvgScore(),
                                        defSystemCourse.getCommentSum(), defSystemCourse.getCommentList(), 0);


                                CourseBean defShortCourse = homeBeanBaseResponse.getData().getSystemClass().get(0);
                                // The same copy with both prices scaled by 0.66 and cut to an
                                // integer by intValue, plus a trailing 1. For example, 199 becomes
                                // 131.34 and then 131. String.valueOf(0.66) gives "0.66", so the
                                // factor is exact. A null price throws NullPointerException into
                                // the catch.
                                CourseBean shortCourse = new CourseBean(defShortCourse.getId(), "画伴儿短期系统课"
                                        , defShortCourse.getClassPhase(), defShortCourse.getClassBrief(), defShortCourse.getClassType(),
                                        defShortCourse.getClassImgUrl(), defShortCourse.getClassContent(), defShortCourse.getClassTeacherId(),
                                        new BigDecimal(String.valueOf(defShortCourse.getClassPrice().multiply(new BigDecimal(String.valueOf(0.66))).intValue())),
                                        new BigDecimal(String.valueOf(defShortCourse.getClassDiscountPrice().multiply(new BigDecimal(String.valueOf(0.66))).intValue())),
                                        defShortCourse.getClassSales(),
                                        defShortCourse.getClassStartDate(), defShortCourse.getClassVedioIds(), defShortCourse.getClassGift(),
                                        defShortCourse.getCreateTime(), defShortCourse.getTitle(), defShortCourse.getAvgScore(),
                                        defShortCourse.getCommentSum(), defShortCourse.getCommentList(), 1);

                                merge.add(new HomePackageEntity(oldCourse, homeBeanBaseResponse.getData().getSystemClass()));

                                // The short-term list holds fresh copies of every system course,
                                // with the same 0.66 truncation and trailing 1, each keeping its
                                // own name; the system list itself is unchanged.
                                List<CourseBean> shortData = new ArrayList<>();
                                for (CourseBean systemCourse : homeBeanBaseResponse.getData().getSystemClass()) {
                                    CourseBean courseBean = new CourseBean(systemCourse.getId(), systemCourse.getClassName()
                                            , systemCourse.getClassPhase(), systemCourse.getClassBrief(), systemCourse.getClassType(),
                                            systemCourse.getClassImgUrl(), systemCourse.getClassContent(), systemCourse.getClassTeacherId(),
                                            new BigDecimal(String.valueOf(systemCourse.getClassPrice().multiply(new BigDecimal(String.valueOf(0.66))).intValue())),
                                            new BigDecimal(String.valueOf(systemCourse.getClassDiscountPrice().multiply(new BigDecimal(String.valueOf(0.66))).intValue())),
                                            systemCourse.getClassSales(), systemCourse.getClassStartDate(), systemCourse.getClassVedioIds(), systemCourse.getClassGift(),
                                            systemCourse.getCreateTime(), systemCourse.getTitle(), systemCourse.getAvgScore(),
                                            systemCourse.getCommentSum(), systemCourse.getCommentList(), 1);
                                    shortData.add(courseBean);
                                }

                                merge.add(new HomePackageEntity(shortCourse, shortData));
                            }

                            // addAll throws on a null banner list, so missing banners fail the
                            // whole merge even when the courses parsed.
                            banners.addAll(homeBeanBaseResponse.getData().getBanners());

                            data.setBanners(banners);
                            data.setMerge(merge);
                            mergeBeanBaseResponse.setData(data);
                            return Observable.just(mergeBeanBaseResponse);
                        } catch (Exception e) {
                            if (homeBeanBaseResponse.getRetcode() == 0) {
                                return Observable.error(e);// 成功码但数据不全, 无法合并: 按请求失败处理
                            }
                            // With a non-zero retcode the data is not used; only retcode and msg
                            // are passed on, and onNext sends them to serviceException.
                            mergeBeanBaseResponse.setRetcode(homeBeanBaseResponse.getRetcode());
                            mergeBeanBaseResponse.setMsg(homeBeanBaseResponse.getMsg());
                            return Observable.just(mergeBeanBaseResponse);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // This runs on the main thread because of the later subscribeOn(mainThread),
                    // while the request stays on io because the subscribeOn nearest the source
                    // wins. RetryWithDelay(3, 2) resubscribes everything above it, including
                    // flatMap, so a retcode-0 merge failure is retried as well.
                    addDispose(disposable);
                })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {// 请求失败也结束下拉刷新
                    // Reached only once retryWhen gives up, since it sits upstream; the error then
                    // goes on to the subscriber.
                    msg.what = 0;
                    msg.handleMessageToTargetUnrecycle();
                })
                .subscribe(new BaseErrorHandleSubscriber<BaseResponse<HomeMergeBean>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<HomeMergeBean> mergeBeanBaseResponse) {
                        // Only retcode 0 carries merged data; the catch path produces a non-zero
                        // response with no data, which takes the else branch.
                        if (0 == mergeBeanBaseResponse.getRetcode()) {
                            //此处嵌套第二层 多类型布局
                            mHomeAdpter.setNewInstance(mergeBeanBaseResponse.getData().getMerge());
                            view.setData(mergeBeanBaseResponse.getData().getBanners());
                            // This is the same what value as the error path, so the target ends
                            // its refresh with one case for both.
                            msg.what = 0;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            // No message is sent to the target on this branch.
                            serviceException(mergeBeanBaseResponse.getRetcode(), mergeBeanBaseResponse.getMsg());
                        }
                    }
                });

    }
}

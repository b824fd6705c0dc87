/*
 * Declares the app's HTTP calls as a Retrofit interface: each method names an endpoint path from
 * API, says how its arguments are sent, and gives the type the reply is converted into. Query
 * arguments go into the URL, Field values go into a form-encoded body, and Body or Part arguments
 * are sent as the given request body or multipart part. Every call returns an RxJava Observable,
 * so nothing is sent until a caller subscribes. Every reply except getTeacherLiveAddress's is
 * wrapped in BaseResponse, and some carry paged data in PageListBean.
 */
package com.pelleza.huabanapp.model.api.service;

import com.pelleza.huabanapp.model.BaseResponse;
import com.pelleza.huabanapp.model.PageListBean;
import com.pelleza.huabanapp.model.api.API;
import com.pelleza.huabanapp.model.entity.AddressBean;
import com.pelleza.huabanapp.model.entity.AnimationBean;
import com.pelleza.huabanapp.model.entity.ArtGalleryBean;
import com.pelleza.huabanapp.model.entity.ClassTableBean;
import com.pelleza.huabanapp.model.entity.CommentContentBean;
import com.pelleza.huabanapp.model.entity.ConsultationKvBean;
import com.pelleza.huabanapp.model.entity.CreateOrderBean;
import com.pelleza.huabanapp.model.entity.GameNodeBean;
import com.pelleza.huabanapp.model.entity.HomeBean;
import com.pelleza.huabanapp.model.entity.LogisticsBean;
import com.pelleza.huabanapp.model.entity.LsnCourseBean;
import com.pelleza.huabanapp.model.entity.LsnDetailBean;
import com.pelleza.huabanapp.model.entity.LsnDetailSubsectionDean;
import com.pelleza.huabanapp.model.entity.MineOrderBean;
import com.pelleza.huabanapp.model.entity.MsgNotificationBean;
import com.pelleza.huabanapp.model.entity.PayResultBean;
import com.pelleza.huabanapp.model.entity.PresentationBean;
import com.pelleza.huabanapp.model.entity.ShareH5Bean;
import com.pelleza.huabanapp.model.entity.StudyPlanBean;
import com.pelleza.huabanapp.model.entity.TeacherEvaluateBean;
import com.pelleza.huabanapp.model.entity.TeacherInfoBean;
import com.pelleza.huabanapp.model.entity.TeacherLiveBean;
import com.pelleza.huabanapp.model.entity.UpdateBean;
import com.pelleza.huabanapp.model.entity.UploadBean;
import com.pelleza.huabanapp.model.entity.UserInfoBean;
import com.pelleza.huabanapp.model.entity.VideoNodeBean;
import com.pelleza.huabanapp.model.entity.WxBean;
import com.pelleza.huabanapp.model.entity.XiangkuangBean;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime; because the methods return io.reactivex
 * Observable, the Retrofit instance needs an RxJava 2 call adapter factory registered.
 */
public interface ApiService {

    //获取登录验证码
    @GET(API.SEND_VERIFY_CODE)
    Observable<BaseResponse<String>> getLoginCode(@Query("phoneNum")String phoneNum);

    //登录
    @GET(API.TO_LOGIN_BY_CODE)
    Observable<BaseResponse<UserInfoBean>> login(@Query("loginName") String userMobile, @Query("loginValue") String loginValue, @Query("userType") String userType);

    //老师登录
    @FormUrlEncoded
    @POST(API.LOGIN_TEACHER)
    Observable<BaseResponse<UserInfoBean>> login_teacher(@Field("loginName") String userMobile, @Field("loginValue") String loginValue, @Field("userType") String userType);

    //请求主页数据
    @GET(API.REQUEST_HOME)
    Observable<BaseResponse<HomeBean>> requestHome();

    /**
     * 请求课程安排的表中的课程列表
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST(API.GETCLASSTABLE)
    Observable<BaseResponse<ClassTableBean>> getClassTable(@Field("userId") String userId);

    /**
     * 根据用户当前进度计算返回当前应该具体上的课时间
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST(API.GETCLASSPLANB)
    Observable<BaseResponse<LsnCourseBean>> getClassPlanB(@Field("userId") String userId);

    /**
     * Sends the same userId form field and expects the same LsnCourseBean as getClassPlanB, but
     * targets the deprecated GETCLASSPLAN path.
     */
    @FormUrlEncoded
    @POST(API.GETCLASSPLAN)
    Observable<BaseResponse<LsnCourseBean>> getClassPlan(@Field("userId") String userId);

    //请求课音表详情
    @FormUrlEncoded
    @POST(API.REQUEST_LSN_DETAIL)
    Observable<BaseResponse<LsnDetailBean>> lsnDetail(@Field("vedioPhase") String vedioPhase, @Field("vedioMonth") String vedioMonth, @Field("vedioWeek") String vedioWeek, @Field("classId") String classId, @Field("userId") String userId);

    //保存评论
    @FormUrlEncoded
    @POST(API.SAVECOMMENT)
    Observable<BaseResponse> saveComment(@Field("userId") String userId, @Field("userName") String userName, @Field("userCommentContext") String userCommentContext, @Field("commentTargetId") long commentTargetId, @Field("messageType") int messageType, @Field("commentLevel") String commentLevel);

    //获取订单列表
    @FormUrlEncoded
    @POST(API.GETORDERLIST)
    Observable<BaseResponse<List<MineOrderBean>>> getOrderList(@Field("userId") String useId, @Field("page") int page);

    //获取订单信息
    @FormUrlEncoded
    @POST(API.GETORDERDETAIL)
    Observable<BaseResponse<MineOrderBean>> getOrderDetail(@Field("orderId") String orderId);

    //请求物流信息
    @GET(API.GETTRANSPORT)
    Observable<BaseResponse<List<LogisticsBean>>> requestData(@Query("limit")int limit, @Query("offset")int offset,@Query("userId") String userId);

    //创建订单
    @FormUrlEncoded
    @POST(API.CREATEORDER)
    Observable<BaseResponse<CreateOrderBean>> createOrder(@Field("orderAmountPrice") BigDecimal orderAmountPrice, @Field("orderActuallyPrice") BigDecimal orderActuallyPrice, @Field("orderRemark") String orderRemark,
                                   @Field("classId") String classId, @Field("classTitle") String classTitle, @Field("classPrice") BigDecimal classPrice,
                                   @Field("classImg") String classImg, @Field("classStartDate") String classStartDate,
                                   @Field("userAddressId") String userAddressId, @Field("userId") String userId, @Field("userName") String userName,
                                   @Field("userCellphone") String userCellphone, @Field("payWay") int payWay,
                                   @Field("classTimeType") int classTimeType);

    /**
     * Posts only the order number, form-encoded, to /aliPay/appPay; the reply's data is a plain
     * String rather than a bean, unlike wxAppPay below.
     */
    @FormUrlEncoded
    @POST(API.alipayAppPay)
    Observable<BaseResponse<String>> aliyunAppPay(@Field("orderNumber") String orderNumber);

    /**
     * Sends the same form field as the call above, but the reply data is converted into WxBean.
     */
    @FormUrlEncoded
    @POST(API.wxAppPay)
    Observable<BaseResponse<WxBean>> wxAppPay(@Field("orderNumber") String orderNumber);


    /**
     * Sends no parameters at all, yet the reply is a PageListBean like the limit/offset calls
     * below.
     */
    @GET(API.GETCONSULTLIST)
    Observable<BaseResponse<PageListBean<ConsultationKvBean>>> getConsultlist();

    /**
     * 根据首页收藏id查询详情
     * @param type
     * @return
     */
    @GET(API.FINDHOMEFAVORITE)
    Observable<BaseResponse<List<AnimationBean>>> findHomeFavourite(@Query("type") String type);

    /**
     * 获取我的收藏
     * @param type
     * @return
     */
    @GET(API.GET_USERINFO_FAVORITES)
    Observable<BaseResponse<List<AnimationBean>>> getUserInfoFavourite(@Query("type") String type);

    /**
     * Sends no user id, unlike getClassTable and getClassPlanB, which post userId explicitly.
     */
    @GET(API.GETSTUDYPLAN)
    Observable<BaseResponse<PageListBean<StudyPlanBean>>> getStudyPlan();

    /**
     * limit and offset become query parameters; for example, limit 10 and offset 20 produce
     * ?limit=10&offset=20 on the GETNOTIFICATION path.
     */
    @GET(API.GETNOTIFICATION)
    Observable<BaseResponse<PageListBean<MsgNotificationBean>>> getNotication(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * Paging here uses a page form field instead of limit/offset; all three int values are sent as
     * their decimal text.
     */
    @FormUrlEncoded
    @POST(API.COMMENTLIST)
    Observable<BaseResponse<List<CommentContentBean>>> getCommentList(@Field("merchandiseId") int merchandiseId, @Field("messageType") int messageType, @Field("page") int page);

    /**
     * Returns a List<AddressBean>, not a single address, from the listUserAddress path with no
     * parameters.
     */
    @GET(API.GETDEFAULTADDRESS)
    Observable<BaseResponse<List<AddressBean>>> getDefaultAddress();

    /**
     * Retrofit omits a Field whose value is null, so passing a null id leaves the id field out of
     * the body entirely; the reply carries no typed data.
     */
    @FormUrlEncoded
    @POST(API.ADDUSERADDRESS)
    Observable<BaseResponse> addUserAddress(@Field("userName") String userName, @Field("userPhone") String userPhone, @Field("userArea") String userArea, @Field("userAddress") String userAddress, @Field("addressStatus") String addressStatus, @Field("id") String id);

    //添加用户作品
    @POST(API.SAVEUSERWORK)
    Observable<BaseResponse> saveUserWork(@Body RequestBody requestBody);

    /**
     * Posts one workId form field, and the raw BaseResponse reply carries no typed payload.
     */
    @FormUrlEncoded
    @POST(API.joinArt)
    Observable<BaseResponse> joinArt(@Field("workId") String workId);



    //获取作品列表
    @GET(API.GETWORKSLIST)
    Observable<BaseResponse<PageListBean<ArtGalleryBean>>> artGalleryData(@Query("limit") int limit, @Query("offset") int offset, @Query("type") int type);



    //获取个人画廊作品列表
    @GET(API.GETWORKSBYUSERID)
    Observable<BaseResponse<PageListBean<ArtGalleryBean>>> getWorksByUserId(@Query("limit") int limit, @Query("offset") int offset);

    /**
     * 获取用户信息
     * @return
     */
    @GET(API.GETUSERINFO)
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    /**
     * 更新用户信息
     * @return
     */
    @POST(API.UPDATA_USERINFO)
    Observable<BaseResponse<String>> updataUserInfo(@Body RequestBody requestBody);

    /**
     * Without FormUrlEncoded or Multipart, the RequestBody is sent as it is, with whatever content
     * type the caller built it with. updataUserInfo above does the same but types its reply data
     * as String.
     */
    @POST(API.SETUSERINFO)
    Observable<BaseResponse> setUserInfo(@Body RequestBody requestBody);

    //获取用户评价列表
    @GET(API.getUserTestReport)
    Observable<BaseResponse<PageListBean<PresentationBean>>> getUserTestReport(@Query("limit") int limit, @Query("offset") int offset);

    //获取用户评价列表
    @GET(API.GETUSERALLREPORT)
    Observable<BaseResponse<PageListBean<PresentationBean>>> getUserAllReport(@Query("limit") int limit, @Query("offset") int offset);

    //获取用户月评价报告
    @GET(API.LISTUSERMOUTHREPORT)
    Observable<BaseResponse<PageListBean<PresentationBean>>> getUserMonthReport(@Query("limit") int limit, @Query("offset") int offset);

    //获取试听课程详情
    @FormUrlEncoded
    @POST(API.TESTCLASSDETAIL)
    Observable<BaseResponse<List<LsnDetailSubsectionDean>>> requestExperienceClassTableDetailData(@Field("classId") String classId);

    //获取老师评价列表
    @GET(API.GETUserTRANSPORT)
    Observable<BaseResponse<PageListBean<TeacherEvaluateBean>>> getTeacherReport(@Query("limit") int limit, @Query("offset") int offset);

    //更新用户评价
    @FormUrlEncoded
    @POST(API.UPDATEUSERCLASSREPORT)
    Observable<BaseResponse<TeacherEvaluateBean>> submitComment(@Field("id") String id, @Field("reportReviews") String reportReviews, @Field("userAudio") String userAudio);

    //更新用户评价
    @FormUrlEncoded
    @POST(API.UPDATEUSERCLASSREPORT)
    Observable<BaseResponse<TeacherEvaluateBean>> submitComment(@FieldMap Map<String,String> map);

    /**
     * Both arguments go into the query string, and the int versionCode is written as decimal text.
     */
    @GET(API.checkVersion)
    Observable<BaseResponse<UpdateBean>> getUpdata(@Query("versionCode") int versionCode, @Query("platform") String platform);

    /**
     * Sends userId as a query parameter on the getTeacherWeChat path and converts the reply data
     * into TeacherInfoBean.
     */
    @GET(API.getTeacherInformation)
    Observable<BaseResponse<TeacherInfoBean>> getTeacherInformation(@Query("userId") String userId);

    /**
     * Posts classId to the teacherInfo path, but the reply data is converted into PayResultBean,
     * not TeacherInfoBean.
     */
    @FormUrlEncoded
    @POST(API.teacherInfo)
    Observable<BaseResponse<PayResultBean>> getTeacherDetail(@Field("classId") String classId);

    /**
     * 按状态获取老师评价列表
     */
    @GET(API.GETUserTRANSPORT)
    Observable<BaseResponse<PageListBean<TeacherEvaluateBean>>> getTeacherReport(@Query("limit") int limit, @Query("offset") int offset, @Query("reportStatus") int reportStatus);

    /**
     * userId goes into the query string, and the reply data becomes ShareH5Bean.
     */
    @GET(API.getShare)
    Observable<BaseResponse<ShareH5Bean>> getShare(@Query("userId") String userId);

    //上传语音
    @Multipart
    @POST(API.AUDIO_UPLOAD_FILE)
    Observable<BaseResponse<UploadBean>> audio_upPics(@Part MultipartBody.Part file);

    /**
     * Posts the video id as a form field; the reply is an untyped BaseResponse.
     */
    @FormUrlEncoded
    @POST(API.videoCallBack)
    Observable<BaseResponse> videoCallBack(@Field("videoId") String videoId);

    /**
     * Uses a literal path rather than an API constant and adds a Domain-Name: qcloud request
     * header. Its reply is converted straight into TeacherLiveBean with no BaseResponse wrapper.
     */
    @GET("/weapp/utils/get_test_pushurl")
    @Headers("Domain-Name: qcloud")
    Observable<TeacherLiveBean> getTeacherLiveAddress();

    /**
     * answer and hits are ints sent as decimal text beside videoId in one form-encoded body.
     */
    @FormUrlEncoded
    @POST(API.saveGameData)
    Observable<BaseResponse> saveGame(@Field("answer") int answer, @Field("hits") int hits, @Field("videoId") String videoId);

    /**
     * Returns a list of GameNodeBean for the videoId sent in the query string.
     */
    @GET(API.getGameInfo)
    Observable<BaseResponse<List<GameNodeBean>>> getGame(@Query("videoId") String videoId);

    /**
     * Takes no parameters and returns the whole list of XiangkuangBean.
     */
    @GET(API.XIANGKUANG_LIST)
    Observable<BaseResponse<List<XiangkuangBean>>> getXiangkuanglist();

    /**
     * studyTime is a String, so the caller chooses its format; both values go in one form body.
     */
    @FormUrlEncoded
    @POST(API.saveLookTime)
    Observable<BaseResponse> saveLookTime(@Field("videoId") String videoId, @Field("studyTime") String studyTime);

    /**
     * Queries getVideoTimes by videoId and returns a list of VideoNodeBean.
     */
    @GET(API.getVideoTimes)
    Observable<BaseResponse<List<VideoNodeBean>>> getVideoNode(@Query("videoId") String videoId);

    /**
     * A GET with no parameters; the reply data is typed as a String.
     */
    @GET(API.LOGOUT)
    Observable<BaseResponse<String>> logout();
}

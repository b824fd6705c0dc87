/*
 * Holds the server's base address and the relative endpoint paths that ApiService uses in its
 * Retrofit annotations. Interface fields are implicitly public static final, so these String
 * values are compile-time constants and may appear inside annotation values. Most paths sit under
 * /api, but the two payment paths and the audio-upload path do not.
 */
package com.pelleza.huabanapp.model.api;

/**
 * Des: api集合，便于查看
 */
public interface API {

    /**
     * Host with no path part. Each endpoint below starts with a slash, and Retrofit resolves such
     * a path from the host root, so any path segment added here would be dropped for those calls.
     */
    String BASE_URL = "https://api.artclass.example";
    /**
     * A separate constant for image addresses that currently equals BASE_URL; changing one does
     * not change the other.
     */
    String BASE_IMG_URL = "https://api.artclass.example";
    //登录验证码
    String SEND_VERIFY_CODE = "/api/user/sendVerifyCode";
    //登录接口
    String TO_LOGIN_BY_CODE = "/api/login/phone_code";
    //登录接口
    String LOGIN_TEACHER = "/api/login/name_password";
    //登出接口
    String LOGOUT = "/api/logout";
    //请求主页
    String REQUEST_HOME = "/api/homePage/index";

    // 课表查询
    String GETCLASSTABLE = "/api/video/classTable";
    /**
     * Used by ApiService.getClassPlanB, which expects the same response type as the deprecated
     * GETCLASSPLAN below.
     */
    String GETCLASSPLANB = "/api/video/classPlanB";
    /**
     * Applies only to GETCLASSPLAN, so any code that still references it, such as
     * ApiService.getClassPlan, gets a deprecation warning.
     */
    @Deprecated
    String GETCLASSPLAN = "/api/video/classPlan";


    //请求动画详情
    String REQUEST_LSN_DETAIL = "/api/video/tableDetails";
    //保存观看课时
    String saveLookTime = "/api/videoTime/saveStudyTime";
    //查看课程与宣传片时长
    String getVideoTimes = "/api/videoTime/getVideoTimes";
    //查询订单
    String GETORDERLIST = "/api/order/orderList";
    //查询订单详情
    String GETORDERDETAIL = "/api/order/orderDetail";
    //查询物流信息
    String GETTRANSPORT = "/api/logisticsInfo/getLogisticsInfoList";
    //创建订单
    String CREATEORDER = "/api/order/createOrder";
    //保存评论
    String SAVECOMMENT = "/api/comment/saveComment";
    //查询消息列表
    String GETNOTIFICATION = "/api/userMessage/getMessages";
    //获取用户月评价报告
    String LISTUSERMOUTHREPORT = "/api/userReport/listUserMouthReport";
    //获取评论列表
    String COMMENTLIST = "/api/comment/commentList";
    //支付宝支付
    String alipayAppPay = "/aliPay/appPay";
    //微信开始支付
    String wxAppPay = "/pay/wxPay/appPay";

    //获取咨询列表
    String GETCONSULTLIST = "/api/config/getConsultList";
    //获取收藏
    String FINDHOMEFAVORITE = "/api/user/findHomeFavorite";
    /**
     * Serves ApiService.getUserInfoFavourite, while FINDHOMEFAVORITE above serves
     * findHomeFavourite; both take a type query and return a list of AnimationBean.
     */
    String GET_USERINFO_FAVORITES = "/api/user/getUserFavorites";
    //获取课程计划
    String GETSTUDYPLAN = "/api/user/getStudyPlan";
    //获取用户地址列表
    String GETDEFAULTADDRESS = "/api/userAddress/listUserAddress";
    //添加用户地址
    String ADDUSERADDRESS = "/api/userAddress/addUserAddress";
    //获取作品列表
    String GETWORKSLIST = "/api/userWorks/getWorksList";
    //添加用户作品
    String SAVEUSERWORK = "/api/userWorks/saveUserWorK";
    //添加用户参与展出
    String joinArt = "/api/user/joinArtExhibition";
    //获取用户个人画廊作品
    String GETWORKSBYUSERID = "/api/userWorks/getWorksByUserId";
    //获取用户信息
    String GETUSERINFO = "/api/user/getUserInfo";
    //更新用户信息
    String UPDATA_USERINFO = "/api/user/updateUserInfo";
    //设置用户信息
    String SETUSERINFO = "/api/user/setUserInfo";
    //获取用户成绩
    String getUserTestReport = "/api/userReport/listUserTestReport";
    //获取用户所有评价
    String GETUSERALLREPORT = "/api/userReport/listUserAllReport";
    //进入试听课程
    String TESTCLASSDETAIL = "/api/video/testClassDetail";
    //老师评价列表
    String GETUserTRANSPORT = "/api/userReport/listUserReports";
    //更新用户评价
    String UPDATEUSERCLASSREPORT = "/api/userReport/updateUserClassReport";
    //获取更新
    String checkVersion = "/api/version/checkVersion";
    //老师联系方式
    String getTeacherInformation = "/api/homePage/getTeacherWeChat";
    //课堂流程
    String teacherInfo = "/api/classes/teacherInfo";
    //分享
    String getShare = "/api/getH5Share";
    //上传语音
    String AUDIO_UPLOAD_FILE = "/audioUpload";
    //视频回调
    String videoCallBack = "/api/video/videoCallBack";
    //小游戏保存
    String saveGameData = "/api/gameInfo/saveGameData";
    //小游戏节点获取
    String getGameInfo = "/api/gameInfo/getGameInfo";
    //相框列表
    String XIANGKUANG_LIST = "/api/photoFrame/list";

}

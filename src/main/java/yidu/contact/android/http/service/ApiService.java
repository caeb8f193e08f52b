/*
 * Declares the app's backend HTTP endpoints for Retrofit. Every method returns an RxJava
 * Observable, so a request is only sent once something subscribes. All but two calls POST a Gson
 * JsonObject as the JSON body: uploadAvatar sends one multipart part instead, and downLoadImage
 * issues a GET to a full URL with a streamed body. Twelve methods also send a token header,
 * covering account, user, live-stream control and the two resource list calls. Paths begin with a
 * slash, so Retrofit resolves them from the host root of the base URL rather than below any base
 * path.
 */
package yidu.contact.android.http.service;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import yidu.contact.android.entity.AccountEntity;
import yidu.contact.android.entity.AppVersion;
import yidu.contact.android.entity.ArticleListByCountDto;
import yidu.contact.android.entity.Banner;
import yidu.contact.android.entity.EntrepreneurialActivityDto;
import yidu.contact.android.entity.LiveDetailEntity;
import yidu.contact.android.entity.LiveEntity;
import yidu.contact.android.entity.LoginEntity;
import yidu.contact.android.entity.SyncServerDto;
import yidu.contact.android.entity.UserInfoEntry;
import yidu.contact.android.entity.WechatEntity;

/**
 *  网络请求Api
 */

public interface ApiService {

     //获取版本信息
     @POST("/app/getAppVersion")
    Observable<AppVersion> getAppVersion(@Body JsonObject body);

    /**
     * The SyncServerDto result, like every typed result here, is built by whatever converter
     * Retrofit was configured with. Methods returning ResponseBody hand over the raw body and
     * leave parsing to the caller. downLoadImage is marked Streaming, so its body is not buffered
     * into memory before delivery, and the subscriber has to read and close it.
     */
    @POST("/user/auth/syncServer")
    Observable<SyncServerDto> syncServer(@Body JsonObject body);

    //获取验证码
    @POST("/user/auth/getVerificationCode")
    Observable<ResponseBody> getVerificationCode(@Body JsonObject body);

    //注册
    @POST("/user/auth/register")
    Observable<ResponseBody> register(@Body JsonObject body);


    //登录
    @POST("/user/auth/login")
    Observable<LoginEntity> login(@Body JsonObject body);

    //验证码设置密码
    @POST("/user/auth/setupPassword")
    Observable<ResponseBody> setupPassword(@Body JsonObject body);


    //获取首页轮播图
    @POST("/app/banner/getBannerList")
    Observable<List<Banner>> getBannerList(@Body JsonObject body);


    //首页资源分类列表
    @POST("/resourceList/getResourceTypeList")
    Observable<ResponseBody> getResourceTypeList(@Body JsonObject body);

    //首页推荐资源
    @POST("/resourceList/getRecommendResourceList")
    Observable<ResponseBody> getRecommendResourceList(@Header("token") String token,@Body JsonObject body);

    //更多资源
    @POST("/resourceList/getResourceList")
    Observable<ResponseBody> getResourceList(@Header("token") String token,@Body JsonObject body);

    //直播列表
    @POST("/live/getLiveStreamList")
    Observable<List<LiveEntity>> getLiveList(@Body JsonObject body);

    //根据直播流ID获取直播流信息
    @POST("/live/getLiveStreamDetail")
    Observable<LiveDetailEntity> getLiveStreamDetail(@Body JsonObject body);


    //开始直播流
    @POST("/live/startLiveStream")
    Observable<ResponseBody> startLiveStream(@Header("token") String token,@Body JsonObject body);

    //更新直播流推流地址
    @POST("/live/updateLiveStreamPushUrl")
    Observable<ResponseBody> updateLiveStreamPushUrl(@Header("token") String token,@Body JsonObject body);

    //结束直播流
    @POST("/live/finishLiveStream")
    Observable<ResponseBody> finishLiveStream(@Header("token") String token,@Body JsonObject body);


    //修改手机号
    @POST("/user/auth/changeMobile")
    Observable<ResponseBody> changeMobile(@Header("token") String token,@Body JsonObject body);

    //修改密码
    @POST("/user/auth/changePassword")
    Observable<ResponseBody> changePassword(@Header("token") String token,@Body JsonObject body);

    //活动报名
    @POST("/activity/entryActivity")
    Observable<ResponseBody> entryActivity(@Body JsonObject body);

    //冻结账户
    @POST("/user/auth/freezingAccounts")
    Observable<ResponseBody> freezingAccounts(@Header("token") String token,@Body JsonObject body);


    //解决方案
    @POST("/article/getArticleList")
    Observable<ArticleListByCountDto> getArticleList(@Body JsonObject body);


    //企业活动
    @POST("/activity/getActivityList")
    Observable<EntrepreneurialActivityDto> getActivityList(@Body JsonObject body);


    //上传用户头像
    @Multipart
    @POST("/user/info/uploadAvatar")
    Observable<ResponseBody> uploadAvatar(@Header("token") String token, @Part MultipartBody.Part avatarFile);


    //查询单个用户
    @POST("/user/info/getUserInfo")
    Observable<UserInfoEntry> getUserInfo(@Header("token") String token,@Body JsonObject body);

    //账户信息
    @POST("/user/account/getAccount")
    Observable<AccountEntity> getAccount(@Header("token") String token,@Body JsonObject body);

    //充值
    @POST("/user/account/recharge")
    Observable<WechatEntity> recharge(@Header("token") String token, @Body JsonObject body);


    //下载文件
    @Streaming
    @GET
    Observable<ResponseBody> downLoadImage(@Url String url);


}

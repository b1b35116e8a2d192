/*
 * Declares the account endpoints as a Retrofit interface behind one shared proxy that is created
 * on first use. They cover sign-in, registration, third-party login and linking, password reset,
 * verification codes, profile completion, device info, crash logs, notices, invitation codes and
 * cash-out. Every call except getVerifCode posts its arguments as URL query parameters;
 * getVerifCode posts a form body instead. Each call returns an rx Observable of BaseResponse. The
 * sign-in and registration calls carry a UserEntity payload, while many write calls use Object as
 * the payload type.
 */
package com.lorleria.catstreet.httpservice;

import com.lorleria.catstreet.bean.own.UserM;
import com.lorleria.catstreet.bean.user.DepositEntity;
import com.lorleria.catstreet.bean.user.InvitationCodeEntity;
import com.lorleria.catstreet.bean.user.InviteFriendsListEntity;
import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * User相关Api
 */

public final class UserApi {

    /**
     * Cached proxy; null until getUserService first runs, then reused, and never reset in this
     * class.
     */
    private static UserApiModelImpl mUserApi;

    /**
     * Returns the shared proxy, so UserApi callers in the process all use one instance.
     */
    public static UserApiModelImpl getUserService() {
        if (mUserApi == null) {
            // createService runs only on this first call; its result is stored so the null check
            // fails from then on.
            mUserApi = RetrofitClientUtils.createService(UserApiModelImpl.class);
        }
        return mUserApi;
    }

    /**
     * getVerifCode sends its HashMap as a form-encoded body, and Retrofit throws if that map is
     * null or holds a null key or value. login, registerApp, thirdLoginApp, thirdRelationLogin,
     * resetPwd and cashOutMoney send no token, while the other calls send one. updateUserSex lists
     * sex before token, which changes only the order in the query string, not the names.
     * saveInvitationCode posts to bindingInvitationCode.do, so the path, not the method name,
     * decides the endpoint.
     */
    public interface UserApiModelImpl {

        /**
         * 	现金提款接口
         */
        @POST("userInvitation/cashOutMoney.do")
        Observable<BaseResponse<DepositEntity, Object>> cashOutMoney(
                @Query("userId") String userId,
                @Query("money") String money
        );


        /**
         * 上传崩溃日志
         */
        @POST("crashlog/saveCrashLog.do")
        Observable<BaseResponse<Object, Object>> saveCrashLog(
                @Query("token") String token,
                @Query("pname") String pname,
                @Query("pversion") String pversion,
                @Query("crashlog") String crashlog
        );


        /**
         * 	现金提款接口提款记录接口
         */
        @POST("userInvitation/queryInvitationUserMoney.do")
        Observable<BaseResponse<Object, Object>> queryInvitationUserMoney(
                @Query("token") String token,
                @Query("userId") String userId
        );

        /**
         * 发送通知
         */
        @POST("notice/sendNotice.do")
        Observable<BaseResponse<Object, Object>> sendNotice(
                @Query("token") String token,
                @Query("noticeType") int noticeType,
                @Query("noticeMsg") String noticeMsg,
                @Query("userId") String userId
        );

        /**
         * 获取接受邀请码
         */
        @POST("user/getAcceptCode.do")
        Observable<BaseResponse<Object, Object>> getAcceptCode(
                @Query("token") String token
        );


        /**
         * 查看被邀请人列表接口
         */
        @POST("userInvitation/queryInvitationUserList.do")
        Observable<BaseResponse<InviteFriendsListEntity, Object>> queryInvitationUserList(
                @Query("token") String token,
                @Query("userId") String userId
        );


        /**
         * 绑定邀请码接口
         */
        @POST("userInvitation/bindingInvitationCode.do")
        Observable<BaseResponse<InvitationCodeEntity, Object>> saveInvitationCode(
                @Query("token") String token,
                @Query("userId") String userId,
                @Query("acceptInvitationCode") String acceptInvitationCode
        );

        /**
         * 登录
         */
        @POST("user/loginApp.do")
        Observable<BaseResponse<UserEntity, Object>> login(
                @Query("phone") String phone,
                @Query("password") String password,
                @Query("deviceInfo") String deviceInfo,
                @Query("appVersion") String appVersion
        );

        /**
         * 注册
         */
        @POST("user/registerApp.do")
        Observable<BaseResponse<UserEntity, Object>> registerApp(
                @Query("phone") String phone,
                @Query("password") String password,
                @Query("vcode") String vcode,
                @Query("deviceInfo") String deviceInfo
        );

        /**
         * 第三方登录
         */
        @POST("user/thirdLoginApp.do")
        Observable<BaseResponse<UserEntity, Object>> thirdLoginApp(
                @Query("platform") String platform,
                @Query("platformAccount") String platformAccount,
                @Query("accessToken") String accessToken,
                @Query("deviceInfo") String deviceInfo,
                @Query("appVersion") String appVersion
        );

        /**
         * 第三方关联账号
         */
        @POST("user/thirdRelationLogin.do")
        Observable<BaseResponse<UserEntity, Object>> thirdRelationLogin(
                @Query("phone") String phone,
                @Query("vcode") String vcode,
                @Query("password") String password,
                @Query("platform") String platform,
                @Query("platformAccount") String platformAccount,
                @Query("accessToken") String accessToken,
                @Query("deviceInfo") String deviceInfo
        );

        /**
         * 获取验证码
         */
        @FormUrlEncoded
        @POST("user/getVerifCode.do")
        Observable<BaseResponse<Object, Object>> getVerifCode(
                @FieldMap HashMap<String, Object> fields
        );

        /**
         * 重置密码
         */
        @POST("user/forgetPassword.do")
        Observable<BaseResponse<Object, Object>> resetPwd(
                @Query("phone") String phone,
                @Query("password") String password,
                @Query("vcode") String vcode
        );

        /**
         * 完善用户资料
         */
        @POST("user/upRegisterUserInfo.do")
        Observable<BaseResponse<Object, Object>> upRegisterUserInfo(
                @Query("token") String token,
                @Query("birthday") String birthday,
                @Query("nickName") String nickName,
                @Query("workName") String workName,
                @Query("wechatNo") String wechatNo,
                @Query("qqNo") String qqNo,
                @Query("invitationCode") String invitationCode,
                @Query("headUrl") String headUrl,
                @Query("appVersion") String appVersion
        );

        /**
         * 获取cat个人信息
         */
        @POST("own/getOwnUserDetailByToken.do")
        Observable<BaseResponse<UserM,Object>> getOwnUserDetailByToken(
                @Query("token") String token
        );

        /**
         * 更新手机基本信息
         */
        @POST("user/UpdateUserOnlineInfo.do")
        Observable<BaseResponse<Object, Object>> updateUserOnlineInfo(
                @Query("token") String token,
                @Query("appVersion") String appVersion,
                @Query("appPlatform") String appPlatform,
                @Query("deviceid") String deviceid,
                @Query("deviceBrand") String deviceBrand,
                @Query("systemModel") String systemModel,
                @Query("systemLanguage") String systemLanguage,
                @Query("systemVersion") String systemVersion
        );

        /**
         * 修改性别
         */
        @POST("user/updateUserSex.do")
        Observable<BaseResponse<Object, Object>> updateUserSex(
                @Query("sex") String sex,
                @Query("token") String token
        );

    }


}

package com.lorleria.catstreet.httpservice;

import com.lorleria.catstreet.bean.own.AuthCode;
import com.lorleria.catstreet.bean.own.BlackDetailList;
import com.lorleria.catstreet.bean.own.MsgSetting;
import com.lorleria.catstreet.bean.own.OtherItem;
import com.lorleria.catstreet.bean.own.ShareEntity;
import com.lorleria.catstreet.bean.own.UpdateInfoEntity;
import com.lorleria.catstreet.bean.own.UserM;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import java.util.List;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Holds one shared Retrofit service for the current user's own profile, settings and albums.
 */
public class OwnApi {

    private static OwnApiModelImpl ownApiImp;

    /**
     * The service is created on the first call and later calls reuse it.
     */
    public static OwnApiModelImpl getOwnService(){
        if(ownApiImp == null)
            ownApiImp = RetrofitClientUtils.createService(OwnApiModelImpl.class);
        return ownApiImp;
    }

    /**
     * Every call is a POST with values in the query string, and Retrofit omits a key whose
     * argument is null. So in updateOwnUserInfo a null field is left out of the request entirely.
     * Many Java names differ from the server keys: iconKey is sent as headPath, wx_count as
     * wechatNo, likeCity as appointCity, height as selfheight, phoneNo as phoneNum, phone as
     * mobileNo, and mLatit as latitude. In updatePassword, password is sent as oldPass and
     * password2 as newPass. setUserSetting, uploadAlbumIsFire and uploadOssImgeUrl send their
     * flags and types as ints. imgList goes as one single string. selectPageBlackUser pages with
     * pageNum and showNum. checkAppVersion is the only call without a token.
     */
    public interface OwnApiModelImpl{
        /**
         * 获取我的详情
         * @param token
         * @param appVersion
         * @param longitude
         * @param mLatit
         * @return
         */
        @POST("own/getOwnUserDetailByToken.do")
        Observable<BaseResponse<UserM,Object>> getOwnUserDetailByToken(@Query("token") String token, @Query("appVersion") String appVersion,
                                                                       @Query("longitude") String longitude, @Query("latitude") String mLatit);

        /**
         * get user Setting Item msg list
         * @param token
         * @param type
         * @return
         */
        @POST("userset/getOtherSetItem.do")
        Observable<BaseResponse<List<OtherItem>,Object>> getOtherSetItem(@Query("token") String token, @Query("itemType") String type);


        /**
         * 获取认证码
         * @param token
         * @return
         */
        @POST("auth/getAuthCode.do")
        Observable<BaseResponse<AuthCode,Object>> getAuthCode(@Query("token") String token);

        /**
         * 退出登录
         * @param token
         * @return
         */
        @POST("own/loginOut.do")
        Observable<BaseResponse<Object, Object>> loginOut(@Query("token") String token);

        /**
         * 修改手机号码
         * @param token 用户登录令牌
         * @param phoneNo 手机号
         * @param vcode 验证码
         * @return
         */
        @POST("own/updatePhone.do")
        Observable<BaseResponse<Object, Object>> updatePhone(@Query("token") String token, @Query("phoneNum") String phoneNo, @Query("vcode") String vcode);

        /**
         * 销毁相册
         * @param token 用户令牌
         * @return
         */
        @POST("own/returnAlbumFireDestroy.do")
        Observable<BaseResponse<Object, Object>> returnAlbumFireDestroy(@Query("token") String token);

        /**
         * 是否接受邀请
         * @param token 登录令牌
         * @param phone 手机号
         * @return
         */
        @POST("own/updateAcceptInvite.do")
        Observable<BaseResponse<Object, Object>> updateAcceptInvite(@Query("token") String token, @Query("mobileNo") String phone);


        /**
         * 修改个人信息
         * @param token 用户令牌
         * @param iconKey 头像地址
         * @param birthday 出生日期
         * @param nickName 昵称
         * @param wx_count 微信号
         * @param qq_count qq号
         * @param likeCity 所在地
         * @param likeWork 所做行业
         * @param expedItem 期望的事
         * @param lookedItem 得到的事
         * @param height 身高
         * @param weight 体重
         * @param bust 胸围
         * @param description 个人描述
         * @return
         */
        @POST("own/updateOwnUserInfo.do")
        Observable<BaseResponse<Object, Object>> updateOwnUserInfo(@Query("token") String token, @Query("headPath") String iconKey, @Query("birthday") String birthday,
                                                             @Query("nickName") String  nickName,@Query("wechatNo") String wx_count, @Query("qqNo") String qq_count,
                                                             @Query("appointCity") String likeCity, @Query("workName") String likeWork,@Query("expectedItem") String expedItem,
                                                             @Query("appointItem") String lookedItem, @Query("selfheight") String height,@Query("selfweight") String weight,
                                                             @Query("selfBust") String bust, @Query("selfDesc") String  description);

        /**
         * Returns the share content for the token's user, parsed as ShareEntity.
         */
        @POST("share/getShareContent.do")
        Observable<BaseResponse<ShareEntity,Object>> getShareContent(@Query("token") String token);

        /**
         * 上传相册图片key值
         */
        @POST("oss/uploadOssImgeUrl.do")
        Observable<BaseResponse<Object, Object>> uploadOssImgeUrl(@Query("token") String token,@Query("imgType") int imgType,@Query("albumType") int albumType, @Query("imgList") String imgList);


        /**
         * 根据隐私相册ID是否销毁隐私相册
         * @param token
         * @param id
         * @param isFire
         * @return
         */
        @POST("oss/uploadAlbumIsFire.do")
        Observable<BaseResponse<Object, Object>> uploadAlbumIsFire(@Query("token") String token, @Query("id") String id, @Query("isFire") int isFire);


        /**
         * 隐私删除相册图片
         */
        @POST("own/deleteAblum.do")
        Observable<BaseResponse<Object, Object>> deleteAblum(@Query("token") String token, @Query("albumId") String albumId);


        /**
         * 修改登录密码
         * @param token
         * @param password
         * @param password2
         * @return
         */
        @POST("user/updatePassword.do")
        Observable<BaseResponse<Object, Object>> updatePassword(@Query("token") String token, @Query("oldPass") String password, @Query("newPass") String password2);

        /**
         * 设置开关
         * @param token
         * @param settingId
         * @param settingFlag
         * @return
         */
        @POST("userset/setUserSetting.do")
        Observable<BaseResponse<Object, Object>> setUserSetting(@Query("token") String token, @Query("setId") int settingId, @Query("setValue") int settingFlag);

        /**
         * 获取推送开关list
         * @param token
         * @return
         */
        @POST("userset/getUserSetting.do")
        Observable<BaseResponse<List<MsgSetting>,Object>> getUserSetting(@Query("token") String token);

        /**
         * 修改个人资料隐私设置
         * @param token
         * @param privacyType
         * @param privacyMoney
         * @return
         */
        @POST("privacy/changeUserInfoPrivacy.do")
        Observable<BaseResponse<Object, Object>> changeUserInfoPrivacy(@Query("token") String token, @Query("privacyType") String privacyType,@Query("privacyMoney") String privacyMoney);

        /**
         * 获取黑名单详情
         * @param token
         * @param page
         * @param size
         * @return
         */
        @POST("own/selectPageBlackUser.do")
        Observable<BaseResponse<BlackDetailList,Object>> selectPageBlackUser(@Query("token") String token, @Query("pageNum") int page, @Query("showNum") int size);

        /**
         * 检查更新
         * @param verCode
         * @param vType
         * @return
         */
        @POST("version/checkAppVersion.do")
        Observable<BaseResponse<UpdateInfoEntity,Object>> checkAppVersion(@Query("verCode") String verCode, @Query("vType") int vType);
    }
}

/*
 * Wraps the current user's account requests on OwnApi.getOwnService(): album image saving,
 * deletion and burn-after-reading flags, profile details and edits, blacklist paging, verification
 * codes, phone and password changes, share content, logout, version checks, message and visibility
 * settings, invite codes and field privacy. Every method calls the service with the caller's
 * arguments, composes RxJavaUtil.applySchedulers(), subscribes the given BaseSubscriber and
 * returns its Subscription. Five methods are static and work without an instance; the rest require
 * one.
 */
package com.lorleria.catstreet.httpservice.impl;

import android.content.Context;

import com.lorleria.catstreet.bean.own.AuthCode;
import com.lorleria.catstreet.bean.own.BlackDetailList;
import com.lorleria.catstreet.bean.own.MsgSetting;
import com.lorleria.catstreet.bean.own.OtherItem;
import com.lorleria.catstreet.bean.own.ShareEntity;
import com.lorleria.catstreet.bean.own.UpdateInfoEntity;
import com.lorleria.catstreet.bean.own.UserM;
import com.lorleria.catstreet.httpservice.OwnApi;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import java.util.List;

import rx.Subscription;

public class OwnApiImpl {

    private Context mContext;

    public OwnApiImpl(Context mContext) {
        this.mContext = mContext;
    }


    /*将上传到oss返回的地址上传保存*/
    public static Subscription uploadOssImgeUrl(String token, String imageUrl, int isShow, int imageType
            , BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // The argument order changes here. Callers pass imageUrl second, but the service receives
        // token, isShow, imageType, imageUrl. isShow and imageType are both ints, so swapping them
        // compiles but sends the wrong values.
        return OwnApi.getOwnService().uploadOssImgeUrl(token, isShow, imageType, imageUrl)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*删除相册*/
    public static Subscription deleteAblum(String token, String imageUrl, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // The image is identified by its URL rather than an id, and the URL is passed unchanged.
        return OwnApi.getOwnService().deleteAblum(token, imageUrl)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*相册设置阅读后即焚*/
    public static Subscription uploadAlbumIsFire(String token, String imageUrl, int isFire, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // isFire is an int sent as given; no range is enforced here.
        return OwnApi.getOwnService().uploadAlbumIsFire(token, imageUrl, isFire)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    };

    /**
     * 获取自己详情
     */
    public static Subscription getOwnUserDetailByToken(String token, String platform, String versionName, String uncheckImage, BaseSubscriber<BaseResponse<UserM, Object>> subscriber) {
        // platform, versionName and uncheckImage are all strings forwarded positionally. A
        // reordered call still compiles, so keep this order in step with the service.
        return OwnApi.getOwnService().getOwnUserDetailByToken(token, platform, versionName, uncheckImage)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * 获取拉黑用户列表
     * @param token
     * @param subscriber
     * @return
     */
    public Subscription selectPageBlackUser(String token, int currentPage, int pageSize, BaseSubscriber<BaseResponse<BlackDetailList, Object>> subscriber) {
        // currentPage and pageSize go out unchanged; no bounds or base is applied here.
        return OwnApi.getOwnService().selectPageBlackUser(token, currentPage, pageSize)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*获取验证码*/
    public Subscription getAuthCode(String token, BaseSubscriber<BaseResponse<AuthCode, Object>> subscriber) {
        return OwnApi.getOwnService().getAuthCode(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * 修改手机号码
     */
    public Subscription updatePhone(String token, String newPhone, String authCode, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // newPhone and authCode are sent together in one request. Nothing here validates their
        // format or checks that a code was fetched first.
        return OwnApi.getOwnService().updatePhone(token, newPhone, authCode)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //自己修改资料
    public Subscription updateOwnUserInfo(String token, String nickName
            , String avatar, String gender, String age, String brief,String provice
            ,String city,String area,String height,String weight,String occupation
            ,String hobby,String school,
                                          BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // All fourteen values are strings forwarded by position: token, nickName, avatar, gender,
        // age, brief, provice, city, area, height, weight, occupation, hobby, school. A swapped
        // pair compiles without error, so keep this order matched to the service method.
        return OwnApi.getOwnService().updateOwnUserInfo(token, nickName,avatar,gender,age,brief,provice,city
                    ,area,height,weight, occupation,hobby,school)

                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //获取字段设置项
    public Subscription getOtherSetItem(String token, String fieldName, BaseSubscriber<BaseResponse<List<OtherItem>, Object>> subscriber) {
        // fieldName chooses which set of options is requested; the result arrives as a
        // List<OtherItem>.
        return OwnApi.getOwnService().getOtherSetItem(token, fieldName)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * 修改密码
     *
     * @param token
     * @param oldPassword
     * @param password
     * @param subscriber
     * @return
     */
    public Subscription updatePassword(String token, String oldPassword, String password,
                                       BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // oldPassword and password are forwarded as received; no comparison or transformation
        // happens here.
        return OwnApi.getOwnService().updatePassword(token, oldPassword, password)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * 获取分享信息
     *
     * @param token
     * @param subscriber
     * @return
     */
    public Subscription getShareContent(String token, BaseSubscriber<BaseResponse<ShareEntity, Object>> subscriber) {
        return OwnApi.getOwnService().getShareContent(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**登出*/
    public Subscription loginOut(String token, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        return OwnApi.getOwnService().loginOut(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*调用后重开阅后即焚相册*/
    public Subscription returnAlbumFireDestroy(String token, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        return OwnApi.getOwnService().returnAlbumFireDestroy(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*检测app版本更新*/
    public Subscription checkAppVersion(String token, int versionNumber, BaseSubscriber<BaseResponse<UpdateInfoEntity, Object>> subscriber) {
        // No comparison with any other version is made on the client side here. The subscriber
        // gets the UpdateInfoEntity as returned.
        return OwnApi.getOwnService().checkAppVersion(token, versionNumber)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*获取所有用户发消息和谁可以看我的动态设置*/
    public Subscription getUserSetting(String token, BaseSubscriber<BaseResponse<List<MsgSetting>, Object>> subscriber) {
        return OwnApi.getOwnService().getUserSetting(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*设置用户发消息和谁可以看我的动态*/
    public Subscription setUserSetting(String token, int type, int value, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // type and value are sent as a pair of ints with no range check. getUserSetting returns
        // the MsgSetting list for the same kind of settings.
        return OwnApi.getOwnService().setUserSetting(token, type, value)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /*接受邀请码*/
    public Subscription updateAcceptInvite(String token, String code, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        return OwnApi.getOwnService().updateAcceptInvite(token, code)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * Static, with name and status forwarded as strings. As in the album privacy call, status is
     * not checked against any set of values here.
     */
    public static Subscription changeUserInfoPrivacy(String token, String name, String status, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        return OwnApi.getOwnService().changeUserInfoPrivacy(token, name, status)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }
}

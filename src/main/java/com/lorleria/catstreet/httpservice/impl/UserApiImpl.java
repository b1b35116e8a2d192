/*
 * Turns account actions into calls on the user service. Each call goes through RxJavaUtil's
 * scheduler transformer and is subscribed to the caller's BaseSubscriber. Methods that check input
 * first use the Context given at construction to show a toast, then return null instead of a
 * Subscription, so callers must handle null. Methods that never toast need no Context and are
 * static. After a login reply, saveUser or saveUserWithThreeLogin copy the returned UserEntity
 * into InfoUtil, where the token and member flags are kept.
 */
package com.lorleria.catstreet.httpservice.impl;

import android.content.Context;

import com.lorleria.catstreet.bean.own.UserM;
import com.lorleria.catstreet.bean.user.DepositEntity;
import com.lorleria.catstreet.bean.user.InvitationCodeEntity;
import com.lorleria.catstreet.bean.user.InviteFriendsListEntity;
import com.lorleria.catstreet.bean.user.UserEntity;
import com.lorleria.catstreet.httpservice.UserApi;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.InfoUtil;
import com.lorleria.catstreet.util.RxJavaUtil;
import com.lorleria.catstreet.util.StringUtils;
import com.lorleria.catstreet.util.ToastUtils;
import com.lorleria.catstreet.util.timpush.MD5;

import java.util.HashMap;

import rx.Subscription;

public class UserApiImpl {
	private static final String TAG = UserApiImpl.class.getSimpleName();
	/**
	 * Used only to show the validation toasts, so it must be a Context able to display them.
	 */
	private Context mContext;

	public UserApiImpl(Context context) {
		this.mContext = context;
	}

	/**
	 * 更新用户在线状态
	 * status  boolean true
	 * loginToken String true
	 * userId     String true
	 * longtitude String false
	 * latitude   String false
	 *
	 * @return
	 */
	public static Subscription updateUserOnlineInfo(String loginToken, String status, String userId, String longitude,
													String latitude, String client, String model, String osVersion, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
		// Static, so it can run without a UserApiImpl instance. The location and device fields
		// pass through unchecked, even when null or empty.
		return UserApi.getUserService().updateUserOnlineInfo(loginToken, status, userId, longitude, latitude, client, model, osVersion)
				.compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 登录用户详情
	 *
	 * @return
	 */
	public static Subscription getOwnUserDetailByToken(String loginToken,
													   BaseSubscriber<BaseResponse<UserM, Object>> subscriber) {
		// The reply carries the logged-in user's details as UserM, looked up from the token alone.
		return UserApi.getUserService().getOwnUserDetailByToken(loginToken)
				.compose(RxJavaUtil.<BaseResponse<UserM, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 用户登录接口
	 *
	 * @return
	 */
	public Subscription login(String userName, String phone, String timestamp, String sign,
							  BaseSubscriber<BaseResponse<UserEntity, Object>> subscriber) {

		// Validation runs before any request is built. An empty userName shows a toast and returns
		// null, and no request is sent.
		if (StringUtils.isEmpty(userName)) {
			ToastUtils.shortToast(mContext, "请输入用户名！");
			return null;
		}

		// The phone argument is the one checked here, and when it is empty the password prompt is
		// shown.
		if (StringUtils.isEmpty(phone)) {
			ToastUtils.shortToast(mContext, "请输入密码！");
			return null;
		}

		// Reached only when both checks pass. timestamp and sign are forwarded as given and are
		// not checked.
		return UserApi.getUserService().login(userName, phone, timestamp, sign)
				.compose(RxJavaUtil.<BaseResponse<UserEntity, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * App注册
	 *
	 * @return
	 */
	public Subscription registerApp(String userPhone, String phone, String rePhone, String code,
									BaseSubscriber<BaseResponse<UserEntity, Object>> subscriber) {
		// No local checks here, so empty fields go straight to the server and errors come back
		// through the subscriber.
		return UserApi.getUserService().registerApp(userPhone, phone, rePhone, code)
				.compose(RxJavaUtil.<BaseResponse<UserEntity, Object>>applySchedulers())
				.subscribe(subscriber);

	}

	/**
	 * App绑定邀请码
	 *
	 * @return
	 */
	public Subscription saveInvitationCode(String loginToken, String userId, String code,
										   BaseSubscriber<BaseResponse<InvitationCodeEntity, Object>> subscriber) {
		// Binds the invitation code to userId. The reply body is parsed as InvitationCodeEntity.
		return UserApi.getUserService().saveInvitationCode(loginToken, userId, code)
				.compose(RxJavaUtil.<BaseResponse<InvitationCodeEntity, Object>>applySchedulers())
				.subscribe(subscriber);

	}

	/**
	 * 查询邀请用户金额
	 *
	 * @return
	 */
	public Subscription queryInvitationUserMoney(String loginToken, String userId,
												 BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		// The reply body is left untyped (Object), so the subscriber has to interpret it.
		return UserApi.getUserService().queryInvitationUserMoney(loginToken, userId)
				.compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 邀請用戶列表
	 *
	 * @return
	 */
	public Subscription queryInvitationUserList(String loginToken, String userId,
												BaseSubscriber<BaseResponse<InviteFriendsListEntity, Object>> subscriber) {
		return UserApi.getUserService().queryInvitationUserList(loginToken, userId)
				.compose(RxJavaUtil.<BaseResponse<InviteFriendsListEntity, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 现金提现
	 *
	 * @return
	 */
	public Subscription cashOutMoney(String loginToken, String userId,
									 BaseSubscriber<BaseResponse<DepositEntity, Object>> subscriber) {
		return UserApi.getUserService().cashOutMoney(loginToken, userId)
				.compose(RxJavaUtil.<BaseResponse<DepositEntity, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 重置密码
	 *
	 * @return
	 */
	public Subscription resetPwd(String userPhone, String pwd, String code,
								 BaseSubscriber<BaseResponse<Object, Object>> subscriber) {

		// The checks run in order, and only the first failing one shows a toast. For example, a
		// non-empty userPhone with empty pwd and code shows only the password prompt, then returns
		// null.
		if (StringUtils.isEmpty(userPhone)) {
			ToastUtils.shortToast(mContext, "请输入手机号码！");
			return null;
		}
		if (StringUtils.isEmpty(pwd)) {
			ToastUtils.shortToast(mContext, "请输入密码！");
			return null;
		}
		if (StringUtils.isEmpty(code)) {
			ToastUtils.shortToast(mContext, "请输入验证码！");
			return null;
		}
		return UserApi.getUserService().resetPwd(userPhone, pwd, code)
				.compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 上传用户性别
	 *
	 * @return
	 */
	public Subscription updateUserSex(String sex, String token,
									  BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
		// Only sex is checked. An empty token is still sent.
		if (StringUtils.isEmpty(sex)) {
			ToastUtils.shortToast(mContext, "请选择性别！");
			return null;
		}
		return UserApi.getUserService().updateUserSex(sex, token)
				.compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 完善用户信息
	 *
	 * @return
	 */
	public Subscription upRegisterUserInfo(String loginToken, String age, String headPic, String nickName,
										   String sex, String userId, String userName, String emotion, String occupation,
										   BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
		// The nickname is checked before the birth date. If both are empty, only the nickname
		// prompt appears.
		if (StringUtils.isEmpty(nickName)) {
			ToastUtils.shortToast(mContext, "请填写您的昵称！");
			return null;
		}
		if (StringUtils.isEmpty(age)) {
			ToastUtils.shortToast(mContext, "请填写您的出生日期！");
			return null;
		}
		// The service call takes nickName before headPic, the reverse of this method's parameters.
		// Callers keep this method's order, and the swap happens here.
		return UserApi.getUserService().upRegisterUserInfo(loginToken, age, nickName, headPic, sex, userId, userName, emotion, occupation)
				.compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 获取验证码接口
	 *
	 * @return
	 */
	public Subscription getVerifCode(int phoneType, String phoneNum,
									 long timestamp, String accessKey, String sign,
									 BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
		// Only phoneNum is checked. phoneType, timestamp, accessKey and sign are sent as given.
		if (StringUtils.isEmpty(phoneNum)) {
			ToastUtils.shortToast(mContext, "请输入手机号码！");
			return null;
		}
		// Parameters go in a map instead of separate arguments. phoneType and timestamp are
		// autoboxed to Integer and Long, and the keys must match the server's field names.
		HashMap<String, Object> map = new HashMap<>();
		map.put("phoneType", phoneType);
		map.put("phoneNum", phoneNum);
		map.put("timestamp", timestamp);
		map.put("accessKey", accessKey);
		map.put("sign", sign);

		return UserApi.getUserService().getVerifCode(map)
				.compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 用户协议点击同意之后的操作接口
	 * <p>
	 * loginToken	TRUE	String	登录信息
	 *
	 * @return
	 */
	public Subscription getAcceptCode(String loginToken, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {

		// Reports that the user agreed to the user agreement. Only the token is sent.
		return UserApi.getUserService().getAcceptCode(loginToken)
				.compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 三方登录接口
	 *
	 * @return
	 */
	public Subscription thirdLoginApp(String accessToken, String platform, String platformToken, String sex, String header,
									  BaseSubscriber<BaseResponse<UserEntity, Object>> subscriber) {

		// Has no local checks. The reply is a UserEntity, which callers can then pass to
		// saveUserWithThreeLogin.
		return UserApi.getUserService().thirdLoginApp(accessToken, platform, platformToken, sex, header)
				.compose(RxJavaUtil.<BaseResponse<UserEntity, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 三方关联登录
	 *
	 * @return
	 */
	public Subscription thirdRelationLogin(String accessToken, String loginName, String password,
										   String phone, String platform, String platformToken, String sex,
										   BaseSubscriber<BaseResponse<UserEntity, Object>> subscriber) {
		// Links a third-party identity to a login name and password. The reply is a UserEntity,
		// like a normal login.
		return UserApi.getUserService().thirdRelationLogin(accessToken, loginName, password, phone, platform, platformToken, sex)
				.compose(RxJavaUtil.<BaseResponse<UserEntity, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 信鸽推送
	 *
	 * @return
	 */
	public Subscription sendNotice(String loginToken, int flag, String noticeText, String token,
								   BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
		// flag and noticeText are forwarded unchanged. Any meaning is decided by the server.
		return UserApi.getUserService().sendNotice(loginToken, flag, noticeText, token)
				.compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
				.subscribe(subscriber);
	}


	/**
	 * 保存发生崩溃时日志
	 *
	 * @return
	 */
	public static Subscription saveCrashLog(String loginToken, String mobileModel, String mobileVersion, String reportInformation,
											BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
		// Static, so it can be called where no UserApiImpl exists, such as during crash handling.
		return UserApi.getUserService().saveCrashLog(loginToken, mobileModel, mobileVersion, reportInformation)
				.compose(RxJavaUtil.<BaseResponse<Object, Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * save user
	 *
	 * @param userEntity
	 */
	public void saveUser(UserEntity userEntity) {
		// A null entity is ignored. Otherwise the session and member fields are stored and the
		// logged-in flag is set to 1. The stored third-party access token, platform and platform
		// account are then cleared, so a plain login drops any earlier third-party binding.
		if (userEntity != null) {
			InfoUtil.setToken(userEntity.getLoginToken());
			InfoUtil.setSex(userEntity.getSex());
			InfoUtil.setIsMember(userEntity.getIsMember());
			InfoUtil.setMemberEndTime(userEntity.getMemberEndTime());
			InfoUtil.setIsPerfect(userEntity.getIsPerfect());
			InfoUtil.setIsLogined(1);
			InfoUtil.clearAccessToken();
			InfoUtil.clearPlatformAccount();
			InfoUtil.clearPlatform();
		}
	}

	/**
	 * save user logged in with a third-party account
	 *
	 * @param userEntity
	 * @param access_token
	 * @param platform
	 * @param platformToken
	 */
	public void saveUserWithThreeLogin(UserEntity userEntity, String access_token, String platform, String platformToken) {
		// A null entity leaves InfoUtil unchanged. Unlike saveUser, this stores the third-party
		// credentials instead of clearing them, and it leaves the logged-in flag untouched.
		if (userEntity == null) {
			return;
		}
		InfoUtil.setAccessToken(access_token);
		InfoUtil.setPlatform(platform);
		InfoUtil.setPlatformAccount(platformToken);
		InfoUtil.setSex(userEntity.getSex());
		InfoUtil.setIsMember(userEntity.getIsMember());
		InfoUtil.setMemberEndTime(userEntity.getMemberEndTime());
		InfoUtil.setIsPerfect(userEntity.getIsPerfect());
		// The login token is stored last, after the third-party and member fields.
		InfoUtil.setToken(userEntity.getLoginToken());
	}


}

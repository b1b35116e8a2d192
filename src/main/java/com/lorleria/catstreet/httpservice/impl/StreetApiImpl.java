package com.lorleria.catstreet.httpservice.impl;

import android.content.Context;

import com.lorleria.catstreet.bean.TalkPermissionEntity;
import com.lorleria.catstreet.bean.street.AppraiseSimpleEntity;
import com.lorleria.catstreet.bean.street.MyUserSimpleEntity;
import com.lorleria.catstreet.bean.street.MyUserSimpleListEntity;
import com.lorleria.catstreet.bean.street.SocialContact;
import com.lorleria.catstreet.httpservice.StreetApi;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Same wrapper pattern over StreetApi.getStreetService(). Most methods are static and need no
 * instance. Every call returns the Subscription for the caller to unsubscribe, and no argument is
 * checked here.
 */
public class StreetApiImpl {
	private static final String TAG = StreetApiImpl.class.getSimpleName();
	private Context mContext;

	public StreetApiImpl(Context context) {
		this.mContext = context;
	}

	/**
	 * 查看简易用户列表
	 * selectType	true	int	1：最新 2：最热 3：查询所有
	 * sex	true	int	0：全 1：男 2：女
	 *
	 * @param loginToken
	 * @param userId
	 * @param selectType
	 * @return
	 */
	public Subscription selectSimpleUserList(String loginToken, String userId, int selectType, String sex,String age,int area,int pageNum,int pageSize,
											 BaseSubscriber<BaseResponse<MyUserSimpleListEntity,Object>> subscriber) {
		// sex and age travel as strings and area as an int code. pageNum and pageSize page the
		// result.
		return StreetApi.getStreetService().selectSimpleUserList(loginToken, userId, selectType, sex,age,area,pageNum,pageSize)
				.compose(RxJavaUtil.<BaseResponse<MyUserSimpleListEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}
	/**
	 *最近查看
	 *
	 * @param loginToken
	 * @param userId
	 * @param time
	 * @return
	 */
	public Subscription selectLookSimpleUserList(String loginToken, String userId, String time ,String type, int pageNum, int pageSize, BaseSubscriber<BaseResponse<MyUserSimpleListEntity,Object>> subscriber) {
		// time and type are passed unchanged as strings. This call, selectLoveList and
		// selectHistoryVisitorList all return MyUserSimpleListEntity.
		return StreetApi.getStreetService().selectLookSimpleUserList(loginToken, userId, time,type,pageNum,pageSize)
				.compose(RxJavaUtil.<BaseResponse<MyUserSimpleListEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 查看关注列表
	 *
	 * @param loginToken
	 * @param userId
	 * @param time
	 * @return
	 */
	public Subscription selectLoveList(String loginToken, String userId, String time ,int pageNum, int pageSize, BaseSubscriber<BaseResponse<MyUserSimpleListEntity,Object>> subscriber) {
		return StreetApi.getStreetService().selectLoveList(loginToken, userId, time,pageNum,pageSize)
				.compose(RxJavaUtil.<BaseResponse<MyUserSimpleListEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}
	/**
	 *  历史访客
	 *
	 * @param loginToken
	 * @param userId
	 * @param time
	 * @return
	 */
	public Subscription selectHistoryVisitorList(String loginToken, String userId, String time,int pageNum, int pageSize, BaseSubscriber<BaseResponse<MyUserSimpleListEntity,Object>> subscriber) {
		return StreetApi.getStreetService().selectHistoryVisitorList(loginToken, userId, time,pageNum,pageSize)
				.compose(RxJavaUtil.<BaseResponse<MyUserSimpleListEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 查看简易用户列表
	 * selectType	true	int	1：最新 2：最热
	 * sex	true	int	0：全 1：男 2：女
	 *
	 * @param loginToken
	 * @param userId
	 * @param selectType
	 * @return
	 */
	public Subscription selectMemberSimpleUserList(String loginToken, String userId, String selectType, String sex,int pageNum,int pageSize,
												   BaseSubscriber<BaseResponse<MyUserSimpleListEntity,Object>> subscriber) {
		// selectType is a String here but an int in selectSimpleUserList. Each matches its own
		// service method, so don't unify them without changing the service.
		return StreetApi.getStreetService().selectMemberSimpleUserList(loginToken, userId, selectType, sex,pageNum,pageSize)
				.compose(RxJavaUtil.<BaseResponse<MyUserSimpleListEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}
	/**
	 * 添加收藏
	 *
	 * @param loginToken
	 * @param targetId
	 * @return
	 */
	public static Subscription addLoveUser(String loginToken,int type, String targetId, BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		// type comes before targetId, the reverse of RadioApiImpl.addLoveUser.
		return StreetApi.getStreetService().addLoveUser(loginToken, type,targetId)
				.compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers())
				.subscribe(subscriber);
	}
	/**
	 * 拉黑
	 *
	 * type	true	String	1：拉黑 2：取消拉黑
	 * loginToken	TRUE	String	登录信息
	 * userId		TRUE	String	拉黑对方ID
	 * @return
	 */
	public static Subscription addBlackUser(String loginToken, int type,String userId, BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		// Static. The same endpoint blocks or unblocks depending on type, with type sent before
		// userId.
		return StreetApi.getStreetService().addBlackUser(loginToken, type, userId)
				.compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 *用户个人信息
	 * loginToken	TRUE	String	登录信息
	 * type	FALSE	String	1：我去过的人   2：去过我的人
	 *
	 * @param loginToken
	 * @param userId
	 * @return
	 */
	public static Subscription getUserDetailbyUserId(String loginToken,String userId,String type,
													 BaseSubscriber<BaseResponse<MyUserSimpleEntity,Object>> subscriber) {
		return StreetApi.getStreetService().getUserDetailbyUserId(loginToken, userId,type)
				.compose(RxJavaUtil.<BaseResponse<MyUserSimpleEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 评价用户
	 * loginToken	TRUE	String	登录信息
	 * userId		TRUE	String	评价对方ID
	 * appiuserId	TRUE	String	评价ID
	 * @return
	 */
	public static Subscription addUserAppraiseRecord(String loginToken, String userId, String appiuserId,
													 BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		return StreetApi.getStreetService().addUserAppraiseRecord(loginToken, userId, appiuserId)
				.compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 判断是否可以发起私信
	 * @param loginToken
	 * userId
	 * type
	 */
	public static Subscription talkPermission(String loginToken, String toId, String type,
													 BaseSubscriber<BaseResponse<TalkPermissionEntity,Object>> subscriber) {
		return StreetApi.getStreetService().talkPermission(loginToken, toId, type)
				.compose(RxJavaUtil.<BaseResponse<TalkPermissionEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 显示微信QQ
	 * loginToken
	 * userId		TRUE	String	需要查看微信、QQ的人的Id
	 * type	FALSE	String	1：微信   2：QQ
	 * @return
	 */
	public static Subscription lookAccount(String loginToken,String userId,String type,
										   BaseSubscriber<BaseResponse<SocialContact,Object>> subscriber) {
		// type picks WeChat or QQ, and the account comes back in SocialContact.
		return StreetApi.getStreetService().lookAccount(loginToken, userId,type)
				.compose(RxJavaUtil.<BaseResponse<SocialContact,Object>>applySchedulers())
				.subscribe(subscriber);
	}


	/**
	 * 阅后即焚图片点击阅读完毕
	 * @param loginToken
	 * 	  albumId
	 *
	 */
	public static Subscription addAlbumFireDestroy(String loginToken,String albumId,
										   BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		// Tells the service that the burn-after-reading image identified by albumId has been read.
		return StreetApi.getStreetService().addAlbumFireDestroy(loginToken, albumId)
				.compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 查看评价
	 * loginToken
	 * 	  tagertUserId
	 *
	 */
	public static Subscription getUserAppraise(String loginToken,int size,String targetUserId,
												   BaseSubscriber<BaseResponse<ArrayList<AppraiseSimpleEntity>,Object>> subscriber) {
		// size is sent as given. The result is a bare ArrayList of AppraiseSimpleEntity rather
		// than a list entity.
		return StreetApi.getStreetService().getUserAppraise(loginToken, size,targetUserId)
				.compose(RxJavaUtil.<BaseResponse<ArrayList<AppraiseSimpleEntity>,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 移除最近查看
	 * loginToken
	 *
	 *
	 */
	public static Subscription removeLookUser(String loginToken,String targetUserId,
											  BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		return StreetApi.getStreetService().removeLookUser(loginToken,targetUserId)
				.compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers())
				.subscribe(subscriber);
	}

}

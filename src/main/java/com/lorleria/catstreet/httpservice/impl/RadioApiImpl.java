package com.lorleria.catstreet.httpservice.impl;

import android.content.Context;

import com.lorleria.catstreet.bean.own.PraiseBeanList;
import com.lorleria.catstreet.bean.radio.AdList;
import com.lorleria.catstreet.bean.radio.CheckCanPublishEntity;
import com.lorleria.catstreet.bean.radio.LifeData;
import com.lorleria.catstreet.bean.radio.MyRadioSimpleEntity;
import com.lorleria.catstreet.bean.radio.MyRadioSimpleListEntity;
import com.lorleria.catstreet.httpservice.RadioApi;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import rx.Subscription;

/**
 * Thin wrappers over RadioApi.getRadioService(). Each one builds a request, applies
 * RxJavaUtil.applySchedulers() and subscribes the caller's subscriber. The returned Subscription
 * is what the caller unsubscribes to drop a pending result. No method here checks its arguments,
 * so empty or null values go to the service as given.
 */
public class RadioApiImpl {
	private static final String TAG = RadioApiImpl.class.getSimpleName();
	private Context mContext;

	public RadioApiImpl(Context context) {
		this.mContext = context;
	}

	/**
	 * 分页列表
	 * loginToken	TRUE	String	登录信息
	 * pageNum	TRUE	int	页数(最小为1)
	 * city		FALSE	String	城市
	 * district		FALSE	String	区域
	 * keyword		FALSE	String	搜索关键词
	 * type		FALSE	String	1：约 2：生活圈4：邀请或报名列表
	 * pageSize		FALSE	int	条数(10条)
	 * status		FALSE	String	2:近期规划 3:活动中 4:已结束
	 * @param loginToken
	 * @param pageNum
	 * @param city
	 * @param district
	 * @param keyword
	 * @param type
	 * @return
	 */
	public Subscription selectPageRadio(String loginToken, int pageNum, String city, String district, String keyword,int type,int pageSize,
										int status, BaseSubscriber<BaseResponse<MyRadioSimpleListEntity,Object>> subscriber) {
		// pageNum starts at 1 per the list above. pageSize is always sent although the doc marks
		// it optional, so the caller chooses the page length (10 in the doc).
		return RadioApi.getRadioService().selectPageRadio(loginToken, pageNum,city, district, keyword, type,pageSize,status)
				.compose(RxJavaUtil.<BaseResponse<MyRadioSimpleListEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 查看个人约的动态
	 * loginToken	TRUE	String	登录信息
	 * pageNum	TRUE	int	页数(最小为1)
	 * pageSize		FALSE	int	条数(10条)
	 * status		FALSE	String	2:近期规划 3:活动中 4:已结束
	 * @param loginToken
	 * @param pageNum
	 * @param pageSize
	 * @param status
	 * @return
	 */
	public Subscription selectOwnRadioPage(String loginToken, int pageNum, int pageSize,
										   int status, BaseSubscriber<BaseResponse<MyRadioSimpleListEntity,Object>> subscriber) {
		return RadioApi.getRadioService().selectOwnRadioPage(loginToken, pageNum, pageSize,status)
				.compose(RxJavaUtil.<BaseResponse<MyRadioSimpleListEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 *校验是否可发动态
	 * loginToken	TRUE	String	登录信息
	 * userId		TRUE	String	登录ID
	 * type		TRUE	String	1：约 2：生活圈
	 * @param loginToken
	 * @param userId
	 * @param type
	 * @return
	 */
	public Subscription checkCanPublish(String loginToken, String userId, int type,
										BaseSubscriber<BaseResponse<CheckCanPublishEntity,Object>> subscriber) {
		return RadioApi.getRadioService().checkCanPublish(loginToken, userId,type)
				.compose(RxJavaUtil.<BaseResponse<CheckCanPublishEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 添加收藏
	 *
	 * @param loginToken
	 * @param targetId
	 * @return
	 */
	public Subscription addLoveUser(String loginToken, String targetId, int type, BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		// targetId comes before type here, while StreetApiImpl.addLoveUser takes type first. Check
		// the order when moving a call between the two.
		return RadioApi.getRadioService().addLoveUser(loginToken, targetId, type)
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
		// Static, so it can be called without an instance. The same endpoint blocks or unblocks
		// depending on type.
		return RadioApi.getRadioService().addBlackUser(loginToken, type,userId)
				.compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 立即变身参加约
	 *
	 * @param loginToken
	 * @param appointDynamicId
	 * @return
	 */
	public Subscription addPraiseDetail(String loginToken, String appointDynamicId,String signType,String identity, BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		// signType and identity are sent as strings exactly as the caller gives them.
		return RadioApi.getRadioService().addPraiseDetail(loginToken, appointDynamicId, signType,identity)
				.compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers())
				.subscribe(subscriber);
	}


	/**
	 * 确认报名 (同意)
	 *
	 * @param loginToken
	 * @param userId
	 * @return
	 */
	public  Subscription addSignUp(String loginToken, String userId,String appointDynamicId,String type, BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		return RadioApi.getRadioService().addSignUp(loginToken, userId,
				appointDynamicId,type)
				.compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 单个生活圈/约详情
	 * loginToken	TRUE	String	登录信息
	 * type	   FALSE	int	1：约 2：生活圈
	 *
	 * @param loginToken
	 * @param type
	 * @return
	 */
	public Subscription lifeAppointDynamicDetail(String loginToken, int type,String dynamicId,
												 BaseSubscriber<BaseResponse<MyRadioSimpleEntity,Object>> subscriber) {
		return RadioApi.getRadioService().lifeAppointDynamicDetail(loginToken, type,dynamicId)
				.compose(RxJavaUtil.<BaseResponse<MyRadioSimpleEntity,Object>>applySchedulers())
				.subscribe(subscriber);
	}


	/**
	 *添加约动态
	 * loginToken	TRUE	String	登录信息
	 * title		FALSE	String	标题
	 * cityName		FALSE	String	城市
	 * district		FALSE	String	区域
	 * pictStr		TRUE	String	图片
	 * appointTime	FALSE	String	约时间
	 * address		FALSE	String	约地点
	 * numberPeople	FALSE	String	约人数
	 * introduce	FALSE	String	约介绍
	 * budget		FALSE	String	预算
	 * lng		FALSE	String	经度
	 * lat		FALSE	String	纬度

	 *
	 * @return
	 */
	public Subscription addAppointDynamics(String loginToken, String title, String city, String district, String pictStr,
										   String time,String address,String peopleNum, String dynamicDesc,int sex,int type,
										   String appointId,
										   BaseSubscriber<BaseResponse> subscriber) {
		// The subscriber takes a raw BaseResponse, so the body arrives without a declared data
		// type and callers must read it untyped.
		return RadioApi.getRadioService().addAppointDynamics(loginToken, title, city, district, pictStr,time,address,
				peopleNum, dynamicDesc, sex,type,appointId).compose(RxJavaUtil.<BaseResponse>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 添加生活圈动态
	 * loginToken	TRUE	String	登录信息
	 * dynamicDesc	TRUE	String	动态描述
	 * dynamicImg	TRUE	String	动态图片
	 * lng		TRUE	double	经纬度
	 * lat		TRUE	double	经纬度
	 * cityName		TRUE	String	城市
	 * district		TRUE	String	区域
	 *
	 * @return
	 */
	public Subscription addLifeDynamics(String loginToken, String cityName,  String dynamicDesc, int lng, int lat,String dynamicImg,
										BaseSubscriber<BaseResponse> subscriber) {
		// Arguments go to the service in its own order (cityName, lng, lat, dynamicDesc,
		// dynamicImg), not in this method's parameter order. Keep the two in step when changing
		// either signature.
		return RadioApi.getRadioService().addLifeDynamics(loginToken, cityName, lng, lat, dynamicDesc,dynamicImg)
				.compose(RxJavaUtil.<BaseResponse>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 * 广告
	 * loginToken	TRUE	String	登录信息
	 * seat  String  位置  0：启动页  1：分享页 2：同意三欧分类
	 *
	 * @return
	 */
	public Subscription selectAdList(String loginToken, String seat,
									 BaseSubscriber<BaseResponse<AdList,Object>> subscriber) {
		// seat selects the ad position and is passed through unchanged as a string.
		return RadioApi.getRadioService().selectAdList(loginToken, seat)
				.compose(RxJavaUtil.<BaseResponse<AdList,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 *他人参加的活动
	 * loginToken	TRUE	String	登录信息
	 *
	 *
	 * @return
	 */
	public Subscription selectPagePraise(String loginToken, int pageNum,int pageSize,
										 BaseSubscriber<BaseResponse<PraiseBeanList,Object>> subscriber) {
		// Pages with pageNum and pageSize from the caller and returns a PraiseBeanList.
		return RadioApi.getRadioService().selectPagePraise(loginToken, pageNum,pageSize)
				.compose(RxJavaUtil.<BaseResponse<PraiseBeanList,Object>>applySchedulers())
				.subscribe(subscriber);
	}


	/**
	 *他人生活圈动态
	 * loginToken	TRUE	String	登录信息
	 * userId	  TRUE	String	自己或他人Id
	 * dynamicType  int  动态类型  默认为0
	 *
	 * @return
	 */
	public Subscription selectHerLifeOrAppointPage(String loginToken,String userId, int pageNum, int pageSize, String type,
												   BaseSubscriber<BaseResponse<LifeData,Object>> subscriber) {
		// type is a string here and is passed unchanged. userId may be the caller's own id or
		// another user's.
		return RadioApi.getRadioService().selectHerLifeOrAppointPage(loginToken,userId, pageNum,pageSize, type)
				.compose(RxJavaUtil.<BaseResponse<LifeData,Object>>applySchedulers())
				.subscribe(subscriber);
	}
	/**
	 * 约或生活圈举报
	 *
	 * @param loginToken
	 * @param reportType
	 * @param targetId
	 * @param reportDesc
	 * @param type
	 * @return
	 */
	public Subscription addReport(String loginToken, String reportType, int type, String targetId,String reportDesc,
								  String reportImg,  BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		// reportImg and reportDesc go through as given. type picks whether the target is an
		// appointment or a life-circle item.
		return RadioApi.getRadioService().addReport(loginToken, reportType,type,targetId,reportDesc,reportImg)
				.compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers())
				.subscribe(subscriber);
	}

	/**
	 *删除生活圈动态
	 *
	 * @param loginToken
	 * @param dynamicId
	 * @param subscriber
	 * @return
	 */
	public Subscription deleteLifeDynamics(String loginToken, String dynamicId, BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		// Deletes a life-circle dynamic only. deleteAppointDynamics is the call for appointment
		// dynamics, and the two ids are not interchangeable.
		return RadioApi.getRadioService().deleteLifeDynamics(loginToken, dynamicId).
				compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers()).subscribe(subscriber);

	}
	/**
	 *删除约动态
	 *
	 * @param loginToken
	 * @param dynamicId
	 * @return
	 */
	public Subscription deleteAppointDynamics(String loginToken, String dynamicId, BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		return RadioApi.getRadioService().deleteAppointDynamics(loginToken, dynamicId).
				compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers()).subscribe(subscriber);

	}

	/**
	 * 结束活动
	 *
	 * @param loginToken
	 * @param dynamicId
	 * @return
	 */
	public Subscription endAppointDynamics(String loginToken, String dynamicId, BaseSubscriber<BaseResponse<Object,Object>> subscriber) {
		// Ends an appointment dynamic by id. Only the token and dynamicId are sent.
		return RadioApi.getRadioService().endAppointDynamics(loginToken, dynamicId).
				compose(RxJavaUtil.<BaseResponse<Object,Object>>applySchedulers()).subscribe(subscriber);

	}

}

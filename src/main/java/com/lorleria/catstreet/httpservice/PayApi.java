/*
 * Declares the payment and wallet HTTP endpoints as a Retrofit service interface and hands out one
 * shared proxy for it that is created on first use. Callers get the proxy from getOwnService, call
 * an endpoint method to get an rx Observable, and the request goes out when that Observable is
 * subscribed. Every endpoint is a POST whose arguments travel as URL query parameters. Every reply
 * is typed as a BaseResponse whose first type argument is the endpoint's bean.
 */
package com.lorleria.catstreet.httpservice;

import com.lorleria.catstreet.bean.pay.AliPrePayInfo;
import com.lorleria.catstreet.bean.pay.CheckAuthBean;
import com.lorleria.catstreet.bean.pay.CurrencySimple;
import com.lorleria.catstreet.bean.pay.PrePayInfo;
import com.lorleria.catstreet.bean.pay.ServiceInfoBeanList;
import com.lorleria.catstreet.bean.pay.TakeCurrencyList;
import com.lorleria.catstreet.bean.pay.Wallet;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.RetrofitClientUtils;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 支付相关接口
 */

public class PayApi {

    /**
     * Cached proxy, null until the first getOwnService call and reused after that; nothing in this
     * class sets it back to null.
     */
    private static PayApiModelImpl payApiImpl;

    /**
     * Returns the cached proxy, calling RetrofitClientUtils.createService only when no proxy is
     * cached yet, so every caller in the process shares one instance.
     */
    public static PayApiModelImpl getOwnService() {
        if (payApiImpl == null) {
            payApiImpl = RetrofitClientUtils.createService(PayApiModelImpl.class);
        }
        return payApiImpl;
    }

    public interface PayApiModelImpl {

        /**
         * The vcode is sent in the same request as zfbNo and zfbName. getZfbVcode, just below, is
         * the only other zfb call here and sends nothing but the token.
         */
        @POST("own/updatePayZhiFuBao.do")
        Observable<BaseResponse<Object, Object>> updatePayZhiFuBao(
                @Query("token") String token,
                @Query("zfbNo") String zfbNo,
                @Query("zfbName") String zfbName,
                @Query("vcode") String vcode);

        @POST("own/getZfbVcode.do")
        Observable<BaseResponse<Object, Object>> getZfbVcode(
                @Query("token") String token);

        /**
         * The payload is a single TakeCurrencyList bean rather than a Java collection, and only
         * the token is sent.
         */
        @POST("purse/getTakeCurrencyList.do")
        Observable<BaseResponse<TakeCurrencyList,Object>> getTakeCurrencyList(
                @Query("token") String token);

        /**
         * takeNum is a primitive int, so it always appears in the query; a zero amount is sent as
         * takeNum=0.
         */
        @POST("purse/getTakeCurrency.do")
        Observable<BaseResponse<Object, Object>> getTakeCurrency(
                @Query("token") String token,
                @Query("takeNum") int takeNum);

        /**
         * 查询钱包信息
         */
        @POST("purse/selectMyPurse.do")
        Observable<BaseResponse<Wallet, Object>> selectMyPurse(
                @Query("token") String token);

        /**
         * 查询钱包明细列表
         */
        @POST("purse/selectPageCurrentcyDetail.do")
        Observable<BaseResponse<CurrencySimple, Object>> selectPageCurrentcyDetail(
                @Query("token") String token,
                @Query("pageNum") int pageNum,
                @Query("showNum") int showNum);


        /**
         * 获取猫币充值列表
         */
        @POST("unipay/getCatCurrencyList.do")
        Observable<BaseResponse<ServiceInfoBeanList,Object>> getCatCurrencyList(
                @Query("token") String token,
                @Query("cType") int cType
        );


        /**
         * 充值
         */
        @POST("unipay/pay.do")
        Observable<BaseResponse<PrePayInfo, Object>> pay(
                @Query("token") String token,
                @Query("serType") String serType,
                @Query("payPlatform") int payPlatform,
                @Query("inviCode") String inviCode,
                @Query("extData1") String extData1,
                @Query("appVersion") String appVersion
        );


        /**
         * 充值
         */
        @POST("unipay/pay.do")
        Observable<BaseResponse<AliPrePayInfo, Object>> aliprepay(
                @Query("token") String token,
                @Query("serType") String serType,
                @Query("payPlatform") int payPlatform,
                @Query("inviCode") String inviCode,
                @Query("extData1") String extData1,
                @Query("appVersion") String appVersion
        );


        /**
         * 获取会员充值列表
         */
        @POST("unipay/getMemberPayList.do")
        Observable<BaseResponse<ServiceInfoBeanList,Object>> getMemberPayList(
                @Query("token") String token,
                @Query("mType") int cType
        );


        /**
         * 权限检查接口
         */
        @POST("unipay/checkAuth.do")
        Observable<BaseResponse<CheckAuthBean, Object>> checkAuth(
                @Query("token") String token,
                @Query("checkType") int checkType,
                @Query("orderNo") String orderNo,
                @Query("inviCode") String inviCode,
                @Query("bjsUserId") String bjsUserId,
                @Query("extData1") String extData1,
                @Query("appVersion") String appVersion
        );

    }

}

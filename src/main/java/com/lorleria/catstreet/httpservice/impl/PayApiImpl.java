/*
 * Wraps payment and wallet requests on PayApi.getOwnService(): member plan lists, prepay orders
 * through two paths, wallet and cat-currency details, withdrawal amounts and withdrawals, ZhiFuBao
 * account updates with a verification code, and real-name checks. Each method forwards its
 * arguments, applies RxJavaUtil.applySchedulers(), subscribes the caller's BaseSubscriber and
 * returns the Subscription. aliprepay and checkAuth are static; the others need an instance.
 */
package com.lorleria.catstreet.httpservice.impl;

import android.content.Context;

import com.lorleria.catstreet.bean.pay.AliPrePayInfo;
import com.lorleria.catstreet.bean.pay.CheckAuthBean;
import com.lorleria.catstreet.bean.pay.CurrencySimple;
import com.lorleria.catstreet.bean.pay.PrePayInfo;
import com.lorleria.catstreet.bean.pay.ServiceInfoBeanList;
import com.lorleria.catstreet.bean.pay.TakeCurrencyList;
import com.lorleria.catstreet.bean.pay.Wallet;
import com.lorleria.catstreet.httpservice.PayApi;
import com.lorleria.catstreet.httpservice.net.BaseResponse;
import com.lorleria.catstreet.httpservice.net.BaseSubscriber;
import com.lorleria.catstreet.util.RxJavaUtil;

import rx.Subscription;

public class PayApiImpl {

    private Context mContext;

    public PayApiImpl(Context mContext) {
        this.mContext = mContext;
    }


    public Subscription getMemberPayList(String token, BaseSubscriber<BaseResponse<ServiceInfoBeanList, Object>> subscriber) {
        // The second service argument is fixed at 0, so callers cannot choose it.
        // getCatCurrencyList gets the same ServiceInfoBeanList type but with a caller-supplied
        // pageNumber.
        return PayApi.getOwnService().getMemberPayList(token, 0)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    /**
     * memberMeal, catCurrency and catRechargeType are all strings. Nothing here checks that they
     * fit payType or forObject; every value is forwarded as given.
     */
    public static Subscription aliprepay(String token, String forObject, int payType, String memberMeal, String catCurrency, String catRechargeType
            , BaseSubscriber<BaseResponse<AliPrePayInfo, Object>> subscriber) {
        return PayApi.getOwnService().aliprepay(token, forObject, payType, memberMeal, catCurrency, catRechargeType)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    public Subscription pay(String token, String forObject, int payType, String memberMeal, String catCurrency, String catRechargeType
            , BaseSubscriber<BaseResponse<PrePayInfo, Object>> subscriber) {
        // pay takes the same six arguments in the same order as aliprepay. It differs only in its
        // PrePayInfo response type and in needing an instance.
        return PayApi.getOwnService().pay(token, forObject, payType, memberMeal, catCurrency, catRechargeType)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //获得我的钱包信息
    public Subscription selectMyPurse(String token, BaseSubscriber<BaseResponse<Wallet, Object>> subscriber) {
        return PayApi.getOwnService().selectMyPurse(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //获取提现额度列表
    public Subscription getTakeCurrencyList(String token, BaseSubscriber<BaseResponse<TakeCurrencyList, Object>> subscriber) {
        return PayApi.getOwnService().getTakeCurrencyList(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //提现
    public Subscription getTakeCurrency(String token, int catCurrency, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // catCurrency is an int here, while the prepay methods take it as a string. The value is
        // sent unchanged.
        return PayApi.getOwnService().getTakeCurrency(token, catCurrency)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //更新支付宝信息
    public Subscription updatePayZhiFuBao(String token, String zhifubaoNum, String zhifubaoName, String authCode, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // zhifubaoNum, zhifubaoName and authCode go out in that order. Nothing here checks that a
        // code was requested first.
        return PayApi.getOwnService().updatePayZhiFuBao(token, zhifubaoNum, zhifubaoName, authCode)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //获取支付宝验证码
    public Subscription getZfbVcode(String token, BaseSubscriber<BaseResponse<Object, Object>> subscriber) {
        // The payload type is Object, so the subscriber is told only whether the request worked.
        return PayApi.getOwnService().getZfbVcode(token)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }


    //获取喵币列表
    public Subscription getCatCurrencyList(String token, int pageNumber, BaseSubscriber<BaseResponse<ServiceInfoBeanList, Object>> subscriber) {
        return PayApi.getOwnService().getCatCurrencyList(token, pageNumber)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //获取喵币账户详情
    public Subscription selectPageCurrentcyDetail(String token, int pageNumber, int pageSize, BaseSubscriber<BaseResponse<CurrencySimple, Object>> subscriber) {
        // pageNumber and pageSize are forwarded unchecked; for example, 1 and 10 go out exactly as
        // 1 and 10.
        return PayApi.getOwnService().selectPageCurrentcyDetail(token, pageNumber, pageSize)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    }

    //实名认证
    public static Subscription checkAuth(String token, int authType,String trueName,String idcardNum,String BankCardNum,String bankCardPhone,String bankCardVcode
                                         , BaseSubscriber<BaseResponse<CheckAuthBean, Object>> subscriber) {
        // Seven arguments are forwarded by position, six of them strings. Swapping idcardNum and
        // BankCardNum, for example, compiles but sends the wrong values. authType is an int with
        // no range check here.
        return PayApi.getOwnService().checkAuth(token, authType, trueName, idcardNum, BankCardNum,bankCardPhone,bankCardVcode)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(subscriber);
    };

}

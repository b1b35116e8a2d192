/*
 * Describes whether a user may respond to an appointment and what it would cost. It holds the
 * money and cat-coin amounts, the coin balance, a nested PayPlatform, membership and benefit
 * counts, a service type, and the text and switches for an optional alert and pay button. Every
 * yes/no value is a 0/1 int. The Parcel constructor and writeToParcel process the thirteen fields
 * in one shared order.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckAuthBean implements Parcelable {

    /**
     * 权限状态 0：不能应约 1：可以应约
     */
    private int haveAuth;
    /**
     * 支付的rmb
     */
    private float payMoney;
    /**
     * 支付的猫币
     */
    private int payCat;
    /**
     * 猫币余额
     */
    private int catCurrencyNum;
    /**
     * 支付平台
     */
    private PayPlatform payPlatform;

    /**
     * 是否包含会员权益
     */
    private int isMember;

    /**
     * 包含线上 权益数量
     */
    private int syNum;

    /**
     * 包含线下 权益数量
     */
    private int hyNum;

    /**
     * 业务类型
     */
    private String serType;
    /**
     * 是否弹框
     */
    private int isNeedAlert;
    /**
     * 标题
     */
    private String needAlertTitle;
    /**
     * 正文
     */
    private String needAlertText;
    /**
     * 是否显示支付按钮
     */
    private int isNeedShowPayBtn;

    public int getHaveAuth() {
        return haveAuth;
    }

    public void setHaveAuth(int haveAuth) {
        this.haveAuth = haveAuth;
    }

    /**
     * Kept as a float, so an amount such as 0.1 is stored only approximately. Any arithmetic or
     * display formatting is left to callers.
     */
    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public int getPayCat() {
        return payCat;
    }

    public void setPayCat(int payCat) {
        this.payCat = payCat;
    }

    public int getCatCurrencyNum() {
        return catCurrencyNum;
    }

    public void setCatCurrencyNum(int catCurrencyNum) {
        this.catCurrencyNum = catCurrencyNum;
    }

    public PayPlatform getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(PayPlatform payPlatform) {
        this.payPlatform = payPlatform;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getSyNum() {
        return syNum;
    }

    public void setSyNum(int syNum) {
        this.syNum = syNum;
    }

    public int getHyNum() {
        return hyNum;
    }

    public void setHyNum(int hyNum) {
        this.hyNum = hyNum;
    }

    public String getSerType() {
        return serType;
    }

    public void setSerType(String serType) {
        this.serType = serType;
    }

    public int getIsNeedAlert() {
        return isNeedAlert;
    }

    public void setIsNeedAlert(int isNeedAlert) {
        this.isNeedAlert = isNeedAlert;
    }

    public String getNeedAlertTitle() {
        return needAlertTitle;
    }

    public void setNeedAlertTitle(String needAlertTitle) {
        this.needAlertTitle = needAlertTitle;
    }

    public String getNeedAlertText() {
        return needAlertText;
    }

    public void setNeedAlertText(String needAlertText) {
        this.needAlertText = needAlertText;
    }

    public int getIsNeedShowPayBtn() {
        return isNeedShowPayBtn;
    }

    public void setIsNeedShowPayBtn(int isNeedShowPayBtn) {
        this.isNeedShowPayBtn = isNeedShowPayBtn;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Most fields are ints, so a
     * misordered int read would not fail and would just hand one counter's value to another.
     */
    protected CheckAuthBean(Parcel in) {
        haveAuth = in.readInt();
        payMoney = in.readFloat();
        payCat = in.readInt();
        catCurrencyNum = in.readInt();
        // The nested PayPlatform is read with its own class loader. Its stored class name picks
        // the CREATOR, and a null platform comes back as null.
        payPlatform = in.readParcelable(PayPlatform.class.getClassLoader());
        isMember = in.readInt();
        syNum = in.readInt();
        hyNum = in.readInt();
        serType = in.readString();
        isNeedAlert = in.readInt();
        needAlertTitle = in.readString();
        needAlertText = in.readString();
        isNeedShowPayBtn = in.readInt();
    }

    /**
     * The order here defines the Parcel layout: four numbers, the platform, three ints, serType,
     * isNeedAlert, the two alert strings, then isNeedShowPayBtn.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(haveAuth);
        dest.writeFloat(payMoney);
        dest.writeInt(payCat);
        dest.writeInt(catCurrencyNum);
        // Passes the same flags on, so the nested PayPlatform is written under the same conditions
        // as this object.
        dest.writeParcelable(payPlatform, flags);
        dest.writeInt(isMember);
        dest.writeInt(syNum);
        dest.writeInt(hyNum);
        dest.writeString(serType);
        dest.writeInt(isNeedAlert);
        dest.writeString(needAlertTitle);
        dest.writeString(needAlertText);
        dest.writeInt(isNeedShowPayBtn);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CheckAuthBean> CREATOR = new Creator<CheckAuthBean>() {
        @Override
        public CheckAuthBean createFromParcel(Parcel in) {
            return new CheckAuthBean(in);
        }

        @Override
        public CheckAuthBean[] newArray(int size) {
            return new CheckAuthBean[size];
        }
    };
}

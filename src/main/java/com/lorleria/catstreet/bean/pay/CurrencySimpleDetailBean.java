/*
 * Holds one currency record for a list row: a head image path, content text, a key, an amount, a
 * creation time and a row number. Every field is a String, including the amount, time and row
 * number, and all six are parcelled in one fixed order.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Also serves as the element type of CurrencySimpleDetailList. That class writes and reads these
 * items with writeTypedList and CREATOR.
 */
public class CurrencySimpleDetailBean implements Parcelable {

    /**
     * 头像路径
     */
    private String headpath ;
    /**
     * 内容
     */
    private String pContent ;

    /**
     * 付款ID或者续写id
     */
    private String pKey ;

    /**
     * 赞赏金额
     */
    private String currencyCount ;

    /**
     * 提交时间
     */
    private String createon ;

    /**
     * 行号
     */
    private String rowno ;

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }

    public String getpContent() {
        return pContent;
    }

    public void setpContent(String pContent) {
        this.pContent = pContent;
    }

    public String getpKey() {
        return pKey;
    }

    public void setpKey(String pKey) {
        this.pKey = pKey;
    }

    /**
     * The amount is returned as text, so any numeric use needs parsing by the caller, and text
     * that is not numeric would fail there, not here.
     */
    public String getCurrencyCount() {
        return currencyCount;
    }

    public void setCurrencyCount(String currencyCount) {
        this.currencyCount = currencyCount;
    }

    public String getCreateon() {
        return createon;
    }

    public void setCreateon(String createon) {
        this.createon = createon;
    }

    public String getRowno() {
        return rowno;
    }

    public void setRowno(String rowno) {
        this.rowno = rowno;
    }

    /**
     * Reads the six strings in the order writeToParcel writes them. Because all fields share one
     * type, a mismatch would not throw and would only move values into the wrong fields.
     */
    protected CurrencySimpleDetailBean(Parcel in) {
        headpath = in.readString();
        pContent = in.readString();
        pKey = in.readString();
        currencyCount = in.readString();
        createon = in.readString();
        rowno = in.readString();
    }

    /**
     * Write order is headpath, pContent, pKey, currencyCount, createon, rowno. Null values survive
     * the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headpath);
        dest.writeString(pContent);
        dest.writeString(pKey);
        dest.writeString(currencyCount);
        dest.writeString(createon);
        dest.writeString(rowno);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurrencySimpleDetailBean> CREATOR = new Creator<CurrencySimpleDetailBean>() {
        @Override
        public CurrencySimpleDetailBean createFromParcel(Parcel in) {
            return new CurrencySimpleDetailBean(in);
        }

        @Override
        public CurrencySimpleDetailBean[] newArray(int size) {
            return new CurrencySimpleDetailBean[size];
        }
    };
}

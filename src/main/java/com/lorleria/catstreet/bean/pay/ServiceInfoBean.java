/*
 * Describes one service option: type, name, a float price, an int, a description, a monthly price
 * and currency as strings, a recommendation string and a selection flag. The Parcel constructor
 * and writeToParcel must walk the nine fields in the same order and with the same types, because a
 * Parcel stores values without names.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceInfoBean implements Parcelable {

    private String serType;
    private String serName;
    /**
     * The price is held as a float, while monthlyPrice and monthlyCurrency are strings and are not
     * derived from it here.
     */
    private float serPrice;
    private int serCat;
    private String serDesc;
    private String monthlyPrice;
    private String monthlyCurrency;
    private String isRecommend;
    /**
     * Selection state sits beside the data and is carried through the Parcel, so a selection made
     * before parceling survives the round trip.
     */
    private boolean isSelected;
    protected ServiceInfoBean(Parcel in) {
        serType = in.readString();
        serName = in.readString();
        // Read as a float to match writeFloat. Reading it as an int would shift every later field.
        serPrice = in.readFloat();
        serCat = in.readInt();
        serDesc = in.readString();
        monthlyPrice = in.readString();
        monthlyCurrency = in.readString();
        isRecommend = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true. So the 1 written for
        // true and the 0 written for false round-trip exactly.
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ServiceInfoBean> CREATOR = new Creator<ServiceInfoBean>() {
        @Override
        public ServiceInfoBean createFromParcel(Parcel in) {
            return new ServiceInfoBean(in);
        }

        @Override
        public ServiceInfoBean[] newArray(int size) {
            return new ServiceInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serType);
        dest.writeString(serName);
        dest.writeFloat(serPrice);
        dest.writeInt(serCat);
        dest.writeString(serDesc);
        dest.writeString(monthlyPrice);
        dest.writeString(monthlyCurrency);
        dest.writeString(isRecommend);
        // Mirrors the constructor: true becomes 1 and false becomes 0.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public String getSerType() {
        return serType;
    }

    public void setSerType(String serType) {
        this.serType = serType;
    }

    public String getSerName() {
        return serName;
    }

    public void setSerName(String serName) {
        this.serName = serName;
    }

    public float getSerPrice() {
        return serPrice;
    }

    public void setSerPrice(float serPrice) {
        this.serPrice = serPrice;
    }

    public int getSerCat() {
        return serCat;
    }

    public void setSerCat(int serCat) {
        this.serCat = serCat;
    }

    public String getSerDesc() {
        return serDesc;
    }

    public void setSerDesc(String serDesc) {
        this.serDesc = serDesc;
    }

    public String getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(String monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public String getMonthlyCurrency() {
        return monthlyCurrency;
    }

    public void setMonthlyCurrency(String monthlyCurrency) {
        this.monthlyCurrency = monthlyCurrency;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

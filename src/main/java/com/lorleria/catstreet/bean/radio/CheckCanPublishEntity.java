/*
 * Carries the result of a publish check: an order number, a description text and an int flag. It
 * parcels them as two strings followed by one int, and the remaining methods are plain accessors.
 */
package com.lorleria.catstreet.bean.radio;

import android.os.Parcel;
import android.os.Parcelable;

/**校验是否可以发布
 */
public class CheckCanPublishEntity implements Parcelable {

    private String orderNo;
    private String publishDesc;
    private int canPublish;

    /**
     * Reads orderNo, publishDesc and canPublish in the order writeToParcel emits them. Changing
     * one side without the other misaligns every later value.
     */
    protected CheckCanPublishEntity(Parcel in) {
        orderNo = in.readString();
        publishDesc = in.readString();
        canPublish = in.readInt();
    }

    public static final Creator<CheckCanPublishEntity> CREATOR = new Creator<CheckCanPublishEntity>() {
        @Override
        public CheckCanPublishEntity createFromParcel(Parcel in) {
            return new CheckCanPublishEntity(in);
        }

        @Override
        public CheckCanPublishEntity[] newArray(int size) {
            return new CheckCanPublishEntity[size];
        }
    };

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPublishDesc() {
        return publishDesc;
    }

    public void setPublishDesc(String publishDesc) {
        this.publishDesc = publishDesc;
    }

    /**
     * Returns the raw int as received. This class gives no meaning to particular values and does
     * not convert the flag to a boolean.
     */
    public int getCanPublish() {
        return canPublish;
    }

    public void setCanPublish(int canPublish) {
        this.canPublish = canPublish;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(publishDesc);
        dest.writeInt(canPublish);
    }
}

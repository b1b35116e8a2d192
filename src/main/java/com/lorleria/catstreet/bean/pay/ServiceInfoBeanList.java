/*
 * Bundles a list of ServiceInfoBean entries with an int count, the invitCode string and a
 * PayPlatform, and moves them through a Parcel as one object. The list is written first, then the
 * int, the string and the nested PayPlatform, and the Parcel constructor reads them back in
 * exactly that order.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceInfoBeanList implements Parcelable {
    private List<ServiceInfoBean> serviceInfoBeanList;
    private int catCurrencyNum;
    private String invitCode;
    private PayPlatform payPlatform;
    protected ServiceInfoBeanList(Parcel in) {
        // createTypedArrayList rebuilds each entry with ServiceInfoBean.CREATOR. If a null list
        // was written it returns null, so callers cannot assume the list is non-null.
        serviceInfoBeanList = in.createTypedArrayList(ServiceInfoBean.CREATOR);
        catCurrencyNum = in.readInt();
        invitCode = in.readString();
        payPlatform = in.readParcelable(PayPlatform.class.getClassLoader());
    }

    public static final Creator<ServiceInfoBeanList> CREATOR = new Creator<ServiceInfoBeanList>() {
        @Override
        public ServiceInfoBeanList createFromParcel(Parcel in) {
            return new ServiceInfoBeanList(in);
        }

        @Override
        public ServiceInfoBeanList[] newArray(int size) {
            return new ServiceInfoBeanList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the size and each element without class names, which is why the
        // reader must name ServiceInfoBean.CREATOR explicitly.
        dest.writeTypedList(serviceInfoBeanList);
        dest.writeInt(catCurrencyNum);
        dest.writeString(invitCode);
        dest.writeParcelable(payPlatform, flags);
    }

    public List<ServiceInfoBean> getServiceInfoBeanList() {
        return serviceInfoBeanList;
    }

    public void setServiceInfoBeanList(List<ServiceInfoBean> serviceInfoBeanList) {
        this.serviceInfoBeanList = serviceInfoBeanList;
    }

    public int getCatCurrencyNum() {
        return catCurrencyNum;
    }

    public void setCatCurrencyNum(int catCurrencyNum) {
        this.catCurrencyNum = catCurrencyNum;
    }

    public String getInvitCode() {
        return invitCode;
    }

    public void setInvitCode(String invitCode) {
        this.invitCode = invitCode;
    }

    public PayPlatform getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(PayPlatform payPlatform) {
        this.payPlatform = payPlatform;
    }
}

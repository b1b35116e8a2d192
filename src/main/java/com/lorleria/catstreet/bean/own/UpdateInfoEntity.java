/*
 * Holds an update check result: a string flag for whether an update is needed and an optional
 * AppVersionBean with version details. The Parcel constructor and writeToParcel handle the two
 * fields in the same order.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateInfoEntity implements Parcelable {

    /**
     * 升级状态，0：不需要升级 1：需要升级
     */
    private String isNeedUpdate ;
    private AppVersionBean appVersionBean;


    public String getIsNeedUpdate() {
        return isNeedUpdate;
    }

    public void setIsNeedUpdate(String isNeedUpdate) {
        this.isNeedUpdate = isNeedUpdate;
    }

    public AppVersionBean getAppVersionBean() {
        return appVersionBean;
    }

    public void setAppVersionBean(AppVersionBean appVersionBean) {
        this.appVersionBean = appVersionBean;
    }

    /**
     * Reads the flag string first and then the nested bean, mirroring writeToParcel. The flag
     * stays a String, so callers compare it as text such as "0" or "1", not as a number.
     */
    protected UpdateInfoEntity(Parcel in) {
        isNeedUpdate = in.readString();
        // Needs the AppVersionBean class loader to resolve the class name stored by
        // writeParcelable. A null written there comes back as null.
        appVersionBean = in.readParcelable(AppVersionBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isNeedUpdate);
        dest.writeParcelable(appVersionBean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateInfoEntity> CREATOR = new Creator<UpdateInfoEntity>() {
        @Override
        public UpdateInfoEntity createFromParcel(Parcel in) {
            return new UpdateInfoEntity(in);
        }

        @Override
        public UpdateInfoEntity[] newArray(int size) {
            return new UpdateInfoEntity[size];
        }
    };
}

/*
 * Carries an update notice, meaning its description text and package address, and can travel
 * inside a Parcel. Both strings are written and read in one fixed sequence, so a field added on
 * only one side shifts every later read.
 */
package com.lorleria.catstreet.bean.own;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * appVersionBean of version/checkAppVersion.do. Parcelled inside UpdateInfoEntity.
 */
public class AppVersionBean implements Parcelable {

    /**
     * 升级说明
     */
    private String versionDesc;
    /**
     * 安装包下载地址
     */
    private String appUrl;

    /**
     * Reads in the order writeToParcel writes: versionDesc, then appUrl.
     */
    protected AppVersionBean(Parcel in) {
        versionDesc = in.readString();
        appUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(versionDesc);
        dest.writeString(appUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild the bean from a Parcel;
     * newArray only sizes an array of nulls.
     */
    public static final Creator<AppVersionBean> CREATOR = new Creator<AppVersionBean>() {
        @Override
        public AppVersionBean createFromParcel(Parcel in) {
            return new AppVersionBean(in);
        }

        @Override
        public AppVersionBean[] newArray(int size) {
            return new AppVersionBean[size];
        }
    };

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getAppUrl() {
        return appUrl;
    }
}

/*
 * Wraps a response with result and msg strings and a data object that holds a cat food count as a
 * string, and makes the whole response Parcelable. DataBean does not implement Parcelable, so
 * writeToParcel flattens it by hand behind a presence byte and the constructor rebuilds it.
 */
package com.lorleria.catstreet.bean.newbean;

import android.os.Parcel;
import android.os.Parcelable;

public class CatFoodBean  implements Parcelable {

    private DataBean data;
    private String msg;
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A plain holder. The count is kept as a string, so arithmetic needs parsing, and
     * Integer.parseInt throws NumberFormatException on null or non-digit text.
     */
    public static class DataBean {

        private String userCatFoodNum;

        public String getUserCatFoodNum() {
            return userCatFoodNum;
        }

        public void setUserCatFoodNum(String userCatFoodNum) {
            this.userCatFoodNum = userCatFoodNum;
        }
    }

    /**
     * Reads result, msg, then data, the order writeToParcel writes them.
     */
    protected CatFoodBean(Parcel in) {
        result = in.readString();
        msg = in.readString();
        if (in.readByte() != 0) {
            data = new DataBean();
            data.setUserCatFoodNum(in.readString());
        }
    }

    public static final Creator<CatFoodBean> CREATOR = new Creator<CatFoodBean>() {
        @Override
        public CatFoodBean createFromParcel(Parcel in) {
            return new CatFoodBean(in);
        }

        @Override
        public CatFoodBean[] newArray(int size) {
            return new CatFoodBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(result);
        parcel.writeString(msg);
        // Example: with data null the parcel holds result, msg and byte 0, and the reader leaves
        // data null. With data set, it holds byte 1 followed by the count string.
        parcel.writeByte((byte) (data == null ? 0 : 1));
        if (data != null) {
            parcel.writeString(data.getUserCatFoodNum());
        }
    }
}

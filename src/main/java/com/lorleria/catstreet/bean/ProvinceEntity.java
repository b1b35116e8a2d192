/*
 * Models a tree node with code, parentCode, name and a list of child nodes, bound from JSON and
 * shown in a picker through getPickerViewText, which returns the name. Parcelling is recursive.
 * writeTypedList writes each child with that child's own writeToParcel, and the constructor
 * rebuilds the children through CREATOR. A node with two children that each have their own
 * children therefore travels as one nested parcel.
 */
package com.lorleria.catstreet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceEntity implements Parcelable, IPickerViewData {
    @SerializedName("code")
    private String code;
    @SerializedName("parentCode")
    private String parentCode;
    @SerializedName("name")
    private String name;

    @SerializedName("children")
    private List<ProvinceEntity> children;

    protected ProvinceEntity(Parcel in) {
        code = in.readString();
        parentCode = in.readString();
        name = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a leaf
        // node may keep children null rather than empty.
        children = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<ProvinceEntity> CREATOR = new Creator<ProvinceEntity>() {
        @Override
        public ProvinceEntity createFromParcel(Parcel in) {
            return new ProvinceEntity(in);
        }

        @Override
        public ProvinceEntity[] newArray(int size) {
            return new ProvinceEntity[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here must match the constructor: three strings, then the child list.
        parcel.writeString(code);
        parcel.writeString(parentCode);
        parcel.writeString(name);
        parcel.writeTypedList(children);
    }

    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public List<ProvinceEntity> getChildren() {
        return children;
    }

    public void setChildren(List<ProvinceEntity> children) {
        this.children = children;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

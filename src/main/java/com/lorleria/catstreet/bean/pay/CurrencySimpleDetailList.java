/*
 * Holds one page of CurrencySimpleDetailBean items with paging details: first-page and last-page
 * flags (1 means yes), the page number and the page size. The list is written as a typed list,
 * followed by the four ints, and the Parcel constructor reads them back in that same order.
 */
package com.lorleria.catstreet.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CurrencySimpleDetailList implements Parcelable {

    private List<CurrencySimpleDetailBean> currencySimpleDetailBeanList ;
    
    /**
     * 是否是尾页 1：是
     */
    private int isLast ;
    /**
     * 页码id
     */
    private int pageNo ;
    /**
     * 是否是首页，1：是
     */
    private int isFirst ;
    /**
     * 每页行数
     */
    private int pageSize ;

    /**
     * The list must be read first, because writeToParcel writes it before the four ints.
     */
    protected CurrencySimpleDetailList(Parcel in) {
        // Each element is rebuilt through CurrencySimpleDetailBean.CREATOR. A list written as null
        // returns null, and an empty list returns an empty ArrayList.
        currencySimpleDetailBeanList = in.createTypedArrayList(CurrencySimpleDetailBean.CREATOR);
        isLast = in.readInt();
        pageNo = in.readInt();
        isFirst = in.readInt();
        pageSize = in.readInt();
    }

    /**
     * The typed list stores a count followed by each element's own fields, with no class names.
     * That is why the reader must use the matching CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(currencySimpleDetailBeanList);
        dest.writeInt(isLast);
        dest.writeInt(pageNo);
        dest.writeInt(isFirst);
        dest.writeInt(pageSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurrencySimpleDetailList> CREATOR = new Creator<CurrencySimpleDetailList>() {
        @Override
        public CurrencySimpleDetailList createFromParcel(Parcel in) {
            return new CurrencySimpleDetailList(in);
        }

        @Override
        public CurrencySimpleDetailList[] newArray(int size) {
            return new CurrencySimpleDetailList[size];
        }
    };

    public List<CurrencySimpleDetailBean> getCurrencySimpleDetailBeanList() {
        return currencySimpleDetailBeanList;
    }

    public void setCurrencySimpleDetailBeanList(List<CurrencySimpleDetailBean> currencySimpleDetailBeanList) {
        this.currencySimpleDetailBeanList = currencySimpleDetailBeanList;
    }

    /**
     * Per the field comment, 1 marks the last page. For example, loading page 3 and getting isLast
     * 1 tells the caller there is no page 4 to request.
     */
    public int getIsLast() {
        return isLast;
    }

    public void setIsLast(int isLast) {
        this.isLast = isLast;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}

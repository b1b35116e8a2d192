/*
 * Holds one page of the caller's album: DataBean wraps a ResultBean with a list of MeImageListBean
 * and the page size. The list is typed ArrayList, so it can be passed wherever an ArrayList is
 * required; pageSize reads 0 when absent.
 */
package com.lorleria.catstreet.bean.newbean.me;

import java.util.ArrayList;

/**
 * user/queryMyAlbum.do; data is DataBean.
 */
public class MeAIbumBean {

    public static class DataBean {

        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {

            private ArrayList<MeImageListBean> list;
            private int pageSize;

            public ArrayList<MeImageListBean> getList() {
                return list;
            }

            public int getPageSize() {
                return pageSize;
            }
        }
    }
}

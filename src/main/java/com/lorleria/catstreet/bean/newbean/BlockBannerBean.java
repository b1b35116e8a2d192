/*
 * Response types for the active banner list: the outer class only names DataBean, whose adList
 * holds one AdListBean per banner with image url, target url and the redict flag.
 */
package com.lorleria.catstreet.bean.newbean;

import java.util.List;

/**
 * ad/selectActiveBannerList.do; data is DataBean.
 */
public class BlockBannerBean {

    public static class DataBean {

        private List<AdListBean> adList;

        public List<AdListBean> getAdList() {
            return adList;
        }

        public static class AdListBean {

            private String bannerUrl;
            private String goWebUrl;
            /**
             * 1: 原生抽奖/排名页, 其它: 网页
             */
            private int redict;

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getGoWebUrl() {
                return goWebUrl;
            }

            /**
             * An int left unset reads as 0, which falls in the same case as any value other than
             * 1.
             */
            public int getRedict() {
                return redict;
            }
        }
    }
}

package com.lorleria.catstreet.bean.newbean;

import java.util.List;

/**
 * userActive/raffleList.do; data is DataBean.
 */
public class JiangxiangBean {

    public static class DataBean {

        /**
         * null before the first draw of the day.
         */
        private RaffleInfoBean raffleInfo;
        /**
         * prize of each of the 8 cells
         */
        private List<Integer> raffleList;

        public RaffleInfoBean getRaffleInfo() {
            return raffleInfo;
        }

        public List<Integer> getRaffleList() {
            return raffleList;
        }

        public static class RaffleInfoBean {

            /**
             * 今日已抽次数
             */
            private int frequency;

            public int getFrequency() {
                return frequency;
            }
        }
    }
}

/*
 * Holds one spin result, the cat food won and the wheel cell it landed on. Both are plain ints
 * that read 0 when unset, so an absent index looks like cell 0.
 */
package com.lorleria.catstreet.bean.newbean;

/**
 * userActive/luckDraw.do; data is DataBean.
 */
public class ChoujiangBean {

    public static class DataBean {

        /**
         * 抽中的猫粮数
         */
        private int catFoodNum;
        /**
         * 转盘格子 0-7
         */
        private int index;

        public int getCatFoodNum() {
            return catFoodNum;
        }

        public int getIndex() {
            return index;
        }
    }
}

/*
 * Holds four profile counts: albums, evaluations, fans and followed users. Each is read through a
 * getter and stays 0 when never set.
 */
package com.lorleria.catstreet.bean.newbean.me;

/**
 * own/getUserInfoCount.do; data is DataBean.
 */
public class MeShuBean {

    public static class DataBean {

        private int albumCount;
        private int evaluateCount;
        private int fansCount;
        private int focusCount;

        public int getAlbumCount() {
            return albumCount;
        }

        public int getEvaluateCount() {
            return evaluateCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getFocusCount() {
            return focusCount;
        }
    }
}

package com.lorleria.catstreet.bean.notice;

import java.util.List;

/**
 * dataByPageBean of notice/selectDTSubList.do: one page of notices.
 */
public class NoticePageBean {

    private List<NoticeItemBean> objectBeanList;

    public List<NoticeItemBean> getObjectBeanList() {
        return objectBeanList;
    }
}

/*
 * Wraps notices under result, each a ResultBean; null when absent.
 */
package com.jalnovia.hun.qd.bean;

import java.util.List;

/**
 * 首页公告, from communal/homeMessageIndex.
 */
public class NoticeBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }
}

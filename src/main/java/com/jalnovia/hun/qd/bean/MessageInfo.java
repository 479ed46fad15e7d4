/*
 * Holds the total page count and this page's items; each item is a nested ResultBean that adds
 * nothing to its parent.
 */
package com.jalnovia.hun.qd.bean;

import java.util.List;

/**
 * 消息列表一页, from communal/homeMessageIndex.
 */
public class MessageInfo {
    private int totalPages;
    private List<ResultBean> result;

    public static class ResultBean extends com.jalnovia.hun.qd.bean.ResultBean {
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<ResultBean> getResult() {
        return result;
    }
}

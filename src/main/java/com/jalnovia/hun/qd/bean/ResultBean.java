/*
 * Reads title, articleInfo and url from MessageItem; the no-argument constructor passes null for
 * all three arguments.
 */
package com.jalnovia.hun.qd.bean;

/**
 * 公告或消息一条, as communal/homeMessageIndex returns it.
 */
public class ResultBean extends MessageItem {

    public ResultBean() {
        super(null, null, null);
    }

    public String getTitle() {
        return title;
    }

    public String getArticleInfo() {
        return articleInfo;
    }

    public String getUrl() {
        return url;
    }
}

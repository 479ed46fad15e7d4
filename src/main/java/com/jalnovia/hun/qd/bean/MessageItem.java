/*
 * List item with title, article info and URL strings, all set once through the constructor but
 * left public and mutable.
 */
package com.jalnovia.hun.qd.bean;

import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;

public class MessageItem extends BaseListDataItem{
    public String title;
    public String articleInfo;
    public String url;

    public MessageItem(String title, String articleInfo, String url) {
        this.title = title;
        this.articleInfo = articleInfo;
        this.url = url;
    }

    @Override
    public String toString() {
        return "MessageItem{" +
                "title='" + title + '\'' +
                ", articleInfo='" + articleInfo + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}

/*
 * A list item carrying the replier's name, the reply date as text and the content. It has only
 * getters, so nothing here sets them.
 */
package com.jalnovia.hun.qd.bean;

import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;

/**
 * 反馈的回复
 */
public class ReplyBean extends BaseListDataItem {
    private String replyUserName;
    private String replyDate;
    private String content;

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getContent() {
        return content;
    }
}

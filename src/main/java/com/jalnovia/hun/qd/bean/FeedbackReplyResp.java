/*
 * Wraps the replies under result, which stays null when absent.
 */
package com.jalnovia.hun.qd.bean;

import java.util.List;

/**
 * 反馈的回复列表
 */
public class FeedbackReplyResp {
    private List<ReplyBean> result;

    public List<ReplyBean> getResult() {
        return result;
    }
}

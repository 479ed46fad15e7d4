/*
 * Wraps the feedback list under result, which stays null when absent.
 */
package com.jalnovia.hun.qd.bean;

import java.util.List;

/**
 * 反馈列表
 */
public class FeedbackLIstResp {
    private List<FeedbackBean> result;

    public List<FeedbackBean> getResult() {
        return result;
    }
}

/*
 * Holds one user's package details and personal fields as 15 private strings, accessed only
 * through plain getters and setters. Amounts such as balance, flow, voice, score and monthly cost
 * stay strings, so any arithmetic or comparison needs the caller to parse them first. No setter
 * validates, trims or converts its input, and every field stays null until it is set. Unlike
 * `FeedbackBean`, it is not `Parcelable`, so moving it between Android components needs some other
 * route.
 */
package com.jalnovia.hun.qd.bean;

public class UserPackageBean {

    /**
     * `balance` and `balanceLeft` are separate strings; nothing here keeps them consistent with
     * each other.
     */
    private String balance;
    private String balanceLeft;
    private String busiName;
    /**
     * `flow`, `flowLeft` and `flowTotal` are three independent strings, and no code here derives
     * one from the others.
     */
    private String flow;
    private String flowLeft;
    private String flowTotal;
    private String headPic;
    private String monthCost;
    private String score;
    private String scoreLeft;
    /**
     * `smsCode` is stored as plain text like every other field here.
     */
    private String smsCode;
    private String userName;
    private String userTel;
    private String voice;
    private String voiceLeft;

    /**
     * Getters return the stored string as is, or null if it was never set.
     */
    public String getBalance() {
        return balance;
    }

    public String getBalanceLeft() {
        return balanceLeft;
    }

    public String getBusiName() {
        return busiName;
    }

    public String getFlow() {
        return flow;
    }

    public String getFlowLeft() {
        return flowLeft;
    }

    public String getFlowTotal() {
        return flowTotal;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMonthCost() {
        return monthCost;
    }

    public String getScore() {
        return score;
    }

    public String getScoreLeft() {
        return scoreLeft;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getVoice() {
        return voice;
    }

    public String getVoiceLeft() {
        return voiceLeft;
    }

    /**
     * Setters overwrite the field with any value, null or empty included.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceLeft(String balanceLeft) {
        this.balanceLeft = balanceLeft;
    }

    public void setBusiName(String busiName) {
        this.busiName = busiName;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setFlowLeft(String flowLeft) {
        this.flowLeft = flowLeft;
    }

    public void setFlowTotal(String flowTotal) {
        this.flowTotal = flowTotal;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setMonthCost(String monthCost) {
        this.monthCost = monthCost;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScoreLeft(String scoreLeft) {
        this.scoreLeft = scoreLeft;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setVoiceLeft(String voiceLeft) {
        this.voiceLeft = voiceLeft;
    }
}

/*
 * Holds one banner or poster entry, with one private field and one getter and setter per value,
 * and no other logic. Every value is a String except picSort, an int that reads 0 until set, and
 * posterRule, typed as Object. No equals, hashCode or toString is overridden, so instances compare
 * by identity.
 */
package com.jalnovia.hun.qd.bean;

public class BannerBean {
    private String auditRefuseContent;
    private String belongDpt;
    private String content;
    /**
     * Dates are kept as raw Strings; nothing here parses them or checks their format.
     */
    private String endDate;
    private String eparchyCode;
    /**
     * Code and label pairs, like eparchyCode with eparchyLabel, status with statusName and
     * posterRuleCode with posterRuleName, are set separately; nothing here keeps them consistent.
     */
    private String eparchyLabel;
    private String isAdd;
    private String modifier;
    private String modifyDate;
    private String picAlt;
    private String picName;
    private int picSort;
    private String picUrl;
    private String picUrlHis;
    private String posterId;
    private String posterName;
    /**
     * Declared as Object, so callers must check the type of what getPosterRule returns before
     * casting it.
     */
    private Object posterRule;
    private String posterRuleCode;
    private String posterRuleName;
    private String redirectUrl;
    private String sourcePosterId;
    private String startDate;
    private String status;
    private String statusName;
    private String summary;
    private String title;
    
    public String getAuditRefuseContent() {
        return auditRefuseContent;
    }

	public String getBelongDpt() {
        return belongDpt;
    }

	public String getContent() {
        return content;
    }

	public String getEndDate() {
        return endDate;
    }

	public String getEparchyCode() {
        return eparchyCode;
    }

	public String getEparchyLabel() {
        return eparchyLabel;
    }

	public String getIsAdd() {
        return isAdd;
    }

	public String getModifier() {
        return modifier;
    }

	public String getModifyDate() {
        return modifyDate;
    }

	public String getPicAlt() {
        return picAlt;
    }

	public String getPicName() {
        return picName;
    }

	public int getPicSort() {
        return picSort;
    }

	public String getPicUrl() {
        return picUrl;
    }

	public String getPicUrlHis() {
        return picUrlHis;
    }

	public String getPosterId() {
        return posterId;
    }

	public String getPosterName() {
        return posterName;
    }

	public Object getPosterRule() {
        return posterRule;
    }

	public String getPosterRuleCode() {
        return posterRuleCode;
    }

	public String getPosterRuleName() {
        return posterRuleName;
    }

	public String getRedirectUrl() {
        return redirectUrl;
    }

	public String getSourcePosterId() {
        return sourcePosterId;
    }

	public String getStartDate() {
        return startDate;
    }

	public String getStatus() {
        return status;
    }

	public String getStatusName() {
        return statusName;
    }

	public String getSummary() {
        return summary;
    }

	public String getTitle() {
        return title;
    }

	public void setAuditRefuseContent(String auditRefuseContent) {
        this.auditRefuseContent = auditRefuseContent;
    }

	public void setBelongDpt(String belongDpt) {
        this.belongDpt = belongDpt;
    }

	public void setContent(String content) {
        this.content = content;
    }

	public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

	public void setEparchyCode(String eparchyCode) {
        this.eparchyCode = eparchyCode;
    }

	public void setEparchyLabel(String eparchyLabel) {
        this.eparchyLabel = eparchyLabel;
    }

	public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

	public void setModifier(String modifier) {
        this.modifier = modifier;
    }

	public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

	public void setPicAlt(String picAlt) {
        this.picAlt = picAlt;
    }

	public void setPicName(String picName) {
        this.picName = picName;
    }

	public void setPicSort(int picSort) {
        this.picSort = picSort;
    }

	public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

	public void setPicUrlHis(String picUrlHis) {
        this.picUrlHis = picUrlHis;
    }

	public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

	public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

	public void setPosterRule(Object posterRule) {
        this.posterRule = posterRule;
    }

	public void setPosterRuleCode(String posterRuleCode) {
        this.posterRuleCode = posterRuleCode;
    }

	public void setPosterRuleName(String posterRuleName) {
        this.posterRuleName = posterRuleName;
    }

	public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

	public void setSourcePosterId(String sourcePosterId) {
        this.sourcePosterId = sourcePosterId;
    }

	public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

	public void setStatus(String status) {
        this.status = status;
    }

	public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

	public void setSummary(String summary) {
        this.summary = summary;
    }

	public void setTitle(String title) {
        this.title = title;
    }
}

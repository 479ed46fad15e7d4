/*
 * Holds one version-check result as strings, with getters, setters and a toString.
 * VersionUpdateChecker reads updateType, updateTips and downAddress.
 */
package com.jalnovia.hun.lib.service;

public class VersionUpdateInfo {

    /**
     * versionId and publicshTime, like versionIdLow, versionType and showVersion, are not read by
     * VersionUpdateChecker.
     */
    private String versionId;
    /**
     * Passed unchanged to O2OService as the apkUrl extra. DownloadManager.Request accepts only
     * http or https URIs, so it needs one of those schemes.
     */
    private String downAddress;
    private String publicshTime;
    /**
     * 无更新	0
     * 普通更新	1
     * 强制更新	2
     **/
    private String updateType;
    /**
     * Shown as the dialog's content text for update types 1 and 2.
     */
    private String updateTips;
    private String versionIdLow;
    private String versionType;
    private String showVersion;

    public String getDownAddress() {
        return downAddress;
    }

    public String getPublicshTime() {
        return publicshTime;
    }

    public String getShowVersion() {
        return showVersion;
    }

    public String getUpdateTips() {
        return updateTips;
    }

    /**
     * Compared as text against "0", "1" and "2", so a value with spaces or a form like "01"
     * matches none of them.
     */
    public String getUpdateType() {
        return updateType;
    }

    public String getVersionId() {
        return versionId;
    }

    public String getVersionIdLow() {
        return versionIdLow;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setDownAddress(String downAddress) {
        this.downAddress = downAddress;
    }

    public void setPublicshTime(String publicshTime) {
        this.publicshTime = publicshTime;
    }

    public void setShowVersion(String showVersion) {
        this.showVersion = showVersion;
    }

    public void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public void setVersionIdLow(String versionIdLow) {
        this.versionIdLow = versionIdLow;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    @Override
    public String toString() {
        // Prints all eight fields, quoted, so a null shows as 'null'.
        return "VersionUpdateInfo{" +
                "versionId='" + versionId + '\'' +
                ", downAddress='" + downAddress + '\'' +
                ", publicshTime='" + publicshTime + '\'' +
                ", updateType='" + updateType + '\'' +
                ", updateTips='" + updateTips + '\'' +
                ", versionIdLow='" + versionIdLow + '\'' +
                ", versionType='" + versionType + '\'' +
                ", showVersion='" + showVersion + '\'' +
                '}';
    }
}

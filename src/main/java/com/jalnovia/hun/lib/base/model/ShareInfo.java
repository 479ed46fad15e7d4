/*
 * Carries one share target through plain getters and setters with no checks. Unset strings stay
 * null and an unset type stays 0.
 */
package com.jalnovia.hun.lib.base.model;

/**
 * 分享目标: its type, icon (a mipmap name), name, and what is shared.
 */
public class ShareInfo {
    /**
     * Nothing here defines which numbers a type may take; callers decide them.
     */
    private int type;
    private String icon;
    private String name;
    private String url;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

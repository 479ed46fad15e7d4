/*
 * Holds a message's id, title, content and url as plain fields with getters and setters. Nothing
 * checks or derives them, so unset strings stay null and the id stays 0.
 */
package com.jalnovia.hun.lib.base.model;

/**
 * 消息
 */
public class MesInfo {
    private int id;
    private String title;
    private String content;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * List item pairing an icon resource id and a title with a class reference and a URL, all set in
 * the constructor.
 */
package com.jalnovia.hun.qd.bean;

import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;

public class MyselfFuncItem extends BaseListDataItem{
    public int iconId;
    public String title;
    public String url;
    /**
     * Only a `Class` reference is kept here; nothing in this class creates an instance of it.
     */
    public Class<?> mBusiCls;

    public MyselfFuncItem(int iconId, String title,Class<?> busiCls,String url) {
        this.iconId = iconId;
        this.title = title;
        this.mBusiCls = busiCls;
        this.url = url;
    }
}

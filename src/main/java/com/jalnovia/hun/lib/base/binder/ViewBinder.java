/*
 * Abstract holder of a public view that bind fills from data.
 */
package com.jalnovia.hun.lib.base.binder;

import android.view.View;

/**
 * <p>描述: 控件绑定<br/>
 */
public abstract class ViewBinder<T> {
    public ViewBinder(){
    }
    public View view;
    public abstract void bind(T data);
}

/*
 * Holds a view made once by createView in the constructor and tagged with this item; bind fills it
 * from data.
 */
package com.jalnovia.hun.lib.base.binder;

import android.view.View;

/**
 * <p>描述: 类似listItem的方式，可以封装多种item<br/>
 */
public abstract class BaseViewItem<T> {

    public View view;

    public BaseViewItem() {
        this.view = createView();
        view.setTag(this);
    }

    public abstract View createView();

    public abstract void bind(T data);

    public View getView() {
        return view;
    }
}

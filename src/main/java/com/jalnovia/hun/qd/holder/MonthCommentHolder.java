/*
 * Declares five views bound by resource id through the generated MonthCommentHolder$$ViewBinder,
 * while bind(Object) itself ignores its data.
 */
package com.jalnovia.hun.qd.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnovia.hun.lib.base.binder.ViewBinder;
import com.jalnovia.hun.qd.R;

public class MonthCommentHolder extends ViewBinder {

    @Bind(R.id.pic_brand)
    ImageView picBrand;
    @Bind(R.id.sort_num)
    TextView sortNum;
    @Bind(R.id.iv_brand)
    TextView ivBrand;
    @Bind(R.id.iv_salesvolume)
    ImageView ivSalesvolume;
    @Bind(R.id.tv_salesvolume)
    TextView tvSalesvolume;

    /**
     * The data argument is never read, so the views keep whatever the layout defines.
     */
    @Override
    public void bind(Object data) {
    }
}

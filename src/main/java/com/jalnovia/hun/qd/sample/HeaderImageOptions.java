/*
 * Shared Universal Image Loader display options: the logo shows while loading, for an empty URI
 * and on failure, with memory and disk caching.
 */
package com.jalnovia.hun.qd.sample;

import com.jalnovia.hun.qd.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 首页头部图片的显示设置
 */
public class HeaderImageOptions {
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.logo).showImageForEmptyUri(R.drawable.logo).showImageOnFail(R.drawable.logo)
            .cacheInMemory(true).cacheOnDisk(true).build();
}

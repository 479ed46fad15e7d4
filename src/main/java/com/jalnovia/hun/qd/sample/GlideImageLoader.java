/*
 * Chooses among a Glide load of a full or prefixed address, a drawable looked up by name, and a
 * fixed logo, based on the adv string and the prefix.
 */
package com.jalnovia.hun.qd.sample;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jalnovia.hun.lib.base.MyApplication;
import com.jalnovia.hun.qd.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 加载图片
 */
public abstract class GlideImageLoader {
    /**
     * 加载图片的方法
     *
     * @param context
     * @param imageView
     * @param adv
     * @param type
     * @param urlPrefix
     */
    public static void loadImage(final Context context, ImageView imageView, String adv, String type, String urlPrefix) {
        // Any adv containing "http" anywhere is loaded as a full URL with center-crop. A null adv
        // shows the logo.
        if (adv != null && adv.contains("http")) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(context).load(adv).placeholder(R.mipmap.loading2).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.loading2).centerCrop().crossFade().into(imageView);
        } else if (adv != null && !TextUtils.isEmpty(urlPrefix)) {
            // Reached only when adv lacks http; the prefix and adv are joined with no separator,
            // so an empty adv loads the bare prefix.
            Glide.with(context).load(urlPrefix + adv).placeholder(R.mipmap.loading2).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.loading2).centerCrop().crossFade().into(imageView);
        } else if (adv != null && !"".equals(adv)) {
            // With no prefix, adv is treated as a resource name of the given type in this app's
            // package; if that lookup or the display throws, the logo is shown instead.
            try {
                imageView.setImageResource(context.getResources().getIdentifier(adv, type, MyApplication.getInstance().getPackageName()));
            } catch (Exception e) {
                imageView.setImageResource(R.drawable.logo);
            }
        } else {
            imageView.setImageResource(R.drawable.logo);
        }
    }
}

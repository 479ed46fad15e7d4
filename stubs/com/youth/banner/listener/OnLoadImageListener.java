/* Stand-in for youth Banner's OnLoadImageListener: the caller loads each page's image. */
package com.youth.banner.listener;

import android.widget.ImageView;

public interface OnLoadImageListener {
    void OnLoadImage(ImageView view, Object url);
}

/*
 * Stand-in for ShareSDK's Platform: share() keeps the parameters and reports success to the
 * listener from the main thread.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private ShareParams lastShared;

    public static class ShareParams {
        public String title;
        public String text;
        public String imagePath;
        public String imageUrl;
        public String url;
        public String titleUrl;
        public String musicUrl;
        public String address;
        public Bitmap imageData;
        public int shareType;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setMusicUrl(String musicUrl) {
            this.musicUrl = musicUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ShareParams getLastShared() {
        return lastShared;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike ShareSDK, this stub sends nothing to the platform and never calls onError or
     * onCancel. It keeps params for getLastShared and, when a listener is set, posts onComplete
     * with an empty result map.
     */
    public void share(ShareParams params) {
        lastShared = params;
        final PlatformActionListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onComplete(this, ACTION_SHARE, new HashMap<String, Object>()));
        }
    }
}

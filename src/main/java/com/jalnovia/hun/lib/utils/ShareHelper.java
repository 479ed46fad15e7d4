/*
 * Wraps ShareSDK so callers can share text, images, web links and music to WeChat friends or
 * Moments, QQ, QZone and Sina Weibo, and can also send an SMS, copy a link to the clipboard or
 * save a QR code image. A public shareTo* method picks a private builder by share type, stores the
 * caller's Handler and then runs the builder. Each builder checks its string arguments, fills that
 * platform's ShareParams, attaches the shared listener and calls share. The listener turns each
 * completion, error or cancel into a message with what 111 and passes it through UIHandler to
 * messageCallback, which answers the stored Handler with what 1000, 1001 or 1002 or shows a toast.
 * The single instance, its stored Handler and its Context are shared by all calls, so a later
 * share replaces the Handler that receives the results of earlier ones.
 */
package com.jalnovia.hun.lib.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

import com.jalnovia.hun.lib.R;
import com.jalnovia.hun.lib.base.MyApplication;
import com.pridevik.Logger;
import com.mob.tools.utils.UIHandler;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;

/**
 * The class holds state between calls: the Handler of the latest shareTo* call and the latest
 * Context. Every callback from every platform except SMS is routed to that one Handler.
 */
public class ShareHelper {

    public static final String TAG = ShareHelper.class.getSimpleName();
    /**
     * Created lazily by getInstance on first use and kept for the life of the process.
     */
    private static ShareHelper instance = null;
    /**
     * Set by most builders and by copyText. The web builders read it back to load the launcher
     * icon when no thumbnail is given.
     */
    private Context context;
    /**
     * Second stage of result delivery. It receives only the messages built by platformListener,
     * which arrive through UIHandler. It then forwards a coded result to the caller's Handler or
     * shows a toast. For example, a cancel arrives as what 111 with arg1 3 and is forwarded as
     * what 1002.
     */
    Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only messages tagged 111 by platformListener are handled. Any other message falls
            // through to the false return.
            if (msg.what == 111) {
                if (msg.arg1 == 1) {//成功
                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(1000));// 分享成功
                    }
                } else if (msg.arg1 == 2) {//失败
                    // The error is classified by the simple class name of the Throwable in obj.
                    // This lets the check work without referring to the WeChat exception classes
                    // directly. Any of the three names leads to an install or upgrade toast
                    // instead of a failure code.
                    String simpleName = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(simpleName) ||
                            "WechatTimelineNotSupportedException".equals(simpleName) ||
                            "WechatFavoriteNotSupportedException".equals(simpleName)) {
                        // In this branch no 1001 is sent, so the caller's Handler never learns
                        // that the share failed. The toast is shown even when handler is null.
                        MyApplication.getInstance().showToast("目前您的微信版本过低或未安装微信，需要安装微信才能使用");
                    } else if (handler != null) {
                        // A generic failure becomes a rate-limit toast only when obj is a
                        // Throwable whose message contains both "repeat content!" and "20019". In
                        // every other case, including a non-Throwable obj, the caller gets 1001.
                        if (null != msg.obj && msg.obj instanceof Throwable) {
                            String text = ((Throwable) msg.obj).getMessage();

                            // A match produces the "sharing too fast" toast and sends nothing to
                            // the Handler. A caller waiting for 1001 therefore gets no reply for
                            // this case.
                            if (!TextUtils.isEmpty(text) && text.contains("repeat content!") && text.contains("20019")) {
                                MyApplication.getInstance().showToast("亲,分享频率太快,休息休息一会!");

                            } else {
                                handler.sendMessage(handler.obtainMessage(1001));// 分享失败
                            }

                        } else {
                            handler.sendMessage(handler.obtainMessage(1001));// 分享失败
                        }
                    }
                } else if (msg.arg1 == 3) {//取消
                    // A cancel maps to 1002. Like the other outcomes, it goes to whichever Handler
                    // the most recent shareTo* call stored.
                    if (handler != null) {
                        handler.sendMessage(handler.obtainMessage(1002));// 取消分享
                    }
                }
            }
            // Returning false tells the Handler machinery that the callback did not consume the
            // message.
            return false;
        }
    };
    /**
     * First stage of result delivery. One listener object is attached to every platform before
     * share. It copies the outcome into a Message with what 111, arg1 1 for success, 2 for error
     * or 3 for cancel, and arg2 holding the action code. It then posts the message to
     * messageCallback through UIHandler.
     */
    PlatformActionListener platformListener = new PlatformActionListener() {
        @Override
        public void onError(Platform platform, int action, Throwable t) {
            Logger.debug("分享回调onError:" + t + "==");
            // Callbacks from the ShortMessage platform are dropped here. As a result, SMS shares
            // started by shareSms never reach messageCallback or any caller Handler. The
            // platform's name is compared with the name of the ShortMessage instance fetched from
            // ShareSDK.
            if (!platform.getName().equals(ShareSDK.getPlatform(ShortMessage.NAME).getName())) {
                Message msg = new Message();
                msg.what = 111;
                msg.arg1 = 2;
                // arg2 carries the action code through the message, but messageCallback does not
                // read it.
                msg.arg2 = action;
                msg.obj = t;
                // The message goes to messageCallback through UIHandler, not to the caller's
                // Handler. This way the error classification above runs before the caller hears
                // anything.
                UIHandler.sendMessage(msg, messageCallback);
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            if (!platform.getName().equals(ShareSDK.getPlatform(ShortMessage.NAME).getName())) {
                Message msg = new Message();
                msg.what = 111;
                msg.arg1 = 1;
                msg.arg2 = action;
                // On success and cancel, obj holds the Platform. Only the error path puts a
                // Throwable here, and that Throwable is what the name and message checks examine.
                msg.obj = platform;
                UIHandler.sendMessage(msg, messageCallback);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {

            if (!platform.getName().equals(ShareSDK.getPlatform(ShortMessage.NAME).getName())) {
                Message msg = new Message();
                msg.what = 111;
                msg.arg1 = 3;
                msg.arg2 = action;
                msg.obj = platform;
                UIHandler.sendMessage(msg, messageCallback);
            }
        }
    };
    /**
     * The Handler of the most recent shareTo* call that had a non-null handler and a known type.
     * shareByMessage, copyText and saveQrCode never change it.
     */
    private Handler handler;

    /**
     * The private constructor makes getInstance the only way to obtain the object.
     */
    private ShareHelper() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. The check and
     * assignment are not synchronized.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }


    /*
    * * 分享到wechat
    * @param context  上下文
    * @param type  分享类型
    * @param params  参数 text、img为两个参数  web为四个  music为五个
    * */
    public void shareToWechat(boolean isWechat, Handler handler, Context context, int type, String... params) {

        // type selects the builder, and isWechat chooses WeChat friends (true) or Moments (false).
        // If handler is null, nothing runs and no toast appears; an unknown type is ignored the
        // same way. The Handler is stored before the builder runs, so it is replaced even if the
        // builder then rejects the params.
        switch (type) {
            case Platform.SHARE_TEXT:
                if (handler != null) {
                    this.handler = handler;
                    shareWechatText(isWechat, context, params);
                }
                break;
            case Platform.SHARE_IMAGE:
                if (handler != null) {
                    this.handler = handler;
                    shareWechatImage(isWechat, context, params);
                }
                break;
            case Platform.SHARE_WEBPAGE:
                if (handler != null) {
                    this.handler = handler;
                    shareWechatWeb(isWechat, context, params);
                }
                break;
            case Platform.SHARE_MUSIC:
                if (handler != null) {
                    this.handler = handler;
                    shareWechatMusic(isWechat, context, params);
                }
                break;
        }

    }

    /*
      * * 分享到qq
      * @param context  上下文
      * @param type  分享类型
      * @param params  参数 text、img为两个参数  web为四个  music为五个
      * */
    public void shareToQq(boolean isQq, Handler handler, Context context, int type, String... params) {

        // Same dispatch as shareToWechat, with each type sent to its QQ builder. isQq is passed
        // through unchanged, and a null handler or unmatched type does nothing.
        switch (type) {
            case Platform.SHARE_TEXT:
                if (handler != null) {
                    this.handler = handler;
                    shareQqText(isQq, context, params);
                }
                break;
            case Platform.SHARE_IMAGE:
                if (handler != null) {
                    this.handler = handler;
                    shareQqImage(isQq, context, params);
                }
                break;
            case Platform.SHARE_WEBPAGE:
                if (handler != null) {
                    this.handler = handler;
                    shareQqWeb(isQq, context, params);
                }
                break;
            case Platform.SHARE_MUSIC:
                if (handler != null) {
                    this.handler = handler;
                    shareQqMusic(isQq, context, params);
                }
                break;
        }

    }

    /*
 * * 分享到weibo
 * @param context  上下文
 * @param type  分享类型
 * @param params  参数 text为一个参数 img为两个  web为四个
 * */
    public void shareToWeibo(Handler handler, Context context, int type, String... params) {

        // Weibo has no music share, so SHARE_MUSIC is ignored here.
        switch (type) {
            case Platform.SHARE_TEXT:
                if (handler != null) {
                    // A Weibo share with SHARE_MUSIC, or with a null handler, leaves the stored
                    // Handler unchanged and shares nothing.
                    this.handler = handler;
                    shareWeiboText(context, params);
                }
                break;
            case Platform.SHARE_IMAGE:
                if (handler != null) {
                    this.handler = handler;
                    shareWeiboImage(context, params);
                }
                break;
            case Platform.SHARE_WEBPAGE:
                if (handler != null) {
                    this.handler = handler;
                    shareWeiboWeb(context, params);
                }
                break;
        }

    }



    /*
  * * 分享到qzone
  * @param context  上下文
  * @param type  分享类型
  * @param params  参数 text、img为两个参数  web为四个  music为五个
  * */
    public void shareToQzone(boolean isQq, Handler handler, Context context, int type, String... params) {

        // Same dispatch as shareToQq, but each type goes to its QZone builder. All four types are
        // handled, and a null handler makes the call a silent no-op.
        switch (type) {
            case Platform.SHARE_TEXT:
                if (handler != null) {
                    this.handler = handler;
                    shareQzoneText(isQq, context, params);
                }
                break;
            case Platform.SHARE_IMAGE:
                if (handler != null) {
                    this.handler = handler;
                    shareQzoneImage(isQq, context, params);
                }
                break;
            case Platform.SHARE_WEBPAGE:
                if (handler != null) {
                    this.handler = handler;
                    shareQzoneWeb(isQq, context, params);
                }
                break;
            case Platform.SHARE_MUSIC:
                if (handler != null) {
                    this.handler = handler;
                    shareQzoneMusic(isQq, context, params);
                }
                break;
        }
    }

    /*
 * * 分享不支持
 * @param context  上下文
 * @param params  参数
 * */
    public void shareUnsupported(Context context, String... params) {

    }

    /*
* * 通过短信分享
* @param context  上下文
* @param type  分享类型
* @param params  参数 title text address
* */
    public void shareByMessage(Handler handler, Context context, int type, String... params) {
        // The raw type values 1 and 2 are used here, not the Platform constants. Type 1 sends an
        // SMS and type 2 goes to the empty shareUnsupported; any other value does nothing. The
        // handler argument is not stored, so no result code comes back to the caller.
        switch (type) {
            case 1:
                shareSms(context, params);
                break;
            case 2:
                // shareUnsupported has an empty body, so this branch gives the user no feedback.
                shareUnsupported(context, params);
                break;

        }

    }

    /*
* 复制文字
* @param context  上下文
* @param params  参数 title text image url 四个参数
* */
    public void copyText(Context context, String... params) {
        // Requires a Context and at least four params ordered title, text, image, url. Every param
        // except index 2 must be non-empty, including any beyond the fourth. Any failure gives a
        // failure toast and leaves the clipboard untouched.
        if (context != null && params.length >= 4) {
            this.context = context;
            for (int i = 0; i < params.length; i++) {
                if (TextUtils.isEmpty(params[i]) && i != 2) {//缩略图处图片不需要再判空
                    MyApplication.getInstance().showToast("复制失败");
                    return;
                }
            }
            // The success toast appears before the clipboard write runs, so the user sees it
            // whether or not that write works.
            MyApplication.getInstance().showToast("复制成功");
            String title = params[0]; // 标题
            String text = params[1]; // 内容
            String image = params[2]; // 缩略图
            String url = params[3]; // 链接
            String copyWord = text + " " + url;
            AndroidUtils.copyToClipboard(copyWord, context);
        } else {
            MyApplication.getInstance().showToast("复制失败");
        }
    }


    /*
    * 保存二维码图片方法
    * */
    public void saveQrCode(Handler handler, Context context, String url) {
        // Encodes url as a 400 by 400 QR bitmap with the ic_launcher_qd drawable as its centre
        // logo, then saves it to the gallery. The outcome is reported on the given handler with
        // what 1003 for a successful save and 1004 otherwise.
        Bitmap bitmap = CodeUtils.createImage(url, 400, 400,
                BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_qd));
        Logger.debug("二维码保存的url==" + bitmap.getByteCount() + "==");
        // The save result decides the message; no toast is shown here, so the caller's Handler
        // must tell the user.
        if (ImageSaver.saveImageToGallery(context, bitmap)) {
            handler.sendEmptyMessage(1003);
        } else {

            handler.sendEmptyMessage(1004);
        }
    }

    /**
     * 分享到wechat文字
     *
     * @param isWechat true为微信好友，false为微信朋友圈 标题+描述文字
     * @param context  上下文
     * @param params   title content
     */
    private void shareWechatText(boolean isWechat, Context context, String... params) {

        // Needs a Context and at least two params, title then content. Every element must be
        // non-empty, extra ones included, or a failure toast is shown and nothing is shared.
        if (context != null && params.length >= 2) {

            this.context = context;
            // One empty value anywhere aborts the whole share. For example, "Title" and "" fail at
            // the second value.
            for (String value : params) {
                if (TextUtils.isEmpty(value)) {//测试值为空

                    MyApplication.getInstance().showToast("分享失败");
                    return;
                }
            }
            String title = params[0];               // 标题
            String content = params[1];             // 分享文字

            WechatHelper.ShareParams sp;     //微信参数

            // The flag chooses both the ShareParams subclass here and the platform below. The two
            // choices must stay paired, so true means friends and false means Moments in both
            // places.
            if (isWechat) {
                sp = new Wechat.ShareParams();
                Logger.debug(isWechat + "微信好友" + sp + "微信文本分享");
                // 微信好友分享


            } else {

                sp = new WechatMoments.ShareParams();
                Logger.debug(isWechat + "盆友圈" + sp + "微信文本分享");
                // 微信朋友圈分享
            }

            sp.title = title;
            sp.text = content;
            // The share type must match the fields filled above; SHARE_TEXT uses only title and
            // text.
            sp.setShareType(Platform.SHARE_TEXT);
            Platform platform;

            if (isWechat) {
                platform = ShareSDK.getPlatform(Wechat.NAME);//微信
                Logger.debug(isWechat + "设置个人微信分享平台" + sp + "微信文本分享");
            } else {
                platform = ShareSDK.getPlatform(WechatMoments.NAME);//微信朋友圈
                Logger.debug(isWechat + "设置盆友圈分享平台" + sp + "微信文本分享");
            }

            // The listener is attached before share so that the platform's callbacks reach
            // platformListener. Without it, the caller's Handler would receive nothing.
            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);

        } else {
            MyApplication.getInstance().showToast("分享失败");
        }
    }

    /**
     * 微信分享图片
     *
     * @param isWechat 微信朋友圈与朋友两个选择
     * @param context  上下文
     * @param params   title,img
     */
    private void shareWechatImage(boolean isWechat, Context context, String... params) {

        // Takes title then image, both required to be non-empty. The image string decides whether
        // a URL or a local path is used.
        if (context != null && params.length >= 2) {

            for (String value : params) {
                if (TextUtils.isEmpty(value)) {//测试值为空

                    MyApplication.getInstance().showToast("分享失败");
                    return;
                }
            }
            // Unlike the text builder, this one stores the Context only after validation. A
            // rejected call leaves the previous Context in place.
            this.context = context;

            String title = params[0];                // 标题
            String img = params[1];                 // 分享的图片

            WechatHelper.ShareParams sp;

            if (isWechat) {
                // 微信图片分享
                sp = new Wechat.ShareParams();

            } else {
                // 微信朋友圈分享图片
                sp = new WechatMoments.ShareParams();
            }

            sp.title = title;
            // 添加图片
            if (img.contains("http://") || img.contains("https://")) {
                sp.imageUrl = img; // 网络地址
            } else {
                sp.imagePath = img; // 本地地址
            }
            sp.setShareType(Platform.SHARE_IMAGE);

            Platform platform;
            if (isWechat) {
                platform = ShareSDK.getPlatform(Wechat.NAME);
            } else {
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
            }

            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
        }
    }

    /**
     * 分享到wechat网页链接
     *
     * @param isWechat 判断是微信好友还是朋友圈 true为好友，false为朋友圈
     * @param context  上下文
     * @param params   title content image url
     */
    private void shareWechatWeb(boolean isWechat, Context context, String... params) {
        // Needs four params: title, text, thumbnail, url. The thumbnail at index 2 may be empty;
        // every other index, including any past index 3, must be non-empty.
        if (context != null && params.length >= 4) {

            this.context = context;
            for (int i = 0; i < params.length; i++) {
                if (TextUtils.isEmpty(params[i]) && i != 2) {//缩略图处图片不需要再判空

                    MyApplication.getInstance().showToast("分享失败");
                    return;
                }
            }
            // 微信分享所需的参数
            WechatHelper.ShareParams sp;
            // 共同的分享参数
            String title = params[0]; // 标题

            String text = params[1]; // 内容

            String image = params[2]; // 缩略图

            String url = params[3]; // 链接

            if (isWechat) {
                sp = new Wechat.ShareParams();
                Logger.debug(isWechat + "微信好友" + sp + "微信好友链接分享");
            } else {

                sp = new WechatMoments.ShareParams();//朋友圈
                Logger.debug(isWechat + "微信盆友圈" + sp + "微信盆友圈分享");
            }
            sp.title = title;// 标题

            // 没有缩略图时使用应用图标
            if (TextUtils.isEmpty(image)) {
                // An empty thumbnail is replaced by the ic_launcher bitmap, loaded through the
                // Context saved just above. The drawable is cast to BitmapDrawable to get the
                // bitmap.
                Resources r = this.context.getResources();
                Bitmap bmp = ((BitmapDrawable) r.getDrawable(R.drawable.ic_launcher))
                        .getBitmap();
                sp.imageData = bmp;
            } else if (image.contains("http://") || image.contains("https://")) {
                // A thumbnail that is non-empty but has no http or https scheme sets neither
                // imageUrl nor imageData, so the share goes out without an image.
                sp.imageUrl = image; // 网络地址

            }
            sp.text = text; // 内容

            if (url.contains("http://") || url.contains("https://")) {
                sp.url = url; // 链接
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);

            Platform platform;
            if (isWechat) {
                platform = ShareSDK.getPlatform(Wechat.NAME);
                Logger.debug("指定微信分享类型" + isWechat + platform);
            } else {
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                Logger.debug("指定微信盆友圈分享类型" + isWechat + platform);
            }

            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            platform.share(sp);

        } else {
            MyApplication.getInstance().showToast("分享失败");
        }
    }

    /**
     * 分享到wechat音乐
     *
     * @param isWechat 微信朋友圈与朋友两个选择
     * @param context  上下文
     * @param params   title content img musicUrl(网络地址） url
     */
    private void shareWechatMusic(boolean isWechat, Context context, String... params) {
        // Needs five non-empty params: title, text, preview image, audio URL, page URL. Any empty
        // one, or fewer than five, ends the call with a failure toast.
        if (context != null && params.length >= 5) {

            this.context = context;

            for (String value : params) {
                if (TextUtils.isEmpty(value)) {//测试值为空

                    MyApplication.getInstance().showToast("分享失败");
                    return;
                }
            }
            String title = params[0]; //标题

            String text = params[1]; //内容

            String img = params[2];  //歌曲预览图片

            String media = params[3]; // 歌曲的网络地址

            String url = params[4]; // 音乐歌曲播放的可访问的网络页面地址
            WechatHelper.ShareParams sp;
            if (isWechat) {
                // 微信好友音乐分享
                sp = new Wechat.ShareParams();
            } else {
                // 微信朋友圈分享音乐
                sp = new WechatMoments.ShareParams();
            }


            sp.title = title;
            // 添加图片作为分享图片
            if (img.contains("http://") || img.contains("https://")) {
                sp.imageUrl = img; // 网络地址
            } else {
                sp.imagePath = img;

            }

            sp.text = text; //内容

            // The audio address must contain an http or https scheme. Otherwise the call shows a
            // failure toast and returns before the platform is fetched, even though the params are
            // already partly filled.
            if (media.contains("http://") || media.contains("https://")) {
                sp.musicUrl = media; // 网络地址
            } else {
                MyApplication.getInstance().showToast("分享失败");
                return;
            }

            // The page link is optional in practice: one without a scheme is skipped and the music
            // share still goes out.
            if (url.contains("http://") || url.contains("https://")) {
                sp.url = url; // 分享链接
            }

            sp.setShareType(Platform.SHARE_MUSIC);

            Platform platform;
            if (isWechat) {
                platform = ShareSDK.getPlatform(Wechat.NAME);//微信
            } else {
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
            }
            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            platform.share(sp);

        } else {
            MyApplication.getInstance().showToast("分享失败");
        }

    }


    /**
     * 分享信息到微博
     *
     * @param context ;
     * @param params  text img 两个参数
     */
    private void shareWeiboImage(Context context, String... params) {

        // Takes text then image, both non-empty. The first value becomes the post text, since
        // Weibo params here carry no separate title.
        if (context != null && params.length >= 2) {
            this.context = context;

            for (String value : params) {
                if (TextUtils.isEmpty(value)) {//测试值为空

                    MyApplication.getInstance().showToast("分享失败");
                    return;
                }
            }

            String content = params[0]; // 分享的内容

            String img = params[1]; // 图片

            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();

            sp.text = content; // content

            if (img.contains("http://") || img.contains("https://")) {
                sp.imageUrl = img; // 网络地址
            } else {
                sp.imagePath = img; // 本地地址
            }
            sp.setShareType(Platform.SHARE_IMAGE);


            Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
        }

    }

    /**
     * 微博
     * 分享文字信息到微博
     *
     * @param context ;
     * @param params  text 一个参数
     */
    private void shareWeiboText(Context context, String... params) {
        // At least one param is needed, and every element must be non-empty, even those after the
        // first. Only params[0] becomes the post text.
        if (context != null && params.length >= 1) {
            this.context = context;
            for (String value : params) {
                if (TextUtils.isEmpty(value)) {//测试值为空

                    MyApplication.getInstance().showToast("分享失败");
                    Logger.debug("微薄分享最少的内容为空");
                    return;
                }
            }

            String content = params[0];
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.text = content;
            sp.setShareType(Platform.SHARE_TEXT);

            Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
            Logger.debug("微薄分享最少的长度小于1");
        }
    }

    /**
     * 微博
     * <p/>
     * 分享网页信息到微博
     *
     * @param context ;
     * @param params  title content img url 四个参数
     */
    private void shareWeiboWeb(Context context, String... params) {

        // Needs four params: title, text, thumbnail, url. Unlike the WeChat, QQ and QZone web
        // builders, this one has no emptiness loop. An empty thumbnail falls back to the launcher
        // icon, and an empty url is dropped because it has no scheme.
        if (context != null && params.length >= 4) {

            this.context = context;
            String title = params[0]; // 标题

            String text = params[1]; // 内容

            String image = params[2]; // 缩略图

            String url = params[3]; // 链接

            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();

            // Title and url go through setters here, while text and imageUrl are assigned to the
            // fields directly; both forms fill the same ShareParams.
            sp.setTitle(title); // 标题
            // 没有缩略图时使用应用图标
            if (TextUtils.isEmpty(image)) {
                Resources r = this.context.getResources();
                Bitmap bmp = ((BitmapDrawable) r.getDrawable(R.drawable.ic_launcher))
                        .getBitmap();
                sp.setImageData(bmp);
            } else if (image.contains("http://") || image.contains("https://")) {
                sp.imageUrl = image;
            }
            sp.text = text; // 内容
            // Only a link containing an http or https scheme is set; otherwise the web share goes
            // out with no url.
            if (url.contains("http://") || url.contains("https://")) {
                sp.setUrl(url);
            }
            sp.setShareType(Platform.SHARE_WEBPAGE);

            Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
        }
    }


    /**
     * qzone分享音乐
     *
     * @param isQq qq内部与平台外部分享
     */
    private void shareQzoneMusic(boolean isQq, Context context, String... params) {
        // Needs five non-empty params in the same order as the WeChat music builder. The isQq flag
        // leads to QZone.ShareParams and the QZone platform in both of its branches.
        if (context != null && params.length >= 5) {

            this.context = context;
            for (String value : params) {
                if (TextUtils.isEmpty(value)) {//测试值为空

                    MyApplication.getInstance().showToast("分享失败");
                    Logger.debug("QQImgShare分享内容==" + value + "==不存在");
                    return;
                }
            }

            // 共同的分享参数
            String title = params[0]; // 标题

            String text = params[1]; // 内容

            String img = params[2]; // 预览图

            String media = params[3]; // 歌曲的网络地址
            String url = params[4]; // 音乐分享链接
            QZone.ShareParams sp;
            if (isQq) {
                // qq内部分享音乐
                sp = new QZone.ShareParams();
            } else {
                // 平台外部分享
                sp = new QZone.ShareParams();
            }
            sp.title = title; // 标题

            // 添加图片
            if (img.contains("http://") || img.contains("https://")) {
                sp.imageUrl = img; // 网络地址
            } else {
                sp.imagePath = img;

            }
            sp.text = text;     // 内容专辑描述

            if (media.contains("http://") || media.contains("https://")) {
                sp.setMusicUrl(media); // 网络地址
            } else {
                MyApplication.getInstance().showToast("分享失败");
                return;
            }

            if (url.contains("http://") || url.contains("https://")) {
                sp.setUrl(url);
            }

            sp.setShareType(Platform.SHARE_MUSIC);
            Platform platform;
            if (isQq) {
                platform = ShareSDK.getPlatform(QZone.NAME);
            } else {
                platform = ShareSDK.getPlatform(QZone.NAME);
            }

            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
            Logger.debug("QQImgShare分享路径:==" + params.length + "不合法");
        }

    }

    /**
     * qzone分享
     * 图片
     *
     * @param isQq qq内部与平台外部分享
     */
    private void shareQzoneImage(boolean isQq, Context context, String... params) {

        // Takes title then image, both non-empty. The Context is stored only after they pass, and
        // the image goes to imageUrl or imagePath depending on whether it contains an http or
        // https scheme.
        if (context != null && params.length >= 2) {
            for (String value : params) {
                if (TextUtils.isEmpty(value)) {

                    MyApplication.getInstance().showToast("分享失败");
                    Logger.debug("QQMusicShare分享路径:==" + params.length + "不存在");
                    return;
                }
            }

            this.context = context;

            // 共同的分享参数
            String title = params[0]; // 标题

            String img = params[1]; // 预览图

            QZone.ShareParams sp;
            if (isQq) {
                // qq内部分享
                sp = new QZone.ShareParams();
            } else {
                // 平台外部分享
                sp = new QZone.ShareParams();
            }

            sp.title = title;

            if (img.contains("http://") || img.contains("https://")) {
                sp.imageUrl = img;
            } else {
                sp.imagePath = img; // 本地图片
            }

            sp.setShareType(Platform.SHARE_IMAGE);
            Platform platform;
            if (isQq) {
                platform = ShareSDK.getPlatform(QZone.NAME);
            } else {
                platform = ShareSDK.getPlatform(QZone.NAME);
            }

            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
            Logger.debug("QQMusicShare分享路径:==" + params.length + "不合法");
        }

    }

    /**
     * qzone分享
     * 网页
     *
     * @param isQq qq内部与平台外部分享
     */
    private void shareQzoneWeb(boolean isQq, Context context, String... params) {
        // Needs four params with only the thumbnail at index 2 allowed to be empty; an empty
        // thumbnail becomes the launcher icon bitmap. The first failing value is written to the
        // debug log.
        if (context != null && params.length >= 4) {

            this.context = context;
            for (int i = 0; i < params.length; i++) {
                String value = params[i];
                if (TextUtils.isEmpty(value) && i != 2) {//缩略图处图片不需要再判空

                    MyApplication.getInstance().showToast("分享失败");
                    Logger.debug("QQWebShare分享===" + value + "===内容不存在");
                    return;
                }
            }
            QZone.ShareParams sp;

            // 共同的分享参数
            String title = params[0]; // 标题

            String text = params[1]; // 内容

            String image = params[2]; // 缩略图

            String url = params[3]; // 链接

            if (isQq) {
                // qq分享到朋友圈
                sp = new QZone.ShareParams();
            } else {
                // qq内部分享
                sp = new QZone.ShareParams();
            }

            sp.title = title; // 标题

            // 没有缩略图时使用应用图标
            if (TextUtils.isEmpty(image)) {
                Resources r = this.context.getResources();
                Bitmap bmp = ((BitmapDrawable) r.getDrawable(R.drawable.ic_launcher))
                        .getBitmap();
                sp.setImageData(bmp);
            } else if (image.contains("http://") || image.contains("https://")) {
                sp.setImageUrl(image);

            }
            sp.text = text; // 内容

            if (url.contains("http://") || url.contains("https://")) {
                // For QZone the link goes into titleUrl rather than url, and it is set only when
                // it contains an http or https scheme.
                sp.titleUrl = url; // 链接
            }

            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform platform;
            if (isQq) {
                platform = ShareSDK.getPlatform(QZone.NAME);
            } else {
                platform = ShareSDK.getPlatform(QZone.NAME);
            }

            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
            Logger.debug("QQWebShare===" + params.length + "===不合法");
        }

    }

    /**
     * qzone分享
     * 文字
     *
     * @param isQq qq内部与平台外部分享
     */
    private void shareQzoneText(boolean isQq, Context context, String... params) {

        // Needs at least two non-empty params, title then text. Both go into QZone.ShareParams as
        // a SHARE_TEXT share.
        if (context != null && params.length >= 2) {

            this.context = context;

            for (String value : params) {
                if (TextUtils.isEmpty(value)) {//测试值为空

                    MyApplication.getInstance().showToast("分享失败");
                    Logger.debug("QQImgShare分享内容==" + value + "==不存在");
                    return;
                }
            }
            // 共同的分享参数
            String title = params[0]; // 标题

            String text = params[1]; // 内容
            QZone.ShareParams sp;
            if (isQq) {
                // qq内部分享
                sp = new QZone.ShareParams();
            } else {
                // 平台外部分享
                sp = new QZone.ShareParams();
            }

            sp.title = title; // 标题
            sp.text = text; // 内容


            sp.setShareType(Platform.SHARE_TEXT);

            Platform platform;
            if (isQq) {
                platform = ShareSDK.getPlatform(QZone.NAME);
            } else {
                platform = ShareSDK.getPlatform(QZone.NAME);
            }

            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
            Logger.debug("QQTextShare分享路径:==" + params.length + "不合法");
        }

    }

    /**
     * qq分享
     * 文字
     *
     * @param isQq qq内部与平台外部分享
     */
    private void shareQqText(boolean isQq, Context context, String... params) {

        // Needs at least two params, title then text, with every element non-empty. The result
        // arrives later through platformListener and goes to the Handler that shareToQq stored.
        if (context != null && params.length >= 2) {

            this.context = context;

            for (String value : params) {
                if (TextUtils.isEmpty(value)) {//测试值为空

                    MyApplication.getInstance().showToast("分享失败");
                    return;
                }
            }
            String title = params[0]; // 标题

            String text = params[1]; // 内容
            QQ.ShareParams sp;
            if (isQq) {
                // qq内部分享
                sp = new QQ.ShareParams();
            } else {
                // 平台外部分享
                sp = new QQ.ShareParams();
            }

            sp.title = title; // 标题
            sp.text = text; // 内容

            sp.setShareType(Platform.SHARE_TEXT);

            Platform platform;
            if (isQq) {
                platform = ShareSDK.getPlatform(QQ.NAME);
            } else {
                platform = ShareSDK.getPlatform(QQ.NAME);
            }

            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
            Logger.debug("微信分享长度为空");
        }

    }

    /**
     * qq分享
     * 图片
     *
     * @param isQq qq内部与平台外部分享
     */
    private void shareQqImage(boolean isQq, Context context, String... params) {

        // Takes title then image, both non-empty, and stores the Context only after they pass. The
        // image is treated as a URL if it contains an http or https scheme, otherwise as a local
        // path.
        if (context != null && params.length >= 2) {
            for (String value : params) {
                if (TextUtils.isEmpty(value)) {

                    MyApplication.getInstance().showToast("分享失败");
                    Logger.debug("QQMusicShare分享===" + value + "===内容不存在");
                    return;
                }
            }

            this.context = context;

            String title = params[0]; // 标题

            String img = params[1]; // 预览图

            QQ.ShareParams sp;
            if (isQq) {
                // qq内部分享
                sp = new QQ.ShareParams();
            } else {
                // 平台外部分享
                sp = new QQ.ShareParams();
            }

            sp.title = title;

            if (img.contains("http://") || img.contains("https://")) {
                sp.imageUrl = img; // 网络地址
            } else {
                sp.imagePath = img; // 本地图片
            }

            sp.setShareType(Platform.SHARE_IMAGE);
            Platform platform;
            if (isQq) {
                platform = ShareSDK.getPlatform(QQ.NAME);
            } else {
                platform = ShareSDK.getPlatform(QQ.NAME);
            }

            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
            Logger.debug("QQMusicShare===" + params.length + "===不合法");
        }

    }

    /**
     * qq分享
     * 网页
     *
     * @param isQq qq内部与平台外部分享
     */
    private void shareQqWeb(boolean isQq, Context context, String... params) {
        // Needs four params and, like the other web builders, lets only index 2 be empty. An empty
        // thumbnail becomes the launcher icon; a non-empty one without a scheme leaves the share
        // with no image.
        if (context != null && params.length >= 4) {

            this.context = context;
            for (int i = 0; i < params.length; i++) {
                if (TextUtils.isEmpty(params[i]) && i != 2) {//缩略图处图片不需要再判空

                    MyApplication.getInstance().showToast("分享失败");
                    Logger.debug("微信分享网页内容为空");
                    return;
                }
            }
            QQ.ShareParams sp;

            String title = params[0]; // 标题

            String text = params[1]; // 内容

            String image = params[2]; // 缩略图

            String url = params[3]; // 链接

            if (isQq) {
                // qq内部分享
                sp = new QQ.ShareParams();
            } else {
                // 平台外部分享
                sp = new QQ.ShareParams();
            }

            sp.title = title; // 标题

            // 没有缩略图时使用应用图标
            if (TextUtils.isEmpty(image)) {
                Resources r = this.context.getResources();
                Bitmap bmp = ((BitmapDrawable) r.getDrawable(R.drawable.ic_launcher))
                        .getBitmap();
                sp.setImageData(bmp);
            } else if (image.contains("http://") || image.contains("https://")) {
                sp.setImageUrl(image);
            }
            sp.text = text; // 内容

            if (url.contains("http://") || url.contains("https://")) {
                // As with QZone, the QQ web link goes into titleUrl and is omitted when it has no
                // http or https scheme.
                sp.titleUrl = url; // 链接
            }

            sp.setShareType(Platform.SHARE_WEBPAGE);
            Platform platform;
            if (isQq) {
                platform = ShareSDK.getPlatform(QQ.NAME);
            } else {
                platform = ShareSDK.getPlatform(QQ.NAME);
            }

            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
            Logger.debug("微信分享网页长度不合法");
        }

    }

    /**
     * qq分享音乐
     *
     * @param isQq qq内部与平台外部分享
     */
    private void shareQqMusic(boolean isQq, Context context, String... params) {
        // Needs five non-empty params: title, text, preview image, audio URL, page URL. The audio
        // URL must contain a scheme or the call stops with a failure toast; the page URL is set
        // through setUrl only when it has one.
        if (context != null && params.length >= 5) {

            this.context = context;
            for (String value : params) {
                if (TextUtils.isEmpty(value)) {//测试值为空

                    MyApplication.getInstance().showToast("分享失败");
                    return;
                }
            }

            String title = params[0]; // 标题

            String text = params[1]; // 内容

            String img = params[2]; // 预览图

            String media = params[3]; // 歌曲的网络地址
            String url = params[4]; // 音乐分享链接
            QQ.ShareParams sp;
            if (isQq) {
                // qq内部分享音乐
                sp = new QQ.ShareParams();
            } else {
                // 平台外部分享
                sp = new QQ.ShareParams();
            }
            sp.title = title; // 标题

            // 添加图片
            if (img.contains("http://") || img.contains("https://")) {
                sp.imageUrl = img; // 网络地址
            } else {
                sp.imagePath = img;
            }
            sp.text = text; // 内容

            if (media.contains("http://") || media.contains("https://")) {
                sp.musicUrl = media; // 网络地址
            } else {
                MyApplication.getInstance().showToast("分享失败");
                return;
            }

            if (url.contains("http://") || url.contains("https://")) {
                sp.setUrl(url);
            }

            sp.setShareType(Platform.SHARE_MUSIC);
            Platform platform;
            if (isQq) {
                platform = ShareSDK.getPlatform(QQ.NAME);
            } else {
                platform = ShareSDK.getPlatform(QQ.NAME);
            }

            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
        }

    }


    /**
     * 通过系统自带的短信分享
     *
     * @param context
     * @param params  title text address 三个参数
     */
    public void shareSms(Context context, String... params) {
        // Needs a Context and at least three params: title, text, recipient address. Its result is
        // never reported, because platformListener drops every ShortMessage callback.
        if (context != null && params.length >= 3) {
            this.context = context;
            // The loop stops one short of the end, so the last element is never checked. With
            // exactly three params, title and text must be non-empty but the address may be empty;
            // with four, index 2 is checked too.
            for (int i = 0; i < params.length - 1; i++) {
                if (TextUtils.isEmpty(params[i])) {//测试值为空

                    MyApplication.getInstance().showToast("分享失败");
                    return;
                }
            }

            // 共同的分享参数
            String title = params[0]; // 标题

            String text = params[1]; // 内容

            ShortMessage.ShareParams sp = new ShortMessage.ShareParams();
            // The third param goes to address whatever the length of params. Extra elements after
            // it are only checked for emptiness and are never used.
            sp.address = params[2];//phone
            sp.title = title; // 标题
            sp.text = text; // 内容
            sp.setShareType(Platform.SHARE_TEXT);

            Platform platform = ShareSDK.getPlatform(ShortMessage.NAME);
            // The shared listener is attached here too, but its ShortMessage filter discards every
            // result. The stored Handler is therefore never notified about SMS shares.
            platform.setPlatformActionListener(platformListener); // 设置分享事件回调
            // 执行分享
            platform.share(sp);
        } else {
            MyApplication.getInstance().showToast("分享失败");
        }
    }
}

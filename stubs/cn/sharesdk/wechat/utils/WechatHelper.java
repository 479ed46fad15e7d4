/* Stand-in for ShareSDK's WechatHelper: the share parameters both WeChat platforms take. */
package cn.sharesdk.wechat.utils;

public class WechatHelper {
    public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
    }
}

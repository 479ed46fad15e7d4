/* Stand-in for ShareSDK's QQ platform: its name and share parameters. */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";

    public static class ShareParams extends cn.sharesdk.framework.Platform.ShareParams {
    }
}

/*
 * Exercises the message list's paging gestures, the help list, the About screen's share panel and
 * the QR scan screen. Gestures are built as `MotionEvent`s and dispatched straight to
 * `RefreshLayout`, and the main looper is advanced by hand so views are laid out between steps.
 * Items are opened with `performItemClick`, and the started intent is inspected instead of running
 * the next screen. Share targets are tried one at a time through a popup that is reopened for each
 * click.
 */
package com.jalnovia.hun.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.qd.ui.activity.AboutActivity;
import com.jalnovia.hun.qd.ui.activity.HelpCenterActivity;
import com.jalnovia.hun.qd.ui.activity.MesActivity;
import com.jalnovia.hun.qd.ui.activity.WebViewAcitivty;
import com.jalnovia.hun.qd.ui.activity.ZxingActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import android.widget.PopupWindow;

public class MessagesShareScanTest extends AppTestCase {

    /**
     * Sends a down at y=300, a move to y=100 and an up at y=100, all at x=100 and within 100 ms: a
     * 200-pixel upward drag. The test shows it counts as a pull-up only once the list is scrolled
     * to its end.
     */
    private static void pullUp(RefreshLayout refresh) {
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void messagesLoadTheNextPageOnPullUpAtTheEndAndReloadOnPullDown() {
        logIn("13800000001", "123456");
        MesActivity activity = start(MesActivity.class, null);
        ListView list = (ListView) activity.findViewById(R.id.msg_list);
        // The first page holds 10 messages.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        RefreshLayout refresh = (RefreshLayout) activity.findViewById(R.id.refresh_view);
        // Advances the main looper by 50 ms so the list and its parents are laid out before the
        // gesture.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // A pull-up while the list is still at the top must not start loading.
        pullUp(refresh);
        assertFalse(refresh.isLoading());
        // The list sits inside a `ScrollView` two levels up. Scrolling that by the full height of
        // its child reaches the bottom, which is what lets the next pull-up load.
        ScrollView rows = (ScrollView) list.getParent().getParent();
        rows.scrollTo(0, rows.getChildAt(0).getHeight());
        pullUp(refresh);
        // The second page adds 3 rows, so 10 + 3 = 13.
        waitFor(() -> list.getAdapter().getCount() == 13);
        // Pull-down reloads from the first page, so the count drops back to 10 rather than
        // growing.
        pullToRefresh(refresh);
        // a layout pass before the reply, as when the list's frame changes
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom() + 1);
        waitFor(() -> list.getAdapter().getCount() == 10);

        // Clicking the first row opens the notice page with the user's phone appended as `utel`.
        list.performItemClick(null, 0, 0);
        Intent web = waitForStarted();
        assertEquals(WebViewAcitivty.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("http://127.0.0.1:18080/wap/static/notice/1.html?utel="));
    }

    @Test
    public void helpListsItsArticles() {
        logIn("13800000001", "123456");
        HelpCenterActivity activity = start(HelpCenterActivity.class, null);
        ListView list = (ListView) activity.findViewById(R.id.funcLv);
        // The help center lists two articles; clicking the second passes its title as the `title`
        // extra.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 0);
        assertEquals("如何办理业务", waitForStarted().getStringExtra("title"));
    }

    @Test
    public void aboutSharesToEachTargetCopiesTheLinkAndSavesTheQr() {
        logIn("13800000001", "123456");
        AboutActivity activity = start(AboutActivity.class, null);
        assertEquals("版本 1.0", ((TextView) activity.findViewById(R.id.aboutVersionTv)).getText().toString());
        // Grid positions 0 to 4 are share targets, each answering with a success toast. Position 5
        // copies the link and position 6 saves the QR image.
        String[] shared = {"新浪微博", "微信好友", "QQ空间", "QQ好友", "朋友圈"};
        for (int target = 0; target < shared.length; target++) {
            GridView grid = openShare(activity);
            grid.performItemClick(null, target, 0);
            waitFor(() -> "分享成功".equals(latestToast()));
            // Toasts are reset between targets so each `waitFor` sees this target's toast, not the
            // one left by the previous target.
            ShadowToast.reset();
        }
        openShare(activity).performItemClick(null, 5, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip is the share text, a space, then the share URL.
        assertEquals("掌上开店，轻松营业 http://127.0.0.1:18080/wap/static/share.html",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        openShare(activity).performItemClick(null, 6, 0);
        waitFor(() -> "保存成功".equals(latestToast()));

        click(activity.findViewById(R.id.disclaimersLayout));
        assertEquals(WebViewAcitivty.class.getName(), waitForStarted().getComponent().getClassName());
    }

    /**
     * Returns the share grid of the latest popup window, looked up with the `R` of the `lib`
     * package rather than this app's.
     */
    private static GridView openShare(AboutActivity activity) {
        // The click sits inside the poll, so it is repeated on each check until a popup is
        // showing.
        waitFor(() -> {
            click(activity.findViewById(R.id.shareLayout));
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        return (GridView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(com.jalnovia.hun.lib.R.id.share_grid);
    }

    @Test
    public void scanningAQrWithAUrlOpensItAndOtherTextIsRefused() {
        ZxingActivity activity = start(ZxingActivity.class, null);
        CaptureFragment camera = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_my_container);
        // `decode` is fed a generated 300x300 QR bitmap instead of a camera frame. Text that is a
        // URL starts an `ACTION_VIEW` intent for it and the scanner finishes.
        camera.decode(CodeUtils.createImage("http://127.0.0.1:18080/wap/static/shop.html", 300, 300, null));
        Intent view = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18080/wap/static/shop.html", view.getDataString());
        assertTrue(activity.isFinishing());

        ZxingActivity twoLinks = start(ZxingActivity.class, null);
        ((CaptureFragment) twoLinks.getSupportFragmentManager().findFragmentById(R.id.fl_my_container))
                .decode(CodeUtils.createImage("http://127.0.0.1:18080/wap/a.html http://127.0.0.1:18080/wap/b.html", 300, 300, null));
        // When the text holds two URLs separated by a space, only the first is opened.
        assertEquals("http://127.0.0.1:18080/wap/a.html", waitForStarted().getDataString());

        ZxingActivity again = start(ZxingActivity.class, null);
        ((CaptureFragment) again.getSupportFragmentManager().findFragmentById(R.id.fl_my_container))
                .decode(CodeUtils.createImage("店铺编号 S001", 300, 300, null));
        // Text without a URL is refused with a toast.
        assertEquals("不是URL地址!", latestToast());
    }
}

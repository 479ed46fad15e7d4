/*
 * Exercises the main tabbed screen after a login: the home tab's shop data, notices, menu grid and
 * hot list, the bottom menu and back key, the rewards tab's month paging, and the profile tab with
 * logout. openTabs starts CompassActivity itself because Robolectric does not launch the intent
 * logIn returns. Tabs are reached through MenuItem views in the bottom layout, id 3 giving the
 * TAB_CJ fragment and id 4 the TAB_MY one. Some tests edit server.data or detach fragments to see
 * how the screen handles changed or late replies.
 */
package com.jalnovia.hun.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.hun.lib.base.MyApplication;
import com.jalnovia.hun.lib.utils.MenuTabPreferences;
import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.lib.view.menu.MenuItem;
import com.jalnovia.hun.qd.ui.activity.CompassActivity;
import com.jalnovia.hun.qd.ui.activity.FeedbackListActivity;
import com.jalnovia.hun.qd.ui.activity.LoginActivity;
import com.jalnovia.hun.qd.ui.activity.StoreControlActivity;
import com.jalnovia.hun.qd.view.MarqueeView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class CompassActivityTest extends AppTestCase {

    private CompassActivity openTabs() {
        logIn("13800000001", "123456");
        return start(CompassActivity.class, null);
    }

    /**
     * Reads a TextView's text as a String; a missing id or a view of another type fails the test
     * here.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheShopsDataAndRefreshes() {
        CompassActivity activity = openTabs();
        // The home data arrives after start, so each value is waited for; tv_LNcs shows the shopPV
        // of statistics entry S001, as the refresh below proves by changing it.
        waitFor(() -> "1024".equals(text(activity.getWindow().getDecorView(), R.id.tv_LNcs)));
        assertEquals("256", text(activity.getWindow().getDecorView(), R.id.num_review));
        assertNotNull(findByText(activity.findViewById(R.id.titleBar), "星光通讯营业厅"));
        // The notice view holds one child per notice once filled, so five children means five
        // notices have arrived.
        waitFor(() -> ((MarqueeView) activity.findViewById(R.id.tv_notice)).getChildCount() == 5);
        waitFor(() -> ((ViewPager) activity.findViewById(R.id.myviewpager)).getAdapter() != null);
        // The pager's first page is a GridView of five menu entries; tapping the first one starts
        // StoreControlActivity.
        GridView menus = (GridView) ((ViewPager) activity.findViewById(R.id.myviewpager)).getChildAt(0);
        assertEquals(5, menus.getAdapter().getCount());
        ListView hot = (ListView) activity.findViewById(R.id.tv);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 2);

        menus.performItemClick(null, 0, 0);
        assertEquals(StoreControlActivity.class.getName(), waitForStarted().getComponent().getClassName());

        // Changing the server's data between loads shows that pull-to-refresh fetches again
        // instead of reusing the first reply: the value goes from 1024 to 2048.
        server.data.getAsJsonObject("statistics").getAsJsonObject("S001").addProperty("shopPV", "2048");
        pullToRefresh((RefreshLayout) activity.findViewById(R.id.refresh_view));
        waitFor(() -> "2048".equals(text(activity.getWindow().getDecorView(), R.id.tv_LNcs)));

        // a swipe across the banner gives pull-to-refresh back when the finger lifts
        View banner = activity.findViewById(R.id.banner1);
        // The listener appears only once the banner is set up, hence the wait; the events go
        // straight to the listener, so only its own handling of move and up is tested.
        waitFor(() -> Shadows.shadowOf(banner).getOnTouchListener() != null);
        Shadows.shadowOf(banner).getOnTouchListener().onTouch(banner, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertFalse(activity.findViewById(R.id.refresh_view).isEnabled());
        Shadows.shadowOf(banner).getOnTouchListener().onTouch(banner, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(activity.findViewById(R.id.refresh_view).isEnabled());
    }

    @Test
    public void bottomMenuSwitchesTabsAndBackReturnsHome() {
        CompassActivity activity = openTabs();
        // Item 3 shows the rewards tab and hides home, and the chosen tag is saved in
        // MenuTabPreferences, which the assertion reads back.
        click(menuItem(activity, 3));
        assertTrue(fragment(activity, "TAB_CJ").isVisible());
        assertFalse(fragment(activity, "TAB_MAIN").isVisible());
        assertEquals("TAB_CJ", MenuTabPreferences.getInstance().getMenuTab(activity));

        // A back press on a non-home tab returns to home and saves TAB_MAIN; a second press on
        // home opens a SweetAlertDialog, and its 残忍离开 button finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> fragment(activity, "TAB_MAIN").isVisible());
        assertEquals("TAB_MAIN", MenuTabPreferences.getInstance().getMenuTab(activity));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(findByText(dialog.getWindow().getDecorView(), "残忍离开"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardsNavigateByMonth() {
        CompassActivity activity = openTabs();
        click(menuItem(activity, 3));
        View rewards = fragment(activity, "TAB_CJ").getView();
        // The month shown at first is the newest, so next is refused with a toast and the label
        // stays; going back one month changes the label.
        String current = text(rewards, R.id.current_month_tv);
        click(rewards.findViewById(R.id.reward_next_month_bt));
        assertEquals("已到最新月份", latestToast());
        assertEquals(current, text(rewards, R.id.current_month_tv));
        click(rewards.findViewById(R.id.reward_last_month_bt));
        assertFalse(current.equals(text(rewards, R.id.current_month_tv)));
        assertNotNull(((ListView) rewards.findViewById(R.id.card_reward_details_list)).getAdapter());
    }

    @Test
    public void profileShowsTheUserOpensRowsAndLogsOut() {
        CompassActivity activity = openTabs();
        click(menuItem(activity, 4));
        View profile = fragment(activity, "TAB_MY").getView();
        // The name comes from the server once the profile loads; the mobile shown equals the
        // number used to log in.
        waitFor(() -> "王店主".equals(text(profile, R.id.nameTv)));
        assertEquals("13800000001", text(profile, R.id.mobileTv));

        ListView rows = (ListView) profile.findViewById(R.id.funcLv);
        // Row 0 starts FeedbackListActivity; the QR image shows the activity's qrCodePopup, which
        // is dismissed before the next row is tapped.
        rows.performItemClick(null, 0, 0);
        assertEquals(FeedbackListActivity.class.getName(), waitForStarted().getComponent().getClassName());
        click(profile.findViewById(R.id.qrCodeIv));
        assertTrue(activity.qrCodePopup.isShowing());
        activity.qrCodePopup.dismiss();

        // The last row logs out: login state is cleared, the tabs finish and login opens with
        // isNeedAutoLogin false; because getBooleanExtra defaults to true here, a missing extra
        // also fails the check.
        rows.performItemClick(null, rows.getAdapter().getCount() - 1, 0);
        Intent login = waitForStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("isNeedAutoLogin", true));
        assertFalse(MyApplication.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());

        // a reply that comes after the page's view is gone changes nothing
        pullToRefresh((RefreshLayout) profile.findViewById(R.id.refreshLayout));
        // commitNow detaches the fragment at once, before the refresh reply is handled;
        // letTimePass then runs the looper for a second so that reply arrives, and the test passes
        // only if handling it without a view throws nothing.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment(activity, "TAB_MY")).commitNow();
        letTimePass(1000);
    }

    /**
     * Finds a tab fragment by the tag it was added under, such as TAB_MAIN, TAB_CJ or TAB_MY; null
     * when no fragment has that tag.
     */
    private static Fragment fragment(CompassActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Depth-first search for the first MenuItem whose own view id equals id; the match is by id,
     * not by position among the items.
     */
    private static MenuItem menuItem(View root, int id) {
        if (root instanceof MenuItem && root.getId() == id) return (MenuItem) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MenuItem found = menuItem(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Restricts the search to the bottom menu layout, so another view elsewhere with the same
     * small id is never returned.
     */
    private static MenuItem menuItem(CompassActivity activity, int id) {
        return menuItem(activity.findViewById(R.id.menubottomlayout), id);
    }
}

/*
 * Tests the feedback screens: the shop's own feedback, which it submits and replies to, and
 * customers' feedback, which it replies to, transfers or marks handled. openFeedback reaches the
 * list through the profile tab's first row, and since Robolectric only records started intents,
 * each following screen is started by hand from the intent waitForStarted returns. The list's
 * pages are fragments read by index, 0 for the shop's own feedback and 1 for customers'.
 */
package com.jalnovia.hun.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.qd.bean.FeedbackBean;
import com.jalnovia.hun.qd.ui.activity.AddFeedbackActivity;
import com.jalnovia.hun.qd.ui.activity.CompassActivity;
import com.jalnovia.hun.qd.ui.activity.FeedbackListActivity;
import com.jalnovia.hun.qd.ui.activity.GuestFeedbackDetailActivity;
import com.jalnovia.hun.qd.ui.activity.MyFeedbackDetailActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTest extends AppTestCase {

    /** Goes to 我的 → 意见反馈, as the user does. */
    private FeedbackListActivity openFeedback() {
        logIn("13800000001", "123456");
        CompassActivity tabs = start(CompassActivity.class, null);
        tabs.switchTab("TAB_MY");
        waitFor(() -> tabs.getSupportFragmentManager().findFragmentByTag("TAB_MY") != null);
        View profile = tabs.getSupportFragmentManager().findFragmentByTag("TAB_MY").getView();
        // The profile row is tapped only once MainApplication.myInfo is set, which the base class
        // clears before each test, so the row acts on loaded user info.
        waitFor(() -> MainApplication.myInfo != null);
        ((ListView) profile.findViewById(R.id.funcLv)).performItemClick(null, 0, 0);
        return start(FeedbackListActivity.class, waitForStarted());
    }

    /**
     * The index follows the fragment manager's order; the customers' test taps guestFeedbackLayout
     * before it reads page 1.
     */
    private static ListView page(FeedbackListActivity activity, int index) {
        return (ListView) activity.getSupportFragmentManager().getFragments()
                .get(index).getView().findViewById(R.id.feedback_lv);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void submit(FeedbackListActivity list, String title, String content) {
        click(((LinearLayout) ((ViewGroup) list.findViewById(R.id.titleBar)).getChildAt(2)).getChildAt(0));
        AddFeedbackActivity add = start(AddFeedbackActivity.class, waitForStarted());
        ((EditText) add.findViewById(R.id.feedback_title)).setText(title);
        ((EditText) add.findViewById(R.id.feedback_content)).setText(content);
        // Title action 1 submits; waiting for the add screen to finish covers the server round
        // trip, and the toast then confirms success.
        add.onTitleAction(1);
        waitFor(add::isFinishing);
        assertEquals("反馈成功", latestToast());
    }

    @Test
    public void submittedFeedbackIsListedAndTakesReplies() {
        FeedbackListActivity list = openFeedback();
        ListView mine = page(list, 0);
        waitFor(() -> mine.getAdapter() != null);

        click(((LinearLayout) ((ViewGroup) list.findViewById(R.id.titleBar)).getChildAt(2)).getChildAt(0));
        AddFeedbackActivity add = start(AddFeedbackActivity.class, waitForStarted());
        // With both fields empty the title is the one reported, and the toast is read without
        // waiting, so the check happens inside the call.
        add.onTitleAction(1);
        assertEquals("反馈标题不能为空！", latestToast());
        // a detail screen without its feedback closes
        assertTrue(start(MyFeedbackDetailActivity.class, null).isFinishing());
        assertTrue(start(GuestFeedbackDetailActivity.class, null).isFinishing());

        submit(list, "网速慢", "店里的网络晚上很慢");
        submit(list, "打印机", "小票打印机缺纸");
        // Two submissions give two rows once the list reloads, and row 0 shows 网速慢, the first one
        // submitted.
        waitFor(() -> mine.getAdapter().getCount() == 2);

        mine.performItemClick(null, 0, 0);
        MyFeedbackDetailActivity detail = start(MyFeedbackDetailActivity.class, waitForStarted());
        assertEquals("网速慢", text(detail.getWindow().getDecorView(), R.id.title));
        // A new feedback has no replies; one sent reply should raise the count to 1 and add one
        // row, each awaited because both follow the server's answer.
        assertEquals("0", text(detail.getWindow().getDecorView(), R.id.replyNum));
        ((EditText) detail.findViewById(R.id.replyEt)).setText("已经重启路由器");
        click(detail.findViewById(R.id.replyBtn));
        waitFor(() -> "1".equals(text(detail.getWindow().getDecorView(), R.id.replyNum)));
        ListView replies = (ListView) detail.findViewById(R.id.replyLv);
        waitFor(() -> replies.getAdapter().getCount() == 1);

        // replies that come after the pages' views are gone change nothing
        List<Fragment> pages = new ArrayList<>(list.getSupportFragmentManager().getFragments());
        // Each page starts a refresh and then loses its view at once through commitNow;
        // letTimePass keeps the looper running for a second so both replies are handled.
        for (Fragment page : pages) {
            pullToRefresh((RefreshLayout) page.getView().findViewById(R.id.refresh_layout));
            list.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        }
        letTimePass(1000);
    }

    @Test
    public void customersFeedbackIsRepliedTransferredAndHandled() {
        FeedbackListActivity list = openFeedback();
        // Tapping the customers' header shows the second page, which must fill with three
        // feedbacks before its rows are used.
        click(list.findViewById(R.id.guestFeedbackLayout));
        ListView customers = page(list, 1);
        waitFor(() -> customers.getAdapter() != null && customers.getAdapter().getCount() == 3);

        customers.performItemClick(null, 1, 0);
        GuestFeedbackDetailActivity detail = start(GuestFeedbackDetailActivity.class, waitForStarted());
        View root = detail.getWindow().getDecorView();
        // Row 1 is 刘女士's feedback, shown as her name followed by her number in full-width
        // brackets.
        assertEquals("刘女士（13900000012）", text(root, R.id.name));
        // replyBtn is tapped before typing and replyBtn2 sends the text; the reply count then
        // becomes 1.
        click(detail.findViewById(R.id.replyBtn));
        ((EditText) detail.findViewById(R.id.replyEt)).setText("周末九点开门");
        click(detail.findViewById(R.id.replyBtn2));
        waitFor(() -> "1".equals(text(root, R.id.replyNum)));
        // After a transfer, feedback_transferred shows and hasProcessedBtn is disabled; row 2
        // checks the other order, where marking handled leaves turnAdminBtn enabled.
        click(detail.findViewById(R.id.turnAdminBtn));
        waitFor(() -> detail.findViewById(R.id.feedback_transferred).getVisibility() == View.VISIBLE);
        assertFalse(detail.findViewById(R.id.hasProcessedBtn).isEnabled());
        detail.finish();

        customers.performItemClick(null, 2, 0);
        GuestFeedbackDetailActivity other = start(GuestFeedbackDetailActivity.class, waitForStarted());
        click(other.findViewById(R.id.hasProcessedBtn));
        waitFor(() -> other.findViewById(R.id.feedback_handled).getVisibility() == View.VISIBLE);
        assertTrue(other.findViewById(R.id.turnAdminBtn).isEnabled());
        other.finish();

        // The list itself reflects both changes with no refresh by the test: row 2's state becomes
        // 1 after handling and row 1's getEparchyManager becomes 1 after the transfer.
        waitFor(() -> "1".equals(((FeedbackBean) customers.getAdapter().getItem(2)).getState())
                && "1".equals(((FeedbackBean) customers.getAdapter().getItem(1)).getEparchyManager()));
    }
}

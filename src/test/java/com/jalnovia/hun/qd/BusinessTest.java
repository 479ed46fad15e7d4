/*
 * Drives the business catalogue screen after a login, through the app's real network calls to the
 * local test server. openCatalogue logs in, starts the screen and waits for its categories, and
 * each test then works the lists, the search and the customer query popup. The tests and the
 * screens share MainApplication.userPackage: the test writes the customer number there before
 * opening a goods link, and reads back the SMS code the app stored in it.
 */
package com.jalnovia.hun.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnovia.hun.qd.ui.activity.BusinessTransactActivity;
import com.jalnovia.hun.qd.ui.activity.UserInfoDetailsActivity;
import com.jalnovia.hun.qd.ui.activity.WebViewAcitivty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class BusinessTest extends AppTestCase {

    /**
     * The screen is started only after the whole login flow has finished, and the wait holds until
     * the parent adapter has exactly three entries, which lets the tests index up to position 2
     * safely.
     */
    private BusinessTransactActivity openCatalogue() {
        logIn("13800000001", "123456");
        BusinessTransactActivity activity = start(BusinessTransactActivity.class, null);
        ListView parents = (ListView) activity.findViewById(R.id.biz_list_parent);
        waitFor(() -> parents.getAdapter() != null && parents.getAdapter().getCount() == 3);
        return activity;
    }

    /** Opens the query popup from the title action and gives its view. */
    private static View openQuery(BusinessTransactActivity activity) {
        // The title bar's third child is a LinearLayout of actions whose first child is the query
        // button; if the title bar's child order changes, this path reaches the wrong view.
        click(((LinearLayout) ((ViewGroup) activity.findViewById(R.id.titleBar)).getChildAt(2)).getChildAt(0));
        // getLatestPopupWindow gives the most recent popup the app created, so the isShowing check
        // makes sure it is the one just opened and still on screen.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void categoriesListTheirGoodsAndAGoodsLinkOpensWithTheCustomersNumber() {
        BusinessTransactActivity activity = openCatalogue();
        ListView parents = (ListView) activity.findViewById(R.id.biz_list_parent);
        ListView children = (ListView) activity.findViewById(R.id.biz_list_child);
        assertEquals(2, children.getAdapter().getCount());
        // getView builds the third row outside any layout pass; the assertion below expects the
        // click to give that same row the selected drawable.
        View third = parents.getAdapter().getView(2, null, parents);
        parents.performItemClick(third, 2, 2);
        assertEquals(R.drawable.biz_parent_select, Shadows.shadowOf(third.getBackground()).getCreatedFromResId());
        assertEquals(2, children.getAdapter().getCount());
        assertEquals("4G畅享套餐", ((TextView) children.getAdapter().getView(0, null, children).findViewById(R.id.bizTitle_tv)).getText());

        // The goods link carries the number held in userPackage, so setting it here fixes the
        // SERIALNUMBER value the URL is checked against.
        MainApplication.userPackage.setUserTel("13900000011");
        children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1);
        Intent web = waitForStarted();
        assertEquals(WebViewAcitivty.class.getName(), web.getComponent().getClassName());
        // startsWith leaves room for further query parameters after the number; host and port are
        // those of the server the base class starts on 18080.
        assertTrue(web.getStringExtra("url").startsWith("http://127.0.0.1:18080/wap/static/goods/5.html?SERIALNUMBER=13900000011"));

        ((EditText) activity.findViewById(R.id.search_biz_et)).setText("流量");
        click(activity.findViewById(R.id.search_biz_bt));
        // Three goods match the search, one more than the category lists above show, and
        // cancelling the search brings the category list back.
        assertEquals(3, children.getAdapter().getCount());
        click(activity.findViewById(R.id.biz_transact_cancel));
        assertEquals(View.VISIBLE, parents.getVisibility());
    }

    @Test
    public void customerQueryChecksNumberAndCodeThenShowsTheDetails() {
        BusinessTransactActivity activity = openCatalogue();
        View query = openQuery(activity);
        EditText number = (EditText) query.findViewById(R.id.pop_query_ui_user_code);
        // The toast is read right after the click without waitFor, so this number has to be
        // rejected inside the click itself, before anything else is posted.
        number.setText("2390000001");
        click(query.findViewById(R.id.pop_query_ui_getsms));
        assertEquals("手机号输入错误", latestToast());

        number.setText("13900000011");
        click(query.findViewById(R.id.pop_query_ui_getsms));
        // Requesting the code is asynchronous, so the success toast is awaited; only then does
        // userPackage hold the code the app received.
        waitFor(() -> "验证码获取成功".equals(latestToast()));
        String code = MainApplication.userPackage.getSmsCode();
        EditText typed = (EditText) query.findViewById(R.id.pop_query_ui_validation_code);
        // If the real code is 000000 the test types 111111, otherwise 000000, so the typed code
        // always differs from the real one.
        typed.setText("000000".equals(code) ? "111111" : "000000");
        click(query.findViewById(R.id.query_ui_determine_bt));
        assertEquals("验证码错误", latestToast());

        typed.setText(code);
        click(query.findViewById(R.id.query_ui_determine_bt));
        // With the right code the customer's details load asynchronously; the info strip turning
        // visible marks their arrival, showing number and name joined by a comma.
        waitFor(() -> activity.findViewById(R.id.bt_user_info_ll).getVisibility() == View.VISIBLE);
        assertEquals("13900000011,陈先生", ((TextView) activity.findViewById(R.id.bt_user_code)).getText().toString());

        click(activity.findViewById(R.id.to_user_info_activity));
        // Robolectric only records started intents, so the details screen is started by hand from
        // the intent the link produced.
        UserInfoDetailsActivity details = start(UserInfoDetailsActivity.class, waitForStarted());
        assertEquals("4G畅享套餐58元", ((TextView) details.findViewById(R.id.tv_currentPackage)).getText().toString());
        assertNotNull(((android.widget.ExpandableListView) details.findViewById(R.id.expandableListView)).getExpandableListAdapter());
        click(details.findViewById(R.id.ui_details_exit));
        // Exiting the details is expected to finish that screen and also to hide the customer
        // strip on the catalogue screen; the wait allows the latter to happen after the click.
        waitFor(() -> activity.findViewById(R.id.bt_user_info_ll).getVisibility() == View.GONE);
        assertTrue(details.isFinishing());
    }
}

/*
 * Opens assorted screens and checks how they are entered and left: the guide's skip button,
 * reaching `MainActivity` through `SchemeRouter` and switching its tabs, and the two linked tab
 * bars of `CommonTabLayoutActivity`. It also covers the request buttons on `TestActivity`,
 * title-bar back actions on simple screens, and the callbacks of `WXEntryActivity`. Most checks
 * stop at the intent a screen starts or at `isFinishing`, without running the target screen.
 * Several tests log in first so that the screens' requests carry a session.
 */
package com.jalnovia.hun.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.jalnovia.hun.lib.base.activity.BaseActivity;
import com.jalnovia.hun.lib.ui.widget.BGABanner;
import com.jalnovia.hun.lib.wxapi.WXEntryActivity;
import com.jalnovia.hun.qd.interc.CommonTabLayoutActivity;
import com.jalnovia.hun.qd.scheme.SchemeRouter;
import com.jalnovia.hun.qd.ui.activity.AreaRstActivity;
import com.jalnovia.hun.qd.ui.activity.ForgetPasswordActivity;
import com.jalnovia.hun.qd.ui.activity.GuideActivity;
import com.jalnovia.hun.qd.ui.activity.LauncherActivity;
import com.jalnovia.hun.qd.ui.activity.LinkedContactActivity;
import com.jalnovia.hun.qd.ui.activity.ModifyPwdActivity;
import com.jalnovia.hun.qd.ui.activity.ModifyStoreActivity;
import com.jalnovia.hun.qd.ui.activity.ProtocolActivity;
import com.jalnovia.hun.qd.ui.activity.TestActivity;
import com.jalnovia.hun.qd.ui.fragment.RewardFragment;
import com.jalnovia.hun.qd.ui.fragments.CartFragment;
import com.jalnovia.hun.qd.ui.fragments.MoreFragment;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

public class OtherScreensTest extends AppTestCase {

    @Test
    public void guidePagesLeadToTheSplash() {
        GuideActivity guide = start(GuideActivity.class, null);
        // The guide banner has two pages. Skipping starts `LauncherActivity` and finishes the
        // guide.
        assertEquals(2, ((BGABanner) guide.findViewById(R.id.banner_guide_background)).getItemCount());
        click(guide.findViewById(R.id.tv_guide_skip));
        assertEquals(LauncherActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainActivityOpensByClassNameAndSwitchesTabs() {
        logIn("13800000001", "123456");
        LauncherActivity from = start(LauncherActivity.class, null);
        // `navigateTo` with a bare class name starts that activity. The started intent is then
        // reused to launch `MainActivity`, so its extras reach it.
        new SchemeRouter(from).navigateTo(MainActivity.class.getName(), "", "", false);
        MainActivity main = start(MainActivity.class, waitForStarted());
        // Menu index 3 shows `CartFragment` under tag `TAB_CJ` and index 4 shows `MoreFragment`
        // under `TAB_MY`. Switching hides the earlier tab's fragment rather than removing it, so
        // both are still found by tag.
        main.onMenuItemSelected(3);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("TAB_CJ") instanceof CartFragment);
        main.onMenuItemSelected(4);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("TAB_MY") instanceof MoreFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("TAB_MY").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("TAB_CJ").isHidden());
    }

    @Test
    public void commonTabLayoutSwitchesItsCards() {
        CommonTabLayoutActivity activity = start(CommonTabLayoutActivity.class, null);
        // `tl_3` and `tl_1` are two tab bars over the same three pages. Clicking the third card in
        // `tl_3` also moves `tl_1` to tab 2, shows fragment 2 and hides fragment 0.
        CommonTabLayout cards = (CommonTabLayout) activity.findViewById(R.id.tl_3);
        CommonTabLayout titles = (CommonTabLayout) activity.findViewById(R.id.tl_1);
        assertNotNull(findByText(titles, "消息"));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_2)).getAdapter().getCount());
        click(cards.getChildAt(2));
        assertEquals(2, titles.getCurrentTab());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(2).isVisible());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    @Test
    public void testScreenShowsEachReply() throws Exception {
        logIn("13800000001", "123456");
        TestActivity activity = start(TestActivity.class, null);
        TextView reply = (TextView) activity.findViewById(R.id.main_txt);
        // Each button sends one request and writes the reply text into `main_txt`. The test waits
        // for a distinct piece of each reply: bt7's contains shopId S001, and bt2's is an error
        // for an unknown user.
        click(activity.findViewById(R.id.bt22));
        waitFor(() -> reply.getText().toString().contains("掌上开店"));
        click(activity.findViewById(R.id.bt7));
        waitFor(() -> reply.getText().toString().contains("\"shopId\":\"S001\""));
        click(activity.findViewById(R.id.bt2));
        waitFor(() -> "用户不存在".equals(reply.getText().toString()));

        // without a stored header image nothing is sent; with one, the logo upload sends it
        click(activity.findViewById(R.id.bt10));
        // The header image is read from `hnqd/headerImg/storehead.jpg` under external storage. The
        // test writes an 8x8 JPEG there before pressing bt23.
        File header = new File(Environment.getExternalStorageDirectory(), "hnqd/headerImg/storehead.jpg");
        header.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(header)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(activity.findViewById(R.id.bt23));
        // The logo upload's reply names a `.jpg` file.
        waitFor(() -> reply.getText().toString().contains(".jpg"));
    }

    @Test
    public void simpleScreensOpenWithTheirTitlesAndGoBack() throws Exception {
        // A `Message` whose `obj` is a JSON address list with one city becomes the `AREASUCESSKEY`
        // extra. `AreaRstActivity` is opened once with it and once without it.
        Message addresses = Message.obtain();
        addresses.obj = new JSONObject("{\"addr\":[{\"ORGID\":\"1901\",\"ORGNAME\":\"长沙市\"}]}");
        // Each row holds the screen class, the title text to find (null where none is checked) and
        // the start intent (null for none).
        Object[][] screens = {
                {ModifyPwdActivity.class, "修改密码", null}, {ModifyStoreActivity.class, "更改名称", null},
                {LinkedContactActivity.class, "更改电话", null}, {ForgetPasswordActivity.class, null, null},
                {AreaRstActivity.class, "区域选择", new Intent().putExtra("AREASUCESSKEY", addresses)},
                {AreaRstActivity.class, "区域选择", null}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            BaseActivity activity = start((Class<BaseActivity>) screen[0], (Intent) screen[2]);
            if (screen[1] != null) assertNotNull(findByText(activity.findViewById(R.id.titleBar), (String) screen[1]));
            // Title action 0 must finish every one of these screens.
            activity.onTitleAction(0);
            assertTrue(activity.isFinishing());
        }
        ProtocolActivity protocol = start(ProtocolActivity.class, null);
        // `ProtocolActivity` is left with the back key instead.
        protocol.onBackPressed();
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void weChatEntryHandsItsMessagesOn() {
        // The entry activity is already finishing right after start, yet its callbacks still run
        // when called directly afterwards.
        WXEntryActivity entry = start(WXEntryActivity.class, null);
        assertTrue(entry.isFinishing());
        WXMediaMessage message = new WXMediaMessage();
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "来自微信";
        message.mediaObject = extend;
        // A show-message request toasts the `extInfo` from the message's app-extend object, and a
        // get-message request starts `LauncherActivity`.
        entry.onShowMessageFromWXReq(message);
        assertEquals("来自微信", latestToast());
        entry.onGetMessageFromWXReq(message);
        assertEquals(LauncherActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

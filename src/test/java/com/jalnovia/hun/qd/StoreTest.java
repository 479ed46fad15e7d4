/*
 * Walks the store owner's flows: opening a shop for an account that has none, editing the shop's
 * name, phone, address and logo, and setting a new avatar. Each edit follows the same chain: a row
 * click yields an intent, the test starts the editor from it, fills and saves it, then waits for
 * the editor to finish. Pictures come from `pickPicture`, which answers the gallery request with a
 * red JPEG, so `showsRed` can later show that the new logo is the one displayed. Results are
 * checked on the screens and in `server.data`, whose `shops` and `users` entries hold what was
 * saved.
 */
package com.jalnovia.hun.qd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.hun.qd.ui.activity.CityActivity;
import com.jalnovia.hun.qd.ui.activity.CompassActivity;
import com.jalnovia.hun.qd.ui.activity.MyInformationActivity;
import com.jalnovia.hun.qd.ui.activity.OpenStoreActivity;
import com.jalnovia.hun.qd.ui.activity.SetHeaderActivity;
import com.jalnovia.hun.qd.ui.activity.StoreAddressActivity;
import com.jalnovia.hun.qd.ui.activity.StoreControlActivity;
import com.jalnovia.hun.qd.ui.activity.StoreImgChangeActivity;
import com.jalnovia.hun.qd.ui.activity.StoreSettingActivity;
import com.jalnovia.hun.qd.ui.activity.StoreTextChangeActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StoreTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Discards started-for-result intents until one has the given action. The caller must have
     * triggered such a request first.
     */
    private static Intent startedForResult(Activity activity, String action) {
        Intent intent;
        do {
            intent = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!action.equals(intent.getAction()));
        return intent;
    }

    /** The gallery answers with a picture, as its result intent brings it. */
    private static void pickPicture(Activity activity) throws IOException {
        // The picture is a 16x16 all-red JPEG in a temp file, so any crop or scale of it stays
        // red.
        File picture = File.createTempFile("picture", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the `ACTION_PICK` request with `RESULT_OK` and the file URI, as a gallery would.
        Intent pick = startedForResult(activity, Intent.ACTION_PICK);
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Clears the started activities so later checks do not see intents left over from the
        // pick.
        Shadows.shadowOf(activity.getApplication()).clearNextStartedActivities();
    }

    /** Whether the view shows the red picture that pickPicture hands over. */
    private static boolean showsRed(ImageView view) {
        if (view.getDrawable() == null) return false;
        // The bitmap is one pixel larger than the view each way, so the centre pixel is inside it
        // even at size 0. For example, a 0x0 view gives a 1x1 bitmap read at (0,0).
        Bitmap shown = Bitmap.createBitmap(view.getWidth() + 1, view.getHeight() + 1, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        int pixel = shown.getPixel(view.getWidth() / 2, view.getHeight() / 2);
        // The pixel counts as red when its red channel is above 200 and green and blue are below
        // 80, which leaves room for JPEG and scaling drift.
        return Color.red(pixel) > 200 && Color.green(pixel) < 80 && Color.blue(pixel) < 80;
    }

    /**
     * Opens the text editor behind the row, types the value, saves with title action 1 and waits
     * for the editor to finish.
     */
    private static void editText(int row, Activity from, String value) {
        click(from.findViewById(row));
        StoreTextChangeActivity editor = start(StoreTextChangeActivity.class, waitForStarted());
        ((EditText) editor.findViewById(R.id.store_change_et)).setText(value);
        editor.onTitleAction(1);
        waitFor(editor::isFinishing);
    }

    /**
     * Drives the address chain. The row opens `StoreAddressActivity`, whose choose button opens
     * `CityActivity` listing two cities. Picking the second city replaces the list with its areas,
     * and picking the first area finishes the city screen. A fresh address screen then shows the
     * chosen city, takes the detail and saves.
     */
    private static void editAddress(int row, Activity from, String detail, boolean firstACityWithoutAreas) {
        click(from.findViewById(row));
        StoreAddressActivity address = start(StoreAddressActivity.class, waitForStarted());
        click(address.findViewById(R.id.btn_addresschoice));
        CityActivity city = start(CityActivity.class, waitForStarted());
        ListView list = (ListView) city.findViewById(R.id.hn_city);
        waitFor(() -> list.getAdapter().getCount() == 2);
        if (firstACityWithoutAreas) {
            // a city without areas keeps the cities up
            server.data.getAsJsonObject("addr").remove("1901");
            list.performItemClick(null, 0, 0);
            letTimePass(1000);
            list.performItemClick(null, 0, 0);
            letTimePass(1000);
            assertFalse(city.isFinishing());
        }
        list.performItemClick(null, 1, 0);
        // The second city's areas are loaded once the first row shows the expected area name; that
        // row is then picked.
        waitFor(() -> "雨湖区".equals(((com.jalnovia.hun.qd.bean.AddressBean.AddrBean) list.getAdapter().getItem(0)).getORGNAME()));
        list.performItemClick(null, 0, 0);
        assertTrue(city.isFinishing());
        // A new address screen started with no intent still shows the picked city, so the choice
        // is kept outside the city screen.
        address = start(StoreAddressActivity.class, null);
        assertEquals("湘潭市", text(address, R.id.province_city));
        ((EditText) address.findViewById(R.id.mEditText)).setText(detail);
        address.onTitleAction(1);
        StoreAddressActivity saving = address;
        waitFor(saving::isFinishing);
    }

    @Test
    public void keeperWithoutAShopOpensOne() throws IOException {
        // Account 13800000002 has no shop, so login routes to `OpenStoreActivity`.
        assertEquals(OpenStoreActivity.class.getName(), logIn("13800000002", "123456").getComponent().getClassName());
        OpenStoreActivity open = start(OpenStoreActivity.class, null);
        assertEquals("明月数码", text(open, R.id.tv_shopname));

        // Passing true makes the address helper first try a city without areas.
        editAddress(R.id.shop_address, open, "人民路8号", true);
        editText(R.id.shop_contact, open, "0731-66660002");
        assertEquals("0731-66660002", text(open, R.id.tv_shopphone));
        // The shown address joins province, city, area and the typed detail.
        assertEquals("湖南省湘潭市雨湖区人民路8号", text(open, R.id.tv_shopaddress));
        click(open.findViewById(R.id.shop_icon));
        StoreImgChangeActivity logo = start(StoreImgChangeActivity.class, waitForStarted());
        click(logo.findViewById(R.id.to_photos_rl));
        pickPicture(logo);
        waitFor(logo::isFinishing);

        // Registering before the agreement box is ticked is refused with a toast.
        click(open.findViewById(R.id.btn_register));
        assertEquals("亲,同意开店用户协议哦~", latestToast());
        ((CheckBox) open.findViewById(R.id.iv_verfPro)).setChecked(true);
        click(open.findViewById(R.id.btn_register));
        assertEquals(CompassActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertEquals("恭喜您,开店成功!", latestToast());
        // The new shop gets id S002 on the second user, and the uploaded logo is stored as
        // `logo1.jpg`.
        assertEquals("S002", server.data.getAsJsonArray("users").get(1).getAsJsonObject().get("shopId").getAsString());
        assertEquals("http://127.0.0.1:18080/files/logo1.jpg", server.data.getAsJsonObject("shops").getAsJsonObject("S002").get("shopLogo").getAsString());
    }

    @Test
    public void storeSettingsChangeNamePhoneAddressAndLogo() throws IOException {
        logIn("13800000001", "123456");
        StoreControlActivity store = start(StoreControlActivity.class, null);
        waitFor(() -> "0731-88880001".equals(text(store, R.id.tel_tv)));
        assertEquals("湖南省长沙市芙蓉区五一大道100号", text(store, R.id.address_tv));
        click(store.findViewById(R.id.to_store_setting));
        StoreSettingActivity settings = start(StoreSettingActivity.class, waitForStarted());

        editText(R.id.setting_name_rl, settings, "星光通讯旗舰店");
        editText(R.id.setting_tel_rl, settings, "0731-88889999");
        // The phone row is checked only after the screen is resumed by hand, which is when it
        // shows the value saved by the editor.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings);
        assertEquals("0731-88889999", text(settings, R.id.setting_tel_tv));
        // Passing false skips the detour through a city without areas.
        editAddress(R.id.setting_address_rl, settings, "建设路1号", false);
        click(settings.findViewById(R.id.setting_head_rl));
        StoreImgChangeActivity logo = start(StoreImgChangeActivity.class, waitForStarted());
        click(logo.findViewById(R.id.to_photos_rl));
        pickPicture(logo);
        waitFor(logo::isFinishing);

        // A fresh `StoreControlActivity` loads the shop again and must show all four changes, with
        // the logo drawn from the red picture.
        StoreControlActivity again = start(StoreControlActivity.class, null);
        waitFor(() -> "星光通讯旗舰店".equals(text(again, R.id.name_tv)));
        assertEquals("0731-88889999", text(again, R.id.tel_tv));
        assertEquals("湖南省湘潭市雨湖区建设路1号", text(again, R.id.address_tv));
        assertEquals("http://127.0.0.1:18080/files/logo1.jpg", server.data.getAsJsonObject("shops").getAsJsonObject("S001").get("shopLogo").getAsString());
        waitFor(() -> showsRed((ImageView) again.findViewById(R.id.store_img)));
    }

    @Test
    public void myInfoShowsTheProfileAndANewAvatar() throws IOException {
        logIn("13800000001", "123456");
        CompassActivity tabs = start(CompassActivity.class, null);
        // Switching to `TAB_MY` fills `MainApplication.myInfo`. The test waits for that before
        // opening `MyInformationActivity`.
        tabs.switchTab("TAB_MY");
        waitFor(() -> MainApplication.myInfo != null);
        MyInformationActivity info = start(MyInformationActivity.class, null);
        assertEquals("王店主", text(info, R.id.nameTv));
        click(info.findViewById(R.id.modifyPwdLayout));
        // Modify password opens a wap page with the user's phone appended.
        assertTrue(waitForStarted().getStringExtra("url").startsWith("http://127.0.0.1:18080/wap/static/doBusiness/PwdUpdate.html?utel="));
        click(info.findViewById(R.id.headerLayout));
        SetHeaderActivity header = start(SetHeaderActivity.class, waitForStarted());
        click(header.findViewById(R.id.albumLayout));
        // After the upload the server stores `photo1.jpg` for the first user, and the cached
        // profile's photo ends in `.jpg`.
        pickPicture(header);
        waitFor(() -> "设置头像成功".equals(latestToast()));
        assertTrue(MainApplication.myInfo.getUserPhoto().endsWith(".jpg"));
        assertEquals("http://127.0.0.1:18080/files/photo1.jpg",
                server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("userPhoto").getAsString());
    }
}

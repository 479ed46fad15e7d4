/*
 * Hosts the app's main tab fragments in frame_content under a bottom menu built from the
 * application's ActivityConfig list. switchTab is the one path for changing tabs. It adds or shows
 * the fragment for a tag and hides the other tagged fragments. It also saves the tag in
 * MenuTabPreferences and highlights the matching menu index. Menu taps map indexes back to tags.
 * Back presses first return to the main tab, let a fragment that reports needsRefresh absorb them,
 * and otherwise ask before leaving to the home screen. onCreate must create bottomMenu before
 * initMenuItems fills it.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalnovia.hun.lib.base.activity.BaseFragment;
import com.jalnovia.hun.lib.base.callback.Callback2;
import com.jalnovia.hun.lib.base.model.ActivityConfig;
import com.jalnovia.hun.lib.utils.MenuTabPreferences;
import com.jalnovia.hun.lib.view.menu.MenuController;
import com.jalnovia.hun.lib.view.menu.MenuItem;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.ui.fragment.HomeFragment;
import com.jalnovia.hun.qd.ui.fragment.MyselfFragment;
import com.jalnovia.hun.qd.ui.fragment.RewardFragment;

import java.util.List;

public class CompassActivity extends QDActivity implements MenuController.OnMenuSelectListener {

    private MenuController bottomMenu;

    /**
     * Builds the fragment for a tag on first use. Any tag not listed here, "TAB_ACTIVITY"
     * included, gets a HomeFragment.
     */
    private Fragment createFragment(String tag) {

        Fragment fragment = null;
        if ("TAB_MAIN".equals(tag)) {
            fragment = new HomeFragment();
        } else if ("TAB_CJ".equals(tag)) {
            fragment = new RewardFragment();
        } else if ("TAB_MY".equals(tag)) {
            fragment = new MyselfFragment();
        } else {
            fragment = new HomeFragment();
        }

        return fragment;
    }

    private void initBottomMenu() {

        LinearLayout layoutGroup = (LinearLayout) findViewById(R.id.menubottomlayout);
        bottomMenu = new MenuController(layoutGroup, this);
    }

    /**
     * Adds one MenuItem per ActivityConfig, in list order, then opens TAB_MAIN. That opening call
     * must follow refresh, because switchTab selects a menu item by index.
     */
    private void initMenuItems() {
        bottomMenu.clearItems();
        //加载底部菜单
        Resources res = MainApplication.getInstance().getResources();
        List<ActivityConfig> list = MainApplication.getInstance().getModelList();
        for (int i = 0; i < list.size(); i++) {
            ActivityConfig config = list.get(i);
            String name = config.getContent();

            // The icon is resolved by name at runtime. getIdentifier returns 0 when no drawable
            // has that name.
            int drawableId = res.getIdentifier(name, "drawable", MainApplication.getInstance().getPackageName());
            MenuItem item = new MenuItem(this, config.getType());
            item.setTipsBackground(drawableId);
            item.setTitle(config.getTitle());

            bottomMenu.addItem(item);
        }
        bottomMenu.refresh();

        switchTab("TAB_MAIN");
    }

    /**
     * 获取已保存的tab对应的序号
     *
     * @return tab序号
     */
    private int getSavedTabIndex() {
        // Index 4 is the fallback, so "TAB_MY", a null tag or any unknown tag all select item 4.
        // For example, a saved "TAB_CJ" gives 3.
        int index = 4;
        String savedTab = MenuTabPreferences.getInstance().getMenuTab(this);
        if ("TAB_MAIN".equals(savedTab)) {
            index = 1;
        } else if ("TAB_ACTIVITY".equals(savedTab)) {
            index = 2;
        } else if ("TAB_CJ".equals(savedTab)) {
            index = 3;
        } else if ("TAB_MY".equals(savedTab)) {//默认选中我的

        }
        return index;
    }

    /**
     * Returns true when the back press is used up here. Example: with "TAB_CJ" saved and no
     * refresh pending, it switches to TAB_MAIN and returns true. A null saved tag also leads to
     * TAB_MAIN. Only on the main tab with no pending refresh does it return false, which makes
     * onKeyDown show the exit dialog.
     */
    private boolean handleBackPressed() {
        String savedTab = MenuTabPreferences.getInstance().getSavedMenuTab(this);

        boolean needRefreshFrag = false;
        if (savedTab != null) {
            Fragment savedFragment = getSupportFragmentManager().findFragmentByTag(savedTab);
            if (savedFragment != null) {
                // The cast expects every fragment found by a saved tag to be a BaseFragment.
                BaseFragment baseFragment = (BaseFragment) savedFragment;
                needRefreshFrag = baseFragment.needsRefresh();
            }
        }
        if (!needRefreshFrag && !"TAB_MAIN".equals(savedTab)) {//切换回主页
            switchTab("TAB_MAIN");
            return true;
        } else if (needRefreshFrag) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Starts the launcher's home intent. NEW_TASK is set because the home screen runs outside this
     * task.
     */
    private void goToLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
        initBottomMenu();
        initMenuItems();

    }

    @Override
    public void onTitleAction(int index) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: it is either handled in the app or turned into a dialog,
        // and never passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean backFinish = handleBackPressed();
            if (!backFinish) {
                final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                // The confirm button ("再看看吧") only closes the dialog. The cancel button ("残忍离开")
                // closes this activity and then opens the home screen.
                pDialog.setTitleText("亲，真的忍心离开吗？").setConfirmText("再看看吧").setCancelText("残忍离开")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();

                            }
                        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        finish();
                        goToLauncher();
                    }
                })
                        .show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换tab
     *
     * @param tag TAB_MAIN 首页
     *            TAB_MY 个人中心
     * @return 切换到的Fragment
     */
    public Fragment switchTab(String tag) {
        FragmentManager fragManager = getSupportFragmentManager();

        Fragment fragment = fragManager.findFragmentByTag(tag);

        FragmentTransaction ft = fragManager.beginTransaction();
        // A new fragment is added under its tag, so later calls find it with findFragmentByTag and
        // show it again instead of creating another.
        if (fragment == null) {
            fragment = createFragment(tag);
            ft.add(R.id.frame_content, fragment, tag);
        } else {
            ft.show(fragment);
        }

        // Hides every other fragment that has a tag, so only the requested one stays visible. Null
        // entries and untagged fragments are skipped.
        List<Fragment> frags = fragManager.getFragments();
        if (frags != null) {
            for (Fragment frag : frags) {
                if (frag == null)
                    continue;

                String fragmentTag = frag.getTag();
                if (fragmentTag == null)
                    continue;

                if (!fragmentTag.equals(tag)) {
                    ft.hide(frag);
                }
            }
        }

        // The tag must be saved before getSavedTabIndex runs, because that method reads the saved
        // tag to choose the menu index.
        MenuTabPreferences.getInstance().setMenuTab(tag, this);

        bottomMenu.selectItem(getSavedTabIndex());
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved; the change may then be lost on restore.
        ft.commitAllowingStateLoss();

        return fragment;
    }


    @Override
    public void onMenuItemSelected(int index) {
        // Maps menu positions to tags, the reverse of getSavedTabIndex. Any other index does
        // nothing.
        switch (index) {
            case 1:
                switchTab("TAB_MAIN");
                break;
            case 3:
                switchTab("TAB_CJ");
                break;
            case 4:
                switchTab("TAB_MY");
                break;
        }
    }

    /**
     * Switches by menu index exactly as a tap on the bottom menu would.
     */
    public void selectTab(int index) {
        onMenuItemSelected(index);
    }

    /**
     * Calls call() on each attached fragment that implements Callback2. It returns at once when
     * the manager has no fragments.
     */
    public void refreshFragments() {

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty())
            return;
        for (Fragment item : fragments) {
            if (item instanceof Callback2) {
                ((Callback2)item).call();
            }
        }
    }

}

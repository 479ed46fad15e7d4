/*
 * Builds the main screen from a bottom menu run by MenuController and a content frame whose
 * fragments are switched by tab tag. onCreate creates the controller, and then loadMenuItems makes
 * one MenuItem per configured model entry and restores the saved tab. Menu clicks reach
 * onMenuItemSelected, which maps item ids 1, 3 and 4 to tags. switchTab shows the fragment for the
 * tag, hides the others, saves the tag and selects the matching menu item. The tag saved in
 * MenuTabPreferences is the shared state that keeps the tab, the fragment and the highlighted item
 * in step.
 */
package com.jalnovia.hun.qd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.jalnovia.hun.lib.base.model.ActivityConfig;
import com.jalnovia.hun.lib.utils.MenuTabPreferences;
import com.jalnovia.hun.lib.view.menu.MenuController;
import com.jalnovia.hun.lib.view.menu.MenuController.OnMenuSelectListener;
import com.jalnovia.hun.lib.view.menu.MenuItem;
import com.jalnovia.hun.qd.ui.activity.QDActivity;
import com.jalnovia.hun.qd.ui.fragment.HomeFragment;
import com.jalnovia.hun.qd.ui.fragments.CartFragment;
import com.jalnovia.hun.qd.ui.fragments.MoreFragment;

import java.util.List;

public class MainActivity extends QDActivity implements OnMenuSelectListener {
    private MenuController menuController;

    private void initMenu() {
        // The controller needs the bottom layout, so this must run after setContentView.
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.menubottomlayout);
        this.menuController = new MenuController(bottomLayout, this);
    }

    private void loadMenuItems() {
        // Clearing first lets this method run again without duplicating items.
        menuController.clearItems();
        List<ActivityConfig> items = MainApplication.getInstance().getModelList();
        for (int i = 0; i < items.size(); i++) {
            ActivityConfig config = items.get(i);
            // Looks up the drawable by the resource name in config.getContent(). getIdentifier
            // returns 0 when no drawable has that name.
            int drawableId = MainApplication.getInstance().getResources().getIdentifier(config.getContent(), "drawable", MainApplication.getInstance().getPackageName());
            // The config type becomes the item id that onMenuItemSelected and getTabIndex work
            // with.
            MenuItem item = new MenuItem(this, config.getType());
            item.setTipsBackground(drawableId);
            item.setTitle(config.getTitle());
            menuController.addItem(item);
        }
        // refresh lays out the items and wires their clicks, and switchTab then highlights the
        // saved tab.
        menuController.refresh();
        String selectedTab = MenuTabPreferences.getInstance().getMenuTab(this);
        switchTab(selectedTab);
    }

    private Fragment createFragment(String tag) {
        // Unknown tags fall back to MoreFragment.
        if ("TAB_MAIN".equals(tag)) {
            return new HomeFragment();
        } else if ("TAB_CJ".equals(tag)) {
            return new CartFragment();
        } else if ("TAB_MY".equals(tag)) {
            return new MoreFragment();
        }
        return new MoreFragment();
    }

    /**
     * Takes the tag from the preference rather than from a parameter, so inside switchTab it
     * reflects the tag just stored. Unknown tags map to 4.
     */
    private int getTabIndex() {
        String tag = MenuTabPreferences.getInstance().getMenuTab(this);
        if ("TAB_MAIN".equals(tag)) {
            return 1;
        } else if ("TAB_ACTIVITY".equals(tag)) {
            return 2;
        } else if ("TAB_CJ".equals(tag)) {
            return 3;
        } else if ("TAB_MY".equals(tag)) {
            return 4;
        }
        return 4;
    }

    @Override
    public void onTitleAction(int index) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initMenu must come before loadMenuItems, which uses menuController.
        initMenu();
        loadMenuItems();
    }

    public Fragment switchTab(String tag) {
        FragmentManager fm = this.getSupportFragmentManager();
        // Fragments are looked up by tag, so each tab is created once and reused after that.
        Fragment fragment = fm.findFragmentByTag(tag);
        FragmentTransaction transaction = fm.beginTransaction();
        if (fragment == null) {
            fragment = createFragment(tag);
            transaction.add(R.id.frame_content, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            // Hides every other tagged fragment so only the chosen tab is visible. Untagged
            // fragments are left alone.
            for (Fragment other : fragments) {
                if (other == null) {
                    continue;
                }
                String otherTag = other.getTag();
                if (otherTag == null || otherTag.equals(tag)) {
                    continue;
                }
                transaction.hide(other);
            }
        }
        MenuTabPreferences.getInstance().setMenuTab(tag, this);
        // Example: switchTab("TAB_CJ") saves the tag, getTabIndex returns 3, and selectItem(3)
        // highlights the item built from the type-3 config.
        int index = getTabIndex();
        menuController.selectItem(index);
        // Commits even after the state has been saved, so the change can be lost if the activity
        // is recreated.
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onMenuItemSelected(int id) {
        // Only ids 1, 3 and 4 switch tabs. Other ids are ignored.
        switch (id) {
            case 1:
                switchTab("TAB_MAIN");
                break;
            case 3:
                switchTab("TAB_CJ");
                break;
            case 4:
                switchTab("TAB_MY");
                break;
            default:
                break;
        }
    }
}

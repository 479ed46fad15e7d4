/*
 * Name change screen that shows its layout and a title bar with a back icon and a save button
 * drawable; only title action id 0 is handled, closing the screen.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;

public class ModifyStoreActivity extends QDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rstspname);
        initViews();

    }

    private TitleBar storeTitleBar;

    @Override
    protected void initView() {

    }

    private void initViews() {
        // The inherited titleBar and storeTitleBar both refer to the same view found here.
        titleBar = storeTitleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(ModifyStoreActivity.this, R.color.textBlack),"更改名称",R.mipmap.icon_back,R.drawable.title_save_btn_selector);
        storeTitleBar.setImmersive(false);



    }

    @Override
    public void onTitleAction(int id) {
        switch (id) {
            case 0:
                finish();
                break;
        }
    }
}

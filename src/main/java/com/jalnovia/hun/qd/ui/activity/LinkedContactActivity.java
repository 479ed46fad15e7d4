/*
 * Screen showing its layout under a black-titled bar with a back icon and a save button drawable;
 * only the back action, id 0, is handled, which closes the screen.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;

public class LinkedContactActivity extends   QDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rststelephone);
        initContent();
        initPlaceholder();
    }

    @Override
    protected void initView() {

    }

    private void initPlaceholder() {

    }

    @Override
    public void onTitleAction(int id) {
        switch (id) {
            case 0:
                finish();
                break;
        }
    }

    private void initContent() {
        initTitleBar();
    }

    private void initTitleBar() {
        // Must run after setContentView so the title bar is found in this layout.
        titleBar= (TitleBar) findViewById(R.id.titleBar);
        // The fourth argument adds the save button drawable; any title action other than id 0 is
        // ignored by onTitleAction.
        initTitleBar(ContextCompat.getColor(LinkedContactActivity.this, R.color.textBlack),"更改电话",R.mipmap.icon_back,R.drawable.title_save_btn_selector);
        titleBar.setImmersive(false);
    }
}

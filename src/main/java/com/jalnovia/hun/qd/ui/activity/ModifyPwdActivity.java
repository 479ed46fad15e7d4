/*
 * Password change screen that shows its layout and a title bar with a back icon; the back action,
 * id 0, closes it and other ids are ignored.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;

/**
 * 修改密码界面
 */
public class ModifyPwdActivity extends QDActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        initViews();
    }

    private void initViews() {
        // Must follow setContentView so titleBar is found in this layout.
        titleBar= (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(ModifyPwdActivity.this, R.color.textBlack),"修改密码",R.mipmap.icon_back);
        titleBar.setImmersive(false);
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

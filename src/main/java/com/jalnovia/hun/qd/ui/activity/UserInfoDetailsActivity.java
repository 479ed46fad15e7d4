/*
 * Shows the current user's details from MainApplication.userPackage: a picture, the phone and name
 * joined into one text, the package name, and an expandable list filled by UserInfoAdapter.
 * onCreate binds the views, sets up the title bar and then fills in the content. The exit button
 * broadcasts the "user_exit" action and closes the screen.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.lib.utils.ImageDisplayHelper;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.adapter.UserInfoAdapter;
import com.jalnovia.hun.qd.sample.AppConfig;

/**
 * 用户详情活动
 */
public class UserInfoDetailsActivity extends QDActivity {
    @Bind(R.id.ui_details_head)
    ImageView ui_details_head;
    @Bind(R.id.ui_details_code)
    TextView ui_details_code;
    @Bind(R.id.ui_details_exit)
    Button ui_details_exit;
    @Bind(R.id.tv_currentPackage)
    TextView tv_currentPackage;
    @Bind(R.id.expandableListView)
    ExpandableListView expandableListView;
    String headPic;
    String userInfoText;
    String busiName;
    private UserInfoAdapter detailsAdapter;

    private void setupTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack),
                getString(R.string.user_info_details),
                R.mipmap.icon_back);
        titleBar.setImmersive(false);
    }

    private void initContent() {
        headPic = "";
        userInfoText = "";
        busiName = "";
        headPic = MainApplication.userPackage.getHeadPic();
        // Phone and name are joined with a comma: phone "123" and name "Ann" give "123,Ann".
        userInfoText = MainApplication.userPackage.getUserTel() + "," + MainApplication.userPackage.getUserName();
            busiName = MainApplication.userPackage.getBusiName();

        ui_details_code.setText(userInfoText);
        ui_details_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Only the action is set, so any receiver registered for "user_exit" gets this
                // broadcast; the screen finishes right after sending it, without waiting.
                intent.setAction("user_exit");
                sendBroadcast(intent);
                finish();
            }
        });
        // headPic is appended to the AppConfig.imageUrl prefix, so it must be a path relative to
        // that base.
        ImageDisplayHelper.displayImageWithDefault(context, ui_details_head, AppConfig.imageUrl +headPic, null, null);
        tv_currentPackage.setText(busiName);
        detailsAdapter = new UserInfoAdapter(context);
        //去掉自带的分组指示图标
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(detailsAdapter);
    }

    @Override
    public void onTitleAction(int action) {
        // Only action 0 (back) is handled; any other action is ignored.
        switch (action) {
            case 0://返回
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_details);
        // bind must come before initContent, which writes to the bound views.
        ButterKnife.bind(this);
        setupTitleBar();
        initContent();
    }
}

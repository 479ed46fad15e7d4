/*
 * Shows the current user's photo, login name and display name, and links to the screens that
 * change them. onCreate binds views and fills them once from MainApplication.myInfo. Later changes
 * arrive through onModifyMyInfoEvent, an EventBus subscriber that refreshes the photo and name
 * from the posted MyInfoBean. Row taps open the photo screen or a password page routed by URL.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnovia.hun.lib.utils.ImageUtils;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.bean.MyInfoBean;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.jalnovia.hun.qd.scheme.SchemeRouter;

import org.greenrobot.eventbus.Subscribe;

public class MyInformationActivity extends QDActivity {

    @Bind(R.id.headerIv)
    ImageView headerIv;
    @Bind(R.id.mobileTv)
    TextView mobileTv;
    @Bind(R.id.nameTv)
    TextView nameTv;

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), getString(R.string.my_info_title), R.mipmap.icon_back);
        titleBar.setImmersive(false);
        // Without myInfo, every view keeps its layout default. Each value is also applied only
        // when non-empty, so a blank field never overwrites the default.
        if (MainApplication.myInfo != null) {
            if (!TextUtils.isEmpty(MainApplication.myInfo.getUserPhoto())) {
                ImageUtils.displayImage(headerIv, MainApplication.myInfo.getUserPhoto());
            }
            if (!TextUtils.isEmpty(MainApplication.myInfo.getUserLoginName())) {
                mobileTv.setText(MainApplication.myInfo.getUserLoginName());
            }
            if (!TextUtils.isEmpty(MainApplication.myInfo.getUserName())) {
                nameTv.setText(MainApplication.myInfo.getUserName());
            }
        }
    }

    @Override
    public void onTitleAction(int actionId) {
        // Only title action 0 closes the screen.
        if (actionId == 0) {
            this.finish();
        }
    }

    @OnClick({R.id.headerLayout, R.id.nameLayout, R.id.modifyPwdLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.headerLayout:
                startActivity(new Intent(this, SetHeaderActivity.class));
                break;
            case R.id.modifyPwdLayout:
                // The address is AppConfig.wapUrl followed by the password page path, and
                // SchemeRouter decides how it is opened.
                new SchemeRouter(this).navigateTo(AppConfig.wapUrl + "/wap/static/doBusiness/PwdUpdate.html", "修改密码", "", false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_information);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Only a non-empty photo and name are applied. The login name is not touched, and the event is
     * not copied back into MainApplication.myInfo.
     */
    @Subscribe
    public void onModifyMyInfoEvent(MyInfoBean myInfo) {
        if (!TextUtils.isEmpty(myInfo.getUserPhoto())) {
            ImageUtils.displayImage(headerIv, myInfo.getUserPhoto());
        }
        if (!TextUtils.isEmpty(myInfo.getUserName())) {
            nameTv.setText(myInfo.getUserName());
        }
    }
}

/*
 * Feedback form whose title bar has a back button and a submit button. Submit checks that the
 * title and the content are both non-blank, then sends them as a request. The Handler finishes the
 * screen on success and only logs on failure. Every finish posts a ResponseWrapper with code
 * 100200 on the default EventBus, whether or not feedback was sent.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.lib.base.model.ResponseWrapper;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.net.callback.ResultOnlyHandler;
import com.pridevik.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增用户反馈
 */
public class AddFeedbackActivity extends QDActivity {
    @Bind(R.id.feedback_title)
    EditText feedbackTitle;
    @Bind(R.id.feedback_content)
    EditText feedbackContent;

    /**
     * On failure nothing is shown and the screen stays open with the user's input intact.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 600025:
                    Logger.error("添加反馈信息成功" + msg.obj);
                    showToast("反馈成功");
                    finish();
                    break;
                case 900025:
                    Logger.error("添加反馈信息失败" + msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_feedback);
        ButterKnife.bind(this);
        initTitleBar();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // The submit selector is the second title bar item, so it reaches onTitleAction as id 1.
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), "新增反馈", Integer.valueOf(R.mipmap.icon_back),
                R.drawable.title_submit_btn_selector);
        titleBar.setImmersive(false);
    }

    @Override
    public void onTitleAction(int id) {
        if (id == 0) {
            finish();
        } else if (id == 1) {
            submitFeedback();
        }
    }

    private void submitFeedback() {
        // Both checks use the trimmed text, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(feedbackTitle.getText().toString().trim())) {
            showToast("反馈标题不能为空！");
        } else if (TextUtils.isEmpty(feedbackContent.getText().toString().trim())) {
            showToast("反馈内容不能为空！");
        } else {
            // @1 and @2 are replaced in order by the trimmed title and content. For example, a
            // title " Bug " is sent as "Bug".
            String feedback = ApiRequest.fillPlaceholders("{method:\"feedback/addSuggestion\",type:\"3\",params:{\"title\":\"@1\",\"content\":\"@2\"}}", feedbackTitle.getText().toString().trim(), feedbackContent.getText().toString().trim());
            Logger.error("--新增用户反馈--请求内容：" + feedback);
            RequestHelper.sendByMode(this, feedback,
                    new ResultOnlyHandler(handler, this, true), 0);
        }
    }

    @Override
    public void finish() {
        // This also runs on back and on the success path, so subscribers get code 100200 even when
        // nothing was submitted.
        ResponseWrapper requestCode = new ResponseWrapper();
        requestCode.setCode(100200);
        EventBus.getDefault().post(requestCode);
        super.finish();
    }


}

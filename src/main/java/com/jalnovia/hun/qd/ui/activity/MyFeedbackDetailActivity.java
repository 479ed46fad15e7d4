/*
 * Shows one feedback item passed in the launching intent, lists its replies and lets the user post
 * a reply. onCreate reads the FeedbackBean, fills the header views and the reply adapter, sets up
 * pull-to-refresh and starts a reply query. Network results return as messages to the handler. The
 * handler replaces the reply list, raises the reply counter after a successful post, reloads, and
 * then stops the refresh spinner. finish posts a ResponseWrapper on the EventBus before closing,
 * so subscribers hear of every exit, including the early one when no feedback was passed.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalnovia.hun.lib.base.adapter.CommonAdapter;
import com.jalnovia.hun.lib.base.adapter.CommonViewHolder;
import com.jalnovia.hun.lib.base.model.ResponseWrapper;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.MaxListView;
import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.FeedbackBean;
import com.jalnovia.hun.qd.bean.FeedbackReplyResp;
import com.jalnovia.hun.qd.bean.ReplyBean;
import com.jalnovia.hun.qd.net.callback.FeedbackReplyHandler;
import com.jalnovia.hun.qd.net.callback.StringPayloadHandler;
import com.pridevik.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFeedbackDetailActivity extends QDActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.replyNum)
    TextView replyNumTv;
    @Bind(R.id.replyLv)
    MaxListView replyLv;
    @Bind(R.id.replyEt)
    EditText replyEt;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * The adapter holds replyList itself, so the handler changes that same list in place and then
     * notifies. Replacing the list object would leave the adapter showing stale data.
     */
    private CommonAdapter<ReplyBean> replyAdapter;
    private List<ReplyBean> replyList;
    /**
     * The count shown in replyNumTv. onCreate seeds it from the feedback and each successful post
     * adds one, instead of reading it again from the server.
     */
    private int replyCount = 0;
    /**
     * Nothing in this class changes pageNo, so every query asks for page 1.
     */
    private int pageNo = 1;
    private FeedbackBean feedback;

    /**
     * The no-argument Handler is created while the activity is constructed on the main thread, so
     * handleMessage can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 600026: {//查询我的反馈回复列表成功
                    Logger.error("查询我的反馈回复列表成功" + msg.obj.toString());
                    // Clearing before adding replaces the rows instead of appending them.
                    // Reloading after a post therefore does not duplicate earlier replies.
                    replyList.clear();
                    replyList.addAll(((FeedbackReplyResp) msg.obj).getResult());
                    replyAdapter.notifyDataSetChanged();
                    break;
                }
                case 900026://查询我的反馈回复列表失败
                    Logger.error("查询我的反馈回复列表失败" + msg.obj);
                    break;
                case 600027: {//回复我的反馈问题成功
                    Logger.error("我的反馈回复问题成功" + msg.obj.toString());
                    // After a successful post, the counter goes up, the input is cleared, and a
                    // non-cached reload fetches the list that includes the new reply.
                    replyCount++;
                    replyNumTv.setText(replyCount + "");
                    replyEt.setText("");
                    loadReplies(false);
                    break;
                }
                case 900027://回复我的反馈问题失败
                    Logger.error("我的反馈回复问题失败" + msg.obj);
                    showToast("回复失败");
                    break;
            }
            // This runs after every message, including failures and unknown codes, so the spinner
            // stops whatever the result.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    private void loadReplies(boolean cache) {
        if (feedback != null) {
            String reqContent = ApiRequest.fillPlaceholders("{method:\"feedback/findSuggestionReply\",type:\"3\",params:{\"pageNo\":\"@1\",\"pageSize\":\"@2\", \"suggestionId\":\"@3\"}}", pageNo + "", 100 + "", feedback.getSuggestionId());
            Logger.error("--查询我的反馈回复列表--请求内容：" + reqContent);
            RequestHelper.sendByMode(this, reqContent, new FeedbackReplyHandler(handler, this, cache), 0);
        }
    }

    /**
     * This method reads feedback without a null check, so onCreate calls it only after confirming
     * the extra exists.
     */
    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), "反馈详情", R.mipmap.icon_back);
        titleBar.setImmersive(false);
        title.setText(feedback.getTitle());
        content.setText(feedback.getContent());
        time.setText(feedback.getInDate());
        replyNumTv.setText(feedback.getReplyCount() + "");
        replyList = new ArrayList<>();
        // Each reply row fills the name, time and content views of feedback_reply_item from one
        // ReplyBean.
        replyAdapter = new CommonAdapter<ReplyBean>(this, replyList, R.layout.feedback_reply_item) {

            @Override
            public void convert(int position, CommonViewHolder holder, ReplyBean item) {
                holder.setText(R.id.name, item.getReplyUserName());
                holder.setText(R.id.time, item.getReplyDate());
                holder.setText(R.id.content, item.getContent());
            }
        };
        replyLv.setAdapter(replyAdapter);
    }

    /**
     * A swipe starts a non-cached reload, and the handler turns the spinner off when the result
     * arrives.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReplies(false);
            }
        });
    }

    private void submitReply() {
        // The emptiness check uses the raw text, while the text sent in @2 is trimmed.
        if (TextUtils.isEmpty(replyEt.getText())) {
            showToast("回复内容不能为空！");
        } else {
            String reqContent = ApiRequest.fillPlaceholders("{method:\"feedback/addSuggestionReply\",type:\"3\",params:{\"suggestionId\":\"@1\",\"content\":\"@2\"}}", feedback.getSuggestionId(), replyEt.getText().toString().trim());
            Logger.error("--我的反馈回复问题--请求内容：" + reqContent);
            RequestHelper.sendByMode(this, reqContent, new StringPayloadHandler(handler, this, true), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback_detail);
        ButterKnife.bind(this);
        // Without the feedback there is nothing to show or answer.
        feedback = getIntent().getParcelableExtra("FeedbackBean");
        if (feedback != null)
            replyCount = feedback.getReplyCount();
        else {
            // finish does not end onCreate, so the return is needed to keep initViews from reading
            // a null feedback.
            finish();
            return;
        }
        initViews();
        initRefreshLayout();
        // Only this first load may be answered from cache.
        loadReplies(true);
    }

    @Override
    public void onTitleAction(int actionId) {
        // Only title action 0 closes the screen, and it goes through the overridden finish.
        if (actionId == 0) {
            this.finish();
        }
    }

    @OnClick({R.id.delete, R.id.replyBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // The confirm listener cancels the dialog, so confirming and cancelling both just
                // close it.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                sweetAlertDialog.setTitleText("确认删除吗？")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                            }
                        }).show();
                break;
            case R.id.replyBtn:
                submitReply();
                break;
        }
    }

    @Override
    public void finish() {
        // The wrapper carries code 100200. It is posted before super.finish on every path that
        // closes this screen.
        ResponseWrapper wrapper = new ResponseWrapper();
        wrapper.setCode(100200);
        EventBus.getDefault().post(wrapper);
        super.finish();
    }
}

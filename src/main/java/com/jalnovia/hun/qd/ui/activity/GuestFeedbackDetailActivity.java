/*
 * Shows one guest feedback item passed in the intent, lists its replies, and lets the user reply,
 * transfer the item to an administrator or mark it handled. onCreate reads the FeedbackBean extra,
 * fills the header views, sets the button states from the handled and transferred flags, and
 * requests the reply list. Each network call goes through RequestHelper with a callback that holds
 * the shared handler. The handler updates the flags, the reply count and the list, then stops the
 * pull-to-refresh spinner. Closing the screen always posts a ResponseWrapper on the default
 * EventBus.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;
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
import com.jalnovia.hun.qd.net.callback.TextPayloadHandler;
import com.jalnovia.hun.qd.net.callback.TextResponseHandler;
import com.pridevik.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuestFeedbackDetailActivity extends QDActivity {

    @Bind(R.id.headerIv)
    ImageView headerIv;

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.btnLayout)
    RelativeLayout btnLayout;
    @Bind(R.id.replyLayout)
    RelativeLayout replyLayout;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.feedback_transferred)
    TextView feedbackTransferred;
    @Bind(R.id.feedback_handled)
    TextView feedbackHandled;
    @Bind(R.id.replyNum)
    TextView replyNumTv;
    @Bind(R.id.replyBtn)
    Button replyBtn;
    @Bind(R.id.turnAdminBtn)
    Button turnAdminBtn;
    @Bind(R.id.hasProcessedBtn)
    Button hasProcessedBtn;

    @Bind(R.id.replyLv)
    MaxListView replyLv;


    @Bind(R.id.replyEt)
    EditText replyEt;

    /**
     * The adapter keeps this same list object, so fetched replies are copied into it instead of
     * being assigned as a new list.
     */
    private List<ReplyBean> replyList;
    private CommonAdapter<ReplyBean> replyAdapter;

    private FeedbackBean feedback;

    /**
     * Starts from the feedback's own reply count and is only incremented locally after a
     * successful reply; the fetched reply list never changes it.
     */
    private int replyCount = 0;
    /**
     * 处理状态
     */
    private String handledState = "0";
    /**
     * 是否转管理员
     */
    private String transferState = "0";

    /**
     * Never changed in this class, so each load requests page 1 with a page size of 100.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_feedback_detail);
        ButterKnife.bind(this);
        // Without the feedback there is nothing to show or answer.
        if (getIntent().getParcelableExtra("FeedbackBean") == null) {
            // This call still runs the finish override below, so the EventBus event is posted even
            // though the screen never showed anything.
            finish();
            return;
        }
        initViews();
        setupRefresh();
        loadReplies(true);
    }

    private void initViews() {
        // The extra is read a second time here. onCreate has already returned when it is null, so
        // the later dereferences of feedback only run with a bean present.
        feedback = getIntent().getParcelableExtra("FeedbackBean");
        if (feedback != null) {
            replyCount = feedback.getReplyCount();
            handledState = feedback.getState();
            transferState = feedback.getEparchyManager();
        }
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this,R.color.textBlack), "反馈详情", R.mipmap.icon_back);
        titleBar.setImmersive(false);

        name.setText(getString(R.string.name_and_mobile, feedback.getSuggestionUserName(), feedback.getSuggestionUserNumber()));
        title.setText(feedback.getTitle());
        content.setText(feedback.getContent());
        time.setText(feedback.getInDate());
        // Concatenating with an empty string turns the int into text; setText with a bare int
        // would treat it as a string resource id.
        replyNumTv.setText("" + replyCount );

        updateButtons();

        replyList = new ArrayList<>();
        replyLv.setAdapter(replyAdapter = new CommonAdapter<ReplyBean>(this, replyList, R.layout.feedback_reply_item) {
            @Override
            public void convert(int position, CommonViewHolder holder, ReplyBean item) {
                holder.setText(R.id.name, item.getReplyUserName());
                holder.setText(R.id.time, item.getReplyDate());
                holder.setText(R.id.content, item.getContent());
            }
        });
    }

    /**
     * Transfer takes priority. When transferState is "1", both action buttons are disabled and
     * only the transferred label shows, whatever handledState holds. With transfer "0" and handled
     * "1", the handled label shows, hasProcessedBtn is disabled and turnAdminBtn stays enabled, so
     * a handled item can still be transferred.
     */
    private void updateButtons() {
        if ("1".equals(transferState)) {
            feedbackTransferred.setVisibility(View.VISIBLE);
            feedbackHandled.setVisibility(View.GONE);
            turnAdminBtn.setEnabled(false);
            hasProcessedBtn.setEnabled(false);
        } else {
            feedbackTransferred.setVisibility(View.GONE);
            turnAdminBtn.setEnabled(true);
            if ("1".equals(handledState)) {
                feedbackHandled.setVisibility(View.VISIBLE);
                hasProcessedBtn.setEnabled(false);
            } else {
                feedbackHandled.setVisibility(View.GONE);
                hasProcessedBtn.setEnabled(true);
            }
        }
    }

    private void loadReplies(boolean showLoading) {
        if (feedback != null) {
            String reqtxt = ApiRequest.fillPlaceholders("{method:\"feedback/findSuggestionReply\",type:\"3\",params:{\"pageNo\":\"@1\",\"pageSize\":\"@2\", \"suggestionId\":\"@3\"}}",
                    "" + pageNo, "100", feedback.getSuggestionId());
            Logger.debug("--查询客戶反馈回复列表--请求内容：" + reqtxt);
            RequestHelper.sendByMode(this, reqtxt, new FeedbackReplyHandler(handler, this, showLoading), 0);
        }
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReplies(false);
            }
        });
    }

    /**
     * Created as a field while the activity is constructed, so handleMessage runs on the main
     * thread and may update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 600026://查询客户反馈回复列表成功
                    Logger.debug("查询客户反馈回复列表成功" + msg.obj.toString());
                    FeedbackReplyResp replyResp = (FeedbackReplyResp) msg.obj;
                    // The fetched page replaces the whole list rather than being appended to it,
                    // which fits a screen that always loads page 1.
                    replyList.clear();
                    replyList.addAll(replyResp.getResult());
                    replyAdapter.notifyDataSetChanged();
                    break;
                case 900026://查询客户反馈回复列表失败
                    Logger.debug("查询客户反馈回复列表失败" + msg.obj);
                    break;

                case 600027://客户反馈回复问题成功
                    Logger.debug("客户反馈回复问题成功" + msg.obj.toString());
                    replyEt.setText("");
                    // After a successful reply, the count is bumped locally and the list is
                    // reloaded without the loading indicator, so the new reply appears in place.
                    replyCount++;
                    replyNumTv.setText("" + replyCount);
                    loadReplies(false);
                    break;
                case 900027://客户反馈回复问题失败
                    Logger.debug("客户反馈回复问题失败" + msg.obj);
                    showToast("回复失败");
                    break;

                case 600028://更新问题状态成功
                    Logger.debug("更新问题状态成功" + msg.obj.toString());
                    //反馈问题处理成功
                    handledState = "1";
                    updateButtons();
                    break;
                case 900028://更新问题状态失败
                    Logger.debug("更新问题状态失败" + msg.obj);
                    showToast("处理失败");
                    break;

                case 600030://转管理员成功
                    Logger.debug("转管理员成功" + msg.obj.toString());
                    //转管理员成功
                    transferState = "1";
                    updateButtons();
                    break;
                case 900030://转管理员失败
                    Logger.debug("转管理员失败" + msg.obj);
                    showToast("转管理员失败");
                    break;
                default:
                    break;
            }
            // Runs after every message, success, failure or unknown code alike, so a
            // pull-to-refresh spinner stops once any response arrives.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

        }
    };

    /**
     * 客户反馈回复问题
     */
    private void submitReply() {
        // Empty input only shows a toast, and no request is sent.
        if (TextUtils.isEmpty(replyEt.getText())) {
            showToast("回复内容不能为空！");
        } else {
            // The suggestion id fills @1 and the trimmed reply text fills @2.
            String reqtxt = ApiRequest.fillPlaceholders("{method:\"feedback/addSuggestionReply\",type:\"3\",params:{\"suggestionId\":\"@1\",\"content\":\"@2\"}}",
                    feedback.getSuggestionId(), replyEt.getText().toString().trim());
            Logger.debug("--客户我的反馈回复问题--请求内容：" + reqtxt);
            RequestHelper.sendByMode(this, reqtxt, new StringPayloadHandler(handler, this, true), 0);
        }
    }

    /**
     * 转管理员
     */
    private void transferToAdmin() {
        String reqtxt = ApiRequest.fillPlaceholders("{method:\"feedback/updateSuggestionReply\",type:\"3\",params:{\"suggestionId\":\"@1\"}}",
                feedback.getSuggestionId());
        Logger.debug("--转管理员--请求内容：" + reqtxt);
        RequestHelper.sendByMode(this, reqtxt, new TextPayloadHandler(handler, this, true), 0);
    }


    /**
     * 已处理
     */
    private void markProcessed() {
        // Sends state "1", the same value handledState takes on the success message, so the local
        // flag matches what was requested.
        String reqtxt = ApiRequest.fillPlaceholders("{method:\"feedback/updateSuggestion\",type:\"3\",params:{\"suggestionId\":\"@1\",\"state\":\"@2\"}}",
                feedback.getSuggestionId(), "1");
        Logger.debug("--更新问题状态--请求内容：" + reqtxt);
        RequestHelper.sendByMode(this, reqtxt, new TextResponseHandler(handler, this, true), 0);
    }

    @Override
    public void onTitleAction(int action) {
        // Action 0 closes the screen; any other action is ignored.
        switch (action) {
            case 0:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Posts a ResponseWrapper with code 100201 before finishing. Every path that closes the
        // screen goes through here, including the early exit in onCreate and title action 0.
        ResponseWrapper responseWrapper=new ResponseWrapper();
        responseWrapper.setCode(100201);
        EventBus.getDefault().post(responseWrapper);
        super.finish();
    }

    @OnClick({R.id.replyBtn, R.id.turnAdminBtn, R.id.hasProcessedBtn, R.id.replyBtn2, R.id.cancelBtn, R.id.delete})
    public void onClick(View view) {
        // replyBtn and cancelBtn only swap between the action row and the reply row. Transfer,
        // processed and the second reply button start the requests in the methods above.
        switch (view.getId()) {
            case R.id.replyBtn:
                btnLayout.setVisibility(View.GONE);
                replyLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.turnAdminBtn:
                transferToAdmin();
                break;
            case R.id.hasProcessedBtn:
                markProcessed();
                break;
            case R.id.delete:
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("确认删除吗？")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                            }
                        })
                        .show();
                break;
            case R.id.cancelBtn:
                replyLayout.setVisibility(View.GONE);
                btnLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.replyBtn2:
                submitReply();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows the feedback list for the logged-in user with pull-to-refresh. createView binds the views,
 * builds the adapter over feedbackList, wires the listeners and starts the first load.
 * loadFeedbacks sends a request whose FeedbackListHandler reports to feedbackHandler, which swaps
 * in the new items and stops the refresh spinner. A ResponseWrapper event with code 100201
 * triggers a reload.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.lib.base.activity.BaseFragment;
import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;
import com.jalnovia.hun.lib.base.adapter.CommonAdapter;
import com.jalnovia.hun.lib.base.adapter.CommonViewHolder;
import com.jalnovia.hun.lib.base.model.ResponseWrapper;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.FeedbackBean;
import com.jalnovia.hun.qd.bean.FeedbackLIstResp;
import com.jalnovia.hun.qd.net.callback.FeedbackListHandler;
import com.jalnovia.hun.qd.ui.activity.GuestFeedbackDetailActivity;
import com.pridevik.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GuestFeedbackFragment extends BaseFragment {

    @Bind(R.id.feedback_lv)
    ListView feedbackLv;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    private CommonAdapter<FeedbackBean> adapter;
    private List<FeedbackBean> feedbackList;
    /**
     * Nothing here changes it, so every request asks for page 0.
     */
    private int pageNo=0;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_list, null);
        // Binding must come first because initAdapter and initListeners dereference the bound
        // views.
        ButterKnife.bind(this, view);
        initAdapter();
        initListeners();
        // The first load passes true for showProgressDialog; refreshes pass false because the
        // spinner already shows progress.
        loadFeedbacks(true);
        return view;
    }


    /**
     * Left empty; loading starts from createView instead.
     */
    @Override
    protected void loadData() {

    }

    private Handler feedbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 600024:
                    Logger.error("查询用户反馈信息成功" + msg.obj.toString());
                    // A success replaces the whole list rather than appending, so a reload never
                    // duplicates items.
                    feedbackList.clear();
                    feedbackList.addAll(((FeedbackLIstResp) msg.obj).getResult());
                    adapter.notifyDataSetChanged();
                    // The response can arrive after onDestroyView has unbound the views, so
                    // refreshLayout may be null.
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                // A failure keeps the items already shown and only stops the spinner.
                case 900024:
                    Logger.error("查询用户反馈信息失败" + msg.obj);
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    break;
            }
        }
    };

    private void loadFeedbacks(boolean showProgressDialog) {
        // With no myInfo no request is sent at all.
        if (MainApplication.myInfo != null) {
            // pageNo, the page size "10" and the user id correspond to @1, @2 and @3; with pageNo
            // 0 the params hold pageNo "0" and pageSize "10".
            String requestJson = ApiRequest
                    .fillPlaceholders("{method:\"feedback/queryAssuranceCustSuggestion\",type:\"3\",params:{\"pageNo\":\"@1\",\"pageSize\":\"@2\",\"updateStaffId\":\"@3\"}}", pageNo+"", "10",
                            MainApplication.myInfo.getUserId());
            Logger.error("--查询用户反馈--请求内容："+requestJson);
            RequestHelper.sendByMode(getActivity(), requestJson,
                    new FeedbackListHandler(feedbackHandler, getActivity(), showProgressDialog), 0);
        }
    }

    private void initAdapter() {
        feedbackList = new ArrayList<FeedbackBean>();
        // Built as a raw CommonAdapter. convert is the actual override; it casts each item to
        // FeedbackBean and hands it to fillItemView.
        adapter = new CommonAdapter(getActivity(), feedbackList, R.layout.guest_feedback_item) {
            public void fillItemView(int position, CommonViewHolder holder, FeedbackBean item) {
                 // The name line reads as the user name followed by the user number in
                 // parentheses.
                 holder.setText(R.id.name, item.getSuggestionUserName()+"("+item.getSuggestionUserNumber()+")");
                holder.setText(R.id.title,item.getTitle());
                holder.setText(R.id.time,item.getInDate() );
                holder.setText(R.id.replyNum,item.getReplyCount()+"");
                // The red point shows only when the unread count is above zero.
                if(item.getNoReadCount()>0) {
                    holder.setVisibility(R.id.redPoint,View.VISIBLE);
                }else {
                    holder.setVisibility(R.id.redPoint,View.GONE);
                }
                // The transferred badge wins: with eparchy manager "1" the handled badge stays
                // hidden whatever the state. Otherwise handled shows only for state "1"; for
                // example, manager "0" with state "1" shows handled alone.
                if("1".equals(item.getEparchyManager())){
                    holder.setVisibility(R.id.feedback_transferred,View.VISIBLE);
                    holder.setVisibility(R.id.feedback_handled,View.GONE);
                }else {
                    holder.setVisibility(R.id.feedback_transferred,View.GONE);
                    if("1".equals(item.getState())){
                        holder.setVisibility(R.id.feedback_handled,View.VISIBLE);
                    }else{
                        holder.setVisibility(R.id.feedback_handled,View.GONE);
                    }
                }

            }

            @Override
            public void convert(int position, CommonViewHolder holder, BaseListDataItem item) {
                fillItemView(position, holder, (FeedbackBean) item);
            }
        };

        feedbackLv.setAdapter(adapter);
    }

    private void initListeners() {
        feedbackLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GuestFeedbackDetailActivity.class);
                // position indexes feedbackList directly, and the cast requires FeedbackBean to be
                // Parcelable or the click throws.
                intent.putExtra("FeedbackBean", (Parcelable) feedbackList.get(position));
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFeedbacks(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields as the view binder's unbind does.
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onEvent(ResponseWrapper responseWrapper) {
        // Other codes, such as the 100 posted by BaseWapFragment, are ignored.
        switch (responseWrapper.getCode()){
            case 100201:
                loadFeedbacks(false);
                break;
        }
    }

}

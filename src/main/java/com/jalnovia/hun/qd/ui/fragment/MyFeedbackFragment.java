/*
 * Lists the user's feedback entries and opens the tapped one in a detail screen. createView binds
 * the views, builds the adapter over feedbackList, wires the tap and pull-to-refresh listeners,
 * and then sends the first request with the loading animation. The retry handler is given handler,
 * where a success replaces every row with the response's result, a failure keeps the rows, and
 * both stop the refresh spinner. A pull, or a ResponseWrapper event with code 100200, reloads the
 * list without the loading animation.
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
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.FeedbackBean;
import com.jalnovia.hun.qd.bean.FeedbackLIstResp;
import com.jalnovia.hun.qd.net.callback.FeedbackListRetryHandler;
import com.jalnovia.hun.qd.ui.activity.MyFeedbackDetailActivity;
import com.pridevik.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的反馈
 */
public class MyFeedbackFragment extends BaseFragment {

    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @Bind(R.id.feedback_lv)
    ListView feedbackLv;//ListView对象

    private CommonAdapter<FeedbackBean> adapter; //adapter对象
    private List<FeedbackBean> feedbackList; //根据查询得到的数据列表
    /**
     * Sent as the page number; nothing in this class changes it, so every request asks for page 1.
     */
    private int pageNo = 1; //默认显示第一页

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //查询我的反馈信息成功
                case 600023:
                    Logger.debug("查询我的反馈信息成功" + msg.obj.toString());

                    // Clearing before addAll makes each success a full replacement, so a refresh
                    // does not append copies of rows already shown.
                    feedbackList.clear();
                    FeedbackLIstResp resp = ((FeedbackLIstResp) msg.obj);
                    feedbackList.addAll(resp.getResult());
                    adapter.notifyDataSetChanged();
                    //停止下拉刷新动画
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        // Runs only while the view is bound; after onDestroyView refreshLayout is
                        // null, so a late response skips this step instead of failing.
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                //查询我的反馈信息失败
                case 900023:
                    // A failed query leaves the rows already shown in place.
                    Logger.debug("查询我的反馈信息失败" + msg.obj);
                    //停止下拉刷新动画
                    if (refreshLayout != null && refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_list, null);
        ButterKnife.bind(this, view);
        // The list and adapter must exist before the request is sent, because handler writes into
        // them when the response arrives.
        initAdapter(); //初始化adapter
        initListeners();
        loadFeedbackList(true); //网络请求数据
        return view;
    }


    @Override
    protected void loadData() {

    }

    /**
     * 查询我的反馈
     */
    private void loadFeedbackList(boolean showLoadingAnim) {
        //拼接网络请求字符串
        String url = "{method:\"feedback/querySeggestionList\",type:\"3\",params:{\"pageNo\":\"@1\",\"pageSize\":\"@2\"}}";
        // pageNo and a page size of 100 fill @1 and @2, which gives "pageNo":"1","pageSize":"100"
        // on every load.
        url = ApiRequest.fillPlaceholders(url, pageNo + "", "100");
        Logger.debug("--查询我的反馈--请求内容：" + url);
        //发起网络请求
        RequestHelper.sendByMode(getActivity(), url, new FeedbackListRetryHandler(handler, getActivity(), showLoadingAnim), 0);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        feedbackList = new ArrayList<>();
        adapter = new CommonAdapter(getActivity(), feedbackList, R.layout.my_feedback_item) {
            @Override
            public void convert(int position, CommonViewHolder holder, BaseListDataItem item) {
                bind(position, holder, (FeedbackBean) item);
            }

            public void bind(int position, CommonViewHolder holder, FeedbackBean feedbackBean) {
                holder.setText(R.id.title, feedbackBean.getTitle()); //标题
                holder.setText(R.id.time, feedbackBean.getInDate()); //时间
                // Appending an empty string turns the count into text, so 3 becomes "3".
                holder.setText(R.id.replyNum, feedbackBean.getReplyCount() + ""); //回复条数

                //查看反馈未读信息
                if (feedbackBean.getNoReadCount() > 0) {
                    // Both branches set the visibility, so the dot shows only when this entry has
                    // unread replies, whatever the row showed before.
                    holder.setVisibility(R.id.redPoint, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.redPoint, View.GONE);
                }
            }
        };
        feedbackLv.setAdapter(adapter);
    }

    /**
     * 事件监听
     */
    private void initListeners() {
        feedbackLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes feedbackList, the list the adapter draws from, and the
                // entry is cast to Parcelable and passed under the key FeedbackBean.
                Intent intent = new Intent(getActivity(), MyFeedbackDetailActivity.class);
                //向下一个界面传递fackbackbean对象
                intent.putExtra("FeedbackBean", (Parcelable) feedbackList.get(position));
                startActivity(intent);
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The pull already shows its own spinner, so the request is sent without the
                // loading animation, and handler stops the spinner on success or failure.
                loadFeedbackList(false); //重新请求网络，获取内容
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets feedbackLv and refreshLayout to null, which is what the null check in handler
        // depends on.
        ButterKnife.unbind(this);
    }


    @Subscribe
    public void onEvent(ResponseWrapper wrapper) {
        // Only code 100200 reloads the list; other codes are ignored.
        switch (wrapper.getCode()) {
            case 100200:
                loadFeedbackList(false);
                break;
        }
    }

}

/*
 * Shows a help center list. On create it binds views, sets up the title bar and an adapter over a
 * shared result list, then requests the list from the server. Replies come back through a
 * MessageCallback to the handler, which replaces the list's contents and redraws the adapter;
 * pull-to-refresh sends the same request again. Tapping a row opens the row's URL, prefixed with
 * the configured wap base, through SchemeRouter. The handler and the click listener both read
 * resultList, which initViews creates.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.lib.base.adapter.CommonAdapter;
import com.jalnovia.hun.lib.base.adapter.CommonViewHolder;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.MessageInfo;
import com.jalnovia.hun.qd.net.callback.MessageCallback;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.jalnovia.hun.qd.scheme.SchemeRouter;
import com.pridevik.Logger;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends QDActivity {
    /**
     * Backing list for the adapter; it is filled in place, so the adapter keeps the same reference
     * throughout.
     */
    private   List<MessageInfo.ResultBean> resultList;
    @Bind(R.id.refresh_layout)
    RefreshLayout refreshLayout;

    @Bind(R.id.funcLv)
    ListView funcLv;
    private CommonAdapter<MessageInfo.ResultBean> adapter;

    @Override
    public void onTitleAction(int id) {
        // Only action id 0 is handled, closing the screen; any other id does nothing.
        switch (id) {
            case 0:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        // Binding has to follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);

        initViews();
        initListeners();
        // true is passed on as the callback's showBar flag for the first load, while a
        // pull-to-refresh passes false.
        loadHelpList(true);
    }
    private void loadHelpList(boolean showBar) {
        String req = ApiRequest.fillPlaceholders("{method:\"communal/homeMessageIndex\",type:\"3\",params:{\"articleCode\":\"@1\",\"pageNo\":\"@2\",\"pageSize\":\"@3\",\"type\":\"@4\"}}","O2OQDB_BZLB","0","20","1");
        Logger.error("--帮助列表--请求内容："+req);
        RequestHelper.sendByMode(this, req, new MessageCallback(handler, this, showBar), 0);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 6000012:
                    Log.d("帮助信息查询成功",msg.obj.toString() );
                    // Clearing before addAll makes each reply replace the rows rather than append
                    // to them, so repeated refreshes do not duplicate entries.
                    resultList.clear();
                    MessageInfo result = (MessageInfo) msg.obj;
                    resultList.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                    break;

                case 9000012:
                    Log.d("帮助信息查询失败",msg.obj.toString());
                    break;
            }
            // Runs after every message, including failures and unknown codes, so the refresh
            // spinner is stopped once any reply arrives.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

        }
    };

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(HelpCenterActivity.this, R.color.textBlack),"帮助中心", R.mipmap.icon_back);
        titleBar.setImmersive(false);
        resultList = new ArrayList<>();
        funcLv.setAdapter(adapter = new CommonAdapter<MessageInfo.ResultBean>(this,resultList, R.layout.help_list_item) {
            @Override
            public void convert(int index, CommonViewHolder holder, MessageInfo.ResultBean item) {
                holder.setText(R.id.title, item.getTitle());
                // The last row swaps dividers: with 3 items, index 2 equals getCount() - 1, so
                // line2 shows and line1 hides, while indexes 0 and 1 show line1.
                if (index == getCount() - 1) {
                    holder.setVisibility(R.id.line1, View.GONE);
                    holder.setVisibility(R.id.line2, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.line1, View.VISIBLE);
                    holder.setVisibility(R.id.line2, View.GONE);
                }
            }
        });
    }

    private void initListeners() {
        funcLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's URL is appended to AppConfig.wapUrl, so it is taken as relative to
                // that base; the row title is passed along with it.
                new SchemeRouter(HelpCenterActivity.this).navigateTo(AppConfig.wapUrl + resultList.get(position).getUrl(), resultList.get(position).getTitle(), "", false);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHelpList(false);
            }
        });
    }

}

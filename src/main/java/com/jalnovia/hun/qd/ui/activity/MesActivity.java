/*
 * Paged message list. The first page is requested on create, and each reply reaches the handler,
 * which maps the articles into MesInfo rows appended to mesList and shown through a lazily created
 * MesAdapater. Pull-to-refresh resets paging and the list and asks for page 1 again; reaching the
 * bottom calls onLoadMore, which asks for the next page until pageNo reaches totalPages. pageNo,
 * totalPages and mesList are shared by the handler, the refresh path and the load-more path.
 * Tapping a row opens its URL unchanged through SchemeRouter.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.lib.base.adapter.MesAdapater;
import com.jalnovia.hun.lib.base.model.MesInfo;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.MaxListView;
import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.MessageInfo;
import com.jalnovia.hun.qd.net.callback.MessageCallback;
import com.jalnovia.hun.qd.scheme.SchemeRouter;

import java.util.ArrayList;
import java.util.List;

public class MesActivity extends QDActivity implements RefreshLayout.OnLoadListener {

    @Bind(R.id.msg_list)
    MaxListView msgList;

    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;

    /**
     * Page last requested, starting at 1; onLoadMore increments it before each further request and
     * reloadList resets it.
     */
    private int pageNo = 1;

    /**
     * 0 means not yet known; showMessages fills it from the first reply after each reset.
     */
    private int totalPages;
    List<MesInfo> mesList;
    private MesAdapater adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes1);
        ButterKnife.bind(this);
        loadFirstPage();
        setRefreshColors();
        initData();
        msgList.setOnItemClickListener(new AdapterView. OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new SchemeRouter(MesActivity.this).navigateTo(mesList.get(position).getUrl(),  mesList.get(position).getTitle(), "", false);
            }

        });
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any reply stops the pull-to-refresh spinner, whatever its code.
            refreshView.setRefreshing(false);
            switch (msg.what) {
                case 6000012: {
                    // Ends the load-more state that onLoadMore started.
                    if (refreshView.isLoading()) {
                        refreshView.setLoading(false);
                    }
                    MessageInfo info = (MessageInfo) msg.obj;
                    showMessages(info);

                }
                break;


                // Requests the current pageNo again, this time passing true as the callback's
                // showBar flag.
                case 6000002:
                    String req =ApiRequest.fillPlaceholders("{method:\"communal/homeMessageIndex\",type:\"3\",params:{\"articleCode\":\"@1\",\"pageNo\":\"@2\",\"pageSize\":\"@3\",\"type\":\"@4\"}}",getString(R.string.notice_info_id),  "" + pageNo, "10","2");
                    RequestHelper.sendByMode(
                            MesActivity.this, req,
                            new MessageCallback(handler, MesActivity.this,
                                    true), 0);
                    break;


            }
        }
    };

    private void showMessages(MessageInfo info) {
        // Only the first reply after a reset sets the page count; later pages keep it.
        if (totalPages == 0) {
            totalPages = info.getTotalPages();
        }

        List<MessageInfo.ResultBean> infoList = info.getResult();

        // Rows are appended, never replaced, so pages accumulate; reloadList is what clears them.
        for (MessageInfo.ResultBean article : infoList) {
            MesInfo mesInfo=new MesInfo();
            // Every row gets id 0; only title, content and URL are taken from the article.
            mesInfo.setId(0);
            mesInfo.setTitle(article.getTitle());
            mesInfo.setContent(article.getArticleInfo());
            mesInfo.setUrl(article.getUrl());
               mesList.add(mesInfo);
        }

        // The adapter is built on the first reply and reused afterwards, with setDataSource
        // handing it the same list again before the redraw.
        if (adapter == null) {
            adapter = new MesAdapater(this, mesList,null);
            msgList.setAdapter(adapter);
        } else {
            adapter.setDataSource(mesList,null);
            adapter.notifyDataSetChanged();
        }

    }


    private void loadFirstPage() {
        String req =ApiRequest.fillPlaceholders("{method:\"communal/homeMessageIndex\",type:\"3\",params:{\"articleCode\":\"@1\",\"pageNo\":\"@2\",\"pageSize\":\"@3\",\"type\":\"@4\"}}",getString(R.string.notice_info_id),  "" + pageNo, "10","2");
        RequestHelper.sendByMode(
                this, req,
                new MessageCallback(handler, this,
                        false), 0);
        titleBar = (TitleBar) findViewById(R.id.title_bar);

        initTitleBar(ContextCompat.getColor(MesActivity.this,R.color.textBlack), getString(R.string.mes_list), R.mipmap.icon_back);
        titleBar.setImmersive(false);
    }

    private void reloadList() {
        pageNo = 1;
        totalPages = 0;
        // The list is emptied and the adapter notified before the request, so old rows disappear
        // while page 1 loads.
        mesList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        String req =ApiRequest.fillPlaceholders("{method:\"communal/homeMessageIndex\",type:\"3\",params:{\"articleCode\":\"@1\",\"pageNo\":\"@2\",\"pageSize\":\"@3\",\"type\":\"@4\"}}",getString(R.string.notice_info_id),  "" + pageNo, "10","2");
        RequestHelper.sendByMode(
                this, req,
                new MessageCallback(handler, this,
                        false), 0);

    }

    @Override
    public void onTitleAction(int id){
        switch (id) {
            case 0:
                finish();
                break;
        }
    }

    private void initData() {
        createList();


    }

    private void createList() {
        mesList=new ArrayList<>();

    }

    @Override
    public void onLoadMore() {
        // Example: with totalPages 3 and pageNo 1, calls request page 2, then page 3, and the next
        // call only ends loading. If no reply has set totalPages yet, 1 >= 0 holds and nothing is
        // requested.
        if (pageNo >= totalPages) { // 所有的数据都已经家在完毕，没有更多数据
            refreshView.setLoading(false);
        } else {
            pageNo++;
            String req =ApiRequest.fillPlaceholders("{method:\"communal/homeMessageIndex\",type:\"3\",params:{\"articleCode\":\"@1\",\"pageNo\":\"@2\",\"pageSize\":\"@3\",\"type\":\"@4\"}}",getString(R.string.notice_info_id),  "" + pageNo, "10","2");

            RequestHelper.sendByMode(
                    this, req,
                    new MessageCallback(handler, this, false), 0);
        }
    }

    @Override
    public void setRefreshColors() {
        refreshView.setColorSchemeResources(R.color.refresh_blue, R.color.refresh_green, R.color.refresh_yellow, R.color.refresh_red);
        refreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadList();
            }
        });
        // This activity itself receives the onLoadMore calls.
        refreshView.setOnLoadListener(this);
    }
}

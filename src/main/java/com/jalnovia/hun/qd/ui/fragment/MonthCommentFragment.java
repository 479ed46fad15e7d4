/*
 * Shows a ranked list of shops for the shop held in MainApplication.commonBean. createView binds
 * the views, builds the adapter over rankItems, wires row taps and copies the shop id.
 * onViewCreated then sends the hot-shop request, whose callback is given handler, and
 * updateRankItems moves the new rows into the same list the adapter reads. A ValueHolder event
 * with value 13 only redraws the rows, and the ViewPager page callbacks do nothing.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.lib.base.activity.BaseFragment;
import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;
import com.jalnovia.hun.lib.base.adapter.CommonAdapter;
import com.jalnovia.hun.lib.base.adapter.CommonViewHolder;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.MaxListView;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.model.ValueHolder;
import com.jalnovia.hun.qd.bean.TermRankItem;
import com.jalnovia.hun.qd.net.callback.HotSearchCallback;
import com.jalnovia.hun.qd.scheme.SchemeRouter;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.pridevik.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 月评论
 */
public class MonthCommentFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.tv)
    MaxListView feedbackLv;//ListView对象

    private CommonAdapter<TermRankItem> adapter; //adapter对象
    /**
     * The adapter was built on this list, and updateRankItems changes it in place rather than
     * replacing it, so the adapter keeps seeing the current rows.
     */
    private List<TermRankItem> rankItems; //根据查询得到的数据商家列表

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 6000020 is handled, and its obj is cast unchecked to a list of rank items;
            // any other message is ignored.
            switch (msg.what) {
                //查询热销商品
                case 6000020:
                    updateRankItems((List<TermRankItem>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private String shopId;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_comment, null);
        ButterKnife.bind(this, view);
        initAdapter();
        initItemClick();
        // Without commonBean, shopId stays null and is still passed into the request in
        // loadHotBusi.
        if (MainApplication.commonBean != null) {
            shopId = MainApplication.commonBean.shopId;
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after createView, so shopId is already set when the request is built.
        loadHotBusi();
    }

    @Override
    protected void loadData() {

    }


    private void initAdapter() {
        rankItems = new ArrayList<>();
        adapter = new CommonAdapter(getActivity(), rankItems, R.layout.item_brand) {
            @Override
            public void convert(int position, CommonViewHolder holder, BaseListDataItem item) {
                bind(position, holder, (TermRankItem) item);
            }

            public void bind(int position, CommonViewHolder holder, TermRankItem item) {
                holder.setImageUrl(R.id.pic_brand, AppConfig.imageUrl + item.getBusiLogo());//商家logo
                holder.setText(R.id.iv_brand, item.getBusiName());//商家名称
                holder.setText(R.id.tv_salesvolume, item.getBusiOrderNum());//销量
                // position is zero-based and is added as an int before the string is joined, so
                // the first row shows 1 and the second shows 2.
                holder.setText(R.id.sort_num, position + 1 + "");//排名
            }
        };
        feedbackLv.setAdapter(adapter);
    }

    private void loadHotBusi() {
        String url = "{method:\"catalog/hotBusi\",type:\"3\",params:{\"shopId\":\"@1\"}}";
        // The shop id replaces the @1 placeholder in the request descriptor.
        url = ApiRequest.fillPlaceholders(url, shopId);
        //发起网络请求
        RequestHelper.sendByMode(getActivity(), url, new HotSearchCallback(handler, getActivity(), true), 0);
    }

    private void initItemClick() {
        feedbackLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes rankItems with the list position, which matches because the adapter
                // draws its rows from that same list.
                new SchemeRouter(getActivity()).navigateTo(rankItems.get(position).getBusiUrl(), "", "", false);
            }
        });
    }

    private void updateRankItems(List<TermRankItem> termRankItems) {
        Logger.debug(termRankItems + "====更新主菜单=====");
        // A null or empty result leaves the rows already shown untouched rather than clearing
        // them.
        if (termRankItems != null && termRankItems.size() > 0) {
            rankItems.clear();
            rankItems.addAll(termRankItems);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears feedbackLv through the binder once the view is gone.
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onEvent(ValueHolder valueHolder) {
        // Only value 13 triggers a redraw of the current rows; other values are ignored.
        switch (valueHolder.getValue()) {
            case 13:
                adapter.notifyDataSetChanged();
                break;
        }
    }


}

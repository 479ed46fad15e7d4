/*
 * Shows one month's reward summary: a month label, a circular ratio chart and three detail lists,
 * with buttons to step back and forward through months. monthOffset counts months back from the
 * current one; the buttons change it, recompute currentMonth and call requestRewards, which posts
 * message 0 to the handler. The handler scrolls to the top, switches the chart between two fixed
 * sets of ratios on each message, restarts the drawing and rebinds all three lists. Callback2.call
 * repeats the request for the month on display.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnovia.hun.lib.base.activity.BaseFragment;
import com.jalnovia.hun.lib.base.callback.Callback2;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.adapter.RewardListAdapter;
import com.jalnovia.hun.qd.sample.ListAndDateUtil;
import com.jalnovia.hun.qd.view.CircularProgressBar;

import org.json.JSONArray;

public class RewardFragment extends BaseFragment implements Callback2{
    @Bind(R.id.contentLayout)
    ScrollView contentLayout;
    @Bind(R.id.current_month_tv)
    TextView current_month_tv;
    @Bind(R.id.reward_last_month_bt)
    RelativeLayout reward_last_month_bt;
    @Bind(R.id.reward_next_month_bt)
    RelativeLayout reward_next_month_bt;
    @Bind(R.id.reward_total_tv)
    TextView reward_total_tv;
    @Bind(R.id.reward_circular_progressbar)
    CircularProgressBar reward_circular_progressbar;
    @Bind(R.id.business_reward_tv)
    TextView business_reward_tv;
    @Bind(R.id.card_reward_tv)
    TextView card_reward_tv;
    @Bind(R.id.sell_reward_tv)
    TextView sell_reward_tv;
    @Bind(R.id.card_reward_details_list)
    ListView card_reward_details_list;
    @Bind(R.id.business_reward_details_list)
    ListView business_reward_details_list;
    @Bind(R.id.sell_reward_details_list)
    ListView sell_reward_details_list;

    /**
     * Holds only the most recent adapter, because each of the three bind methods overwrites it.
     */
    RewardListAdapter adapter;
    String currentMonth;
    /**
     * Flips on every message 0, so the chart switches between its two ratio sets.
     */
    boolean showFirstRatio = true;
    /**
     * Never below 0; 0 is the current month and 1 the month before it.
     */
    int monthOffset = 0;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message aMessage) {
            super.handleMessage(aMessage);
            // The scroll reset runs for every message, before the switch.
            contentLayout.scrollTo(0,0);
            {
                switch (aMessage.what){
                    case 0:
                        // Example: the first message shows 43.56, 43.56, 0 and sets the flag
                        // false; the second shows 88.37, 12.90, 37.62 and sets it true; the third
                        // repeats the first set.
                        if(showFirstRatio){
                            reward_circular_progressbar.setRatio(43.56f,43.56f,0);
                            showFirstRatio = false;
                        }else{
                            reward_circular_progressbar.setRatio(88.37f,12.90f,37.62f);
                            showFirstRatio = true;
                        }
                        reward_circular_progressbar.setFirstDraw(true);
                        reward_circular_progressbar.startDrawing();
                        bindCardRewards(null);
                        bindBusinessRewards(null);
                        bindSellRewards(null);
                        break;
                }

            }
        }
    };
    @Override
    public void call() {
        requestRewards(currentMonth);
    }
    private void bindCardRewards(JSONArray rewards) {
        // A new adapter is made on every call; fitListViewHeight runs after setAdapter because the
        // height it sets depends on the rows of the adapter just attached.
        adapter = new RewardListAdapter(rewards , getContext());
        card_reward_details_list.setAdapter(adapter);
        ListAndDateUtil listAndDateUtil = new ListAndDateUtil();
        listAndDateUtil.fitListViewHeight(card_reward_details_list);
    }
    private void requestRewards(String month){
        // obtainMessage takes a pooled Message already targeted at this handler, so the display
        // work runs on the handler's thread.
        Message message = handler.obtainMessage();
        message.what = 0;
        handler.sendMessage(message);
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward,null);
        // Binding must come before initViews, which writes to the month label and sets the button
        // listeners.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }
    private void bindBusinessRewards(JSONArray rewards){
        adapter = new RewardListAdapter(rewards , getContext());
        business_reward_details_list.setAdapter(adapter);
        ListAndDateUtil listAndDateUtil = new ListAndDateUtil();
        listAndDateUtil.fitListViewHeight(business_reward_details_list);
    }
    private void bindSellRewards(JSONArray rewards){
        adapter = new RewardListAdapter(rewards , getContext());
        sell_reward_details_list.setAdapter(adapter);
        ListAndDateUtil listAndDateUtil = new ListAndDateUtil();
        listAndDateUtil.fitListViewHeight(sell_reward_details_list);
    }

    private void initViews(){
        // The first load always shows the current month, with monthOffset still at 0.
        currentMonth = new ListAndDateUtil().currentYearMonth();
        current_month_tv.setText(currentMonth);
        requestRewards(currentMonth);

        //上个月的收入
        reward_last_month_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from offset 0 a tap sets 1 and shows yearMonthBefore(1); there is no
                // upper limit on going back.
                monthOffset++;
                currentMonth = new ListAndDateUtil().yearMonthBefore(monthOffset);
                current_month_tv.setText(currentMonth);
                requestRewards(currentMonth);
            }
        });
        //下个月的收入
        reward_next_month_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at offset 2 a tap moves to 1 and reloads; at offset 0 it drops to -1,
                // is reset to 0, shows the latest-month toast and sends no request.
                monthOffset--;
                if(monthOffset<0){
                    monthOffset = 0;
                    MainApplication.getInstance().showToast("已到最新月份");
                }else{
                    currentMonth = new ListAndDateUtil().yearMonthBefore(monthOffset);
                    current_month_tv.setText(currentMonth);
                    requestRewards(currentMonth);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all twelve view fields, including the ones the handler uses when it
        // redraws.
        ButterKnife.unbind(this);
    }
}

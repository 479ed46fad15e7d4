/*
 * Area selection screen that lists AddrBean entries by their ORGNAME in a ListView. onCreate sets
 * up the title bar, views and adapter, then passes the Message extra "AREASUCESSKEY" to
 * handleAddressMessage and calls copyAddresses on addrList. Tapping a row that holds a non-null
 * entry starts OpenStoreActivity.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;
import com.jalnovia.hun.lib.base.adapter.CommonAdapter;
import com.jalnovia.hun.lib.base.adapter.CommonViewHolder;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.bean.AddrBean;

import java.util.ArrayList;
import java.util.List;

public class AreaRstActivity extends QDActivity {
    private Context context;

 /**
  * Created in initAdapter and passed to the adapter there; it is null before that call.
  */
 public List<AddrBean> addrList;
    private TextView cityTextView;
    private ListView cityListView;
    private LinearLayout itemLayout;
    private CommonAdapter<AddrBean> cityAdapter;
    private void initAdapter() {
        addrList = new ArrayList<>();
        // Raw CommonAdapter: convert casts each item to AddrBean and hands it to bindCity.
        // bindCity is called only from there.
        cityAdapter = new CommonAdapter(context, addrList, R.layout.item_city) {
            public void bindCity(int position, CommonViewHolder holder, AddrBean item) {
                holder.setText(R.id.tv_city, item.ORGNAME);
            }

            @Override
            public void convert(int position, CommonViewHolder holder, BaseListDataItem item) {
                bindCity(position, holder, (AddrBean) item);
            }
        };
        cityListView.setAdapter(cityAdapter);
    }

    protected void initData() {
    }
    private void initViews() {
        cityTextView = (TextView) findViewById(R.id.tv_city);
        cityListView = (ListView) findViewById(R.id.hn_city);
        itemLayout = (LinearLayout) findViewById(R.id.item_city);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The Intent carries no extras, so OpenStoreActivity is not told which row was
               // tapped.
               if ((AddrBean) addrList.get(position)!=null){
                   startActivity( new Intent(AreaRstActivity.this,OpenStoreActivity.class));
               }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_rstaddress);
        context = this;
        // Order matters. context must be set before initAdapter builds the adapter, and initViews
        // must find cityListView before the adapter is attached to it. initAdapter must create
        // addrList before handleAddressMessage and copyAddresses use it.
        initTitleBar();
        initViews();
        initAdapter();
        // getParcelableExtra returns null when the "AREASUCESSKEY" extra is absent, so
        // handleAddressMessage can receive null.
        handleAddressMessage((Message)getIntent().getParcelableExtra("AREASUCESSKEY"));
        copyAddresses(addrList);
    }
    private void initTitleBar() {
        // The single object array entry makes the back icon the only title bar item, id 0.
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), "区域选择", new Object[]{Integer.valueOf(R.mipmap.icon_back)});
        titleBar.setImmersive(false);
    }

    @Override
    public void onTitleAction(int id) {
        if (id == 0) {
            finish();
        }
    }
}

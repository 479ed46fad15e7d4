/*
 * Lets the user pick a city and then an area inside it, saving both names into
 * MainApplication.storeBean. onCreate sets up the title bar, the list and its click listener, then
 * the adapter, which ends by requesting the top-level city list. Replies arrive in the handler as
 * Message codes, and the handler sets pickMode, 1 for cities and 2 for areas. In mode 1 a click
 * stores the city and requests that city's areas. In mode 2 a click stores the area and closes the
 * screen. cityList is shared by the adapter, the handler path and the click listener, and is
 * refilled in place.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.base.adapter.BaseListDataItem;
import com.jalnovia.hun.lib.base.adapter.CommonAdapter;
import com.jalnovia.hun.lib.base.adapter.CommonViewHolder;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.bean.AddressBean;
import com.jalnovia.hun.qd.net.callback.AddressDetailHandler;
import com.jalnovia.hun.qd.net.callback.AddressInfoHandler;
import com.jalnovia.hun.qd.scheme.SchemeRouter;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends QDActivity implements View.OnClickListener {
    private ListView cityListView;
    private Context activityContext;
    private CommonAdapter<AddressBean.AddrBean> cityAdapter;
    public List<AddressBean.AddrBean> cityList;
    private SchemeRouter addressCache;
    public String selectedCityName;
    private TextView cityNameView;
    private String selectedCityCode; //选中城市的编码
    private int pickMode = 1;
    private LinearLayout itemLayout;

    /**
     * Clears cityList and adds the new rows to the same list object that initAdapter passed to the
     * adapter, then notifies it. A null or empty input keeps the rows already shown.
     */
    private void updateCityList(List<AddressBean.AddrBean> cityNames) {
            if (cityNames != null && cityNames.size() > 0) {
                cityList.clear();
                cityList.addAll(cityNames);
                Logger.debug("--城市111--"+cityList.get(0).getORGNAME());
                cityAdapter.notifyDataSetChanged();
            }
    }

    /**
     * Must run after initViews, because it sets the adapter on cityListView, which initViews looks
     * up. It ends by sending the city request, so the list stays empty until the handler gets a
     * reply.
     */
    private void initAdapter() {
                    cityList = new ArrayList<>();
                    // The adapter is a raw CommonAdapter, so convert receives a BaseListDataItem
                    // and casts it back to AddrBean.
                    cityAdapter = new CommonAdapter(activityContext, cityList, R.layout.item_city) {
                        @Override
                        public void convert(int position, CommonViewHolder holder, BaseListDataItem item) {
                            bindCityItem(position, holder, (AddressBean.AddrBean) item);
                        }
                    };
                    cityListView.setAdapter(cityAdapter);
                    Logger.debug(cityAdapter.getCount() + "=======================");
                    loadCities();             //加载所有的地市

            }

    /**
     * Each row shows only the ORGNAME of its entry.
     */
    private void bindCityItem(int position, CommonViewHolder holder, AddressBean.AddrBean cityInfo) {
            holder.setText(R.id.tv_city, cityInfo.getORGNAME());
        }

        private void initTitleBar() {
            titleBar = (TitleBar) findViewById(R.id.titleBar);
            initTitleBar(ContextCompat.getColor(CityActivity.this, R.color.textBlack), "城市选择", R.color.translucent);
            titleBar.setImmersive(false);
        }

        @Override
        protected void initView() {

        }

        @Override
    public void onTitleAction(int index) {
        if (index == 0) {
            if (pickMode != 1 && pickMode != 2) {
                finish();
            }
        }
    }


    /**
     * An empty addr list changes nothing, so whatever list was on screen stays.
     */
    public void showAddresses(AddressBean addBean) {
        List<AddressBean.AddrBean> addrList;
        addrList = addBean.getAddr();
        if (addrList.size() == 0) {
        } else {
            updateCityList(addrList);
        }
    }

    /**
     * The city list result resets pickMode to 1. A non-empty area result retitles the screen and
     * sets pickMode to 2 before the areas are shown. An area failure is only logged, so the city
     * list stays up in mode 1.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 地市列表获取成功
                case 6000009: {
                    pickMode = 1;
                    showAddresses((AddressBean) msg.obj);
                }
                break;
                // 区域列表获取失败
                case 9000017: {
                    Logger.debug("获取地址联级信息失败" + msg.obj);
                }
                break;
                // 区域列表获取成功
                case 6000017: {
                    if (((AddressBean) msg.obj).getAddr().isEmpty()) break; // no areas: the cities stay, in city mode
                    initTitleBar(ContextCompat.getColor(CityActivity.this, R.color.textBlack), "区域选择", R.color.translucent);
                    titleBar.setImmersive(false);
                    pickMode = 2;
                    AddressBean addressBean = (AddressBean) msg.obj;
                    showAddresses(addressBean);
                }
                break;
                // 地市列表获取失败
                case 9000009: {
                    // On a city failure msg.obj is cast to String for the toast, so this code
                    // expects the error text in it. The area failure case above only logs.
                    showToast((String) msg.obj);
                    Logger.debug("获取地址联级信息失败" + msg.obj);
                }
                break;
            }
        }
    };

    /**
     * Looks up the views and wires row clicks. Both click branches depend on pickMode, which only
     * the handler changes.
     */
    public void initViews() {
        addressCache = new SchemeRouter(activityContext);

        cityNameView = (TextView) findViewById(R.id.tv_city);
        cityListView = (ListView) findViewById(R.id.hn_city);
        itemLayout = (LinearLayout) findViewById(R.id.item_city);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into cityList, the list handed to the
                // adapter.
                AddressBean.AddrBean info = cityList.get(position);
                if (info != null) {
                    selectedCityCode = info.getEPARCHYCODE();
                    String selectedCityId = info.getORGID();
                    selectedCityName = info.getORGNAME();
                    // Example of mode 1: clicking a city sets the shop city to its name, resets
                    // the county to the placeholder "区域", then asks for the areas of that city.
                    // The reply goes to the handler through AddressInfoHandler.
                    if (pickMode == 1) {
                        MainApplication.storeBean.setShopCity(selectedCityName);
                        MainApplication.storeBean.setShopCounty("区域");
                        // Uses the same request template as loadCities, but fills it with the
                        // clicked entry's ORGID instead of the fixed code.
                        RequestHelper.sendByMode(CityActivity.this, ApiRequest.fillPlaceholders("{method:\"util/addr\",type:\"3\",params:{\"addrCode\":\"@1\"}}",selectedCityId), new AddressInfoHandler(handler, CityActivity.this, true), 0);
                    } else if (pickMode == 2) {
                        // In mode 2 the clicked row is an area. Only the county is written,
                        // because the city was already stored in mode 1, and then the screen
                        // closes.
                        MainApplication.storeBean.setShopCounty(selectedCityName);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Requests the top-level list by filling the template with the fixed code "190000". The reply
     * goes to the handler through AddressDetailHandler.
     */
    public void loadCities() {
        String requestContent = "{method:\"util/addr\",type:\"3\",params:{\"addrCode\":\"@1\"}}";
        String request = ApiRequest.fillPlaceholders(requestContent,"190000");
        Logger.debug("--获取地址联级信息--请求内容："+request);
        RequestHelper.sendByMode(this,request,new AddressDetailHandler(handler, this, true), 0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_rstaddress);
        // activityContext must be set before initViews and initAdapter, which pass it to
        // SchemeRouter and the adapter.
        activityContext = this;
        initTitleBar();
        // initViews must come before initAdapter, since the adapter is attached to the ListView
        // found here.
        initViews();
        initAdapter();
    }

}

/*
 * Shows a two-level business catalog: a parent list and, for the selected parent, its child items,
 * where tapping a child navigates to a scheme URI through SchemeRouter. onCreate binds the views,
 * sets up the title bar and calls setupViews, which wires the search box, builds the customer-info
 * popup, registers a receiver and loads the catalog either by network request or from bundled
 * sample JSON. Results arrive as messages on the shared handler, which stores the catalog in
 * busiList and fills the lists, or copies queried user fields into MainApplication.userPackage and
 * swaps the title menu for the user bar. Search filters child names across busiList, and cancel
 * restores the children of selectedParentIndex.
 */
package com.jalnovia.hun.qd.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevik.Logger;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.utils.GsonUtils;
import com.jalnovia.hun.lib.utils.ImageDisplayHelper;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.adapter.BizChildAdapter;
import com.jalnovia.hun.qd.adapter.BizParentAdapter;
import com.jalnovia.hun.qd.bean.BusiBean;
import com.jalnovia.hun.qd.net.callback.BusinessCatalogHandler;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.jalnovia.hun.qd.sample.SampleJson;
import com.jalnovia.hun.qd.scheme.SchemeRouter;
import com.jalnovia.hun.qd.scheme.SchemeUtils;
import com.jalnovia.hun.qd.view.UserInfoQueryPopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessTransactActivity extends QDActivity{
    @Bind(R.id.search_biz_et)
    EditText search_biz_et;
    @Bind(R.id.search_biz_bt)
    LinearLayout search_biz_bt;
    @Bind(R.id.biz_transact_cancel)
    TextView biz_transact_cancel;
    @Bind(R.id.biz_list_parent)
    ListView biz_list_parent;
    @Bind(R.id.biz_list_child)
    ListView biz_list_child;
    @Bind(R.id.biz_list_child_left)
    RelativeLayout biz_list_child_left;

    @Bind(R.id.bt_user_info_ll)
    LinearLayout bt_user_info_ll;
    @Bind(R.id.bt_user_head)
    ImageView bt_user_head;
    @Bind(R.id.bt_user_code)
    TextView bt_user_code;
    @Bind(R.id.bt_user_exit)
    Button bt_user_exit;
    @Bind(R.id.to_user_info_activity)
    RelativeLayout to_user_info_activity;



    private List<BusiBean> busiList; //业务目录树：包括父目录和子目录
    private String searchKeyword; //业务办理搜索输入项
    private String requestBody; //业务列表查询接口请求包
    private JSONObject userInfoJson; //用户信息查询返回结果

    private JSONArray cachedBusiArray;
    private JSONArray cachedChildArray;

    private BizParentAdapter parentAdapter;
    private BizChildAdapter childAdapter;


    /**
     * Set to 0 by showParentList and to the tapped row by parent clicks; the cancel button reads
     * it to show that parent's children again.
     */
    private int selectedParentIndex; //当前被选中的父业务目录

    /**
     * The highlighted parent row, kept so its colors can be reset when another row is chosen.
     */
    private View selectedParentView = null;
    private View selectedChildView = null;

    /**
     * Built in setupViews with this activity's handler, so the popup's user and code query results
     * come back as the handler cases below.
     */
    private UserInfoQueryPopup moreMenu;
    private PopupWindow popupWindow;
    private Context activityContext;

    /**
     * The action is inserted at index 0 and the false branch removes index 0; the handler passes
     * false after a successful user query, while the exit button and the user_exit broadcast pass
     * true.
     */
    private void configTitleBar(Boolean isVisible) {
        if (isVisible) {
            //为true时在标题栏添加“客户信息查询”菜单，否则移除该菜单
            titleBar.addAction(new TitleBar.TextAction("客户信息查询") {
                @Override
                public void performAction(View view) {
                    // Takes the same path as onTitleAction(1), opening moreMenu below the title
                    // bar.
                    onTitleAction(1);
                }
            }, 0);
        } else {
            titleBar.removeActionAt(0);
        }
    }

    //业务列表查询、获取验证码、查询用户信息
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries a result code; any code not listed falls to default and is ignored.
            switch (msg.what) {
                case 6000014: //业务列表查询成功
                    //展示结果至界面
                    busiList = (List<BusiBean>) msg.obj;
                    Logger.error("业务列表查询成功" + busiList.toString());
                    showParentList(busiList);
                    break;
                case 9000014: //业务列表查询失败
                    Logger.error("业务列表查询失败" +  msg.obj);
                    break;
                case 6000015: //用户信息查询成功
                    userInfoJson = (JSONObject) msg.obj;
                    Logger.error("业务-用户信息查询成功" + userInfoJson.toString());

                    //切换显示框至用户信息查询框
                    configTitleBar(false);

                    moreMenu.dismiss();

                    bt_user_info_ll.setVisibility(View.VISIBLE);

                    //缓存用户信息至MainApplication
                    try {
                        // Each getString throws JSONException when its key is absent, which jumps
                        // to the catch: fields copied before that key stay set, and the later
                        // fields and the welcome toast are skipped.
                        String userName = userInfoJson
                                .getString("userName");
                        MainApplication.userPackage.setUserName(userName);

                        // The phone number comes from userPackage, not from this response; only
                        // the name is new, joined with a comma after the number.
                        bt_user_code.setText(MainApplication.userPackage
                                .getUserTel()
                                + ","
                                + userName);

                        String busiName = userInfoJson
                                .getString("busiName");
                        MainApplication.userPackage.setBusiName(busiName);

                        String headPic = userInfoJson
                                .getString("headPic");

                        MainApplication.userPackage.setHeadPic(headPic);

                        // The image URL is AppConfig.imageUrl with headPic appended directly, with
                        // no separator added.
                        ImageDisplayHelper.displayImageWithDefault(context,
                                bt_user_head, AppConfig.imageUrl
                                        + headPic, null, null);

                        String balanceLeft = userInfoJson
                                .getString("balanceLeft");

                        MainApplication.userPackage.setBalanceLeft(balanceLeft);

                        String monthCost = userInfoJson
                                .getString("monthCost");

                        MainApplication.userPackage.setMonthCost(monthCost);

                        String flowTotal = userInfoJson.getString("flowTotal");

                        MainApplication.userPackage.setFlowTotal(flowTotal);

                        String flowLeft = userInfoJson
                                .getString("flowLeft");
                        MainApplication.userPackage.setFlowLeft(flowLeft);

                        String voiceLeft = userInfoJson
                                .getString("voiceLeft");
                        MainApplication.userPackage.setVoiceLeft(voiceLeft);

                        String scoreLeft = userInfoJson
                                .getString("scoreLeft");
                        MainApplication.userPackage.setScoreLeft(scoreLeft);

                        String flow = userInfoJson.getString("flow");
                        MainApplication.userPackage.setFlow(flow);

                        showToast("用户信息查询成功,和掌柜欢迎"
                                + userName
                                + "的加入");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 6000021: //获取验证码成功
                    JSONObject resObj = (JSONObject) msg.obj;
                    Logger.error("业务办理-用户信息查询-获取验证码成功" + resObj.toString());

                    try {
                        String code = resObj.getString("code");
                        MainApplication.userPackage.setSmsCode(code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    showToast("验证码获取成功");
                    break;
                case 9000021: //获取验证码失败
                    Logger.error("业务办理-用户信息查询-获取验证码失败"
                            + msg.obj);
                    showToast("验证码获取失败");
                    break;
                case 9000015: //用户信息查询失败
                    Logger.error("业务-用户信息查询失败"
                            + msg.obj);
                    showToast("用户信息查询失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Matches with String.contains, so it is a case-sensitive substring test: for example the key
     * "card" matches "SIM card" but not "Card". Every parent's children are scanned in order,
     * names that are null are skipped, and the result keeps parent-then-child order.
     */
    private void searchBusiness(String searchKey) {
        List<BusiBean.BusiChildBean> found = new ArrayList<>();
        for (BusiBean busi : busiList) {
            for (BusiBean.BusiChildBean child : busi.getChildCommodityEcList()) {
                if (child.getGoodsName() != null && child.getGoodsName().contains(searchKey)) found.add(child);
            }
        }
        // These three visibility changes enter search mode; the cancel branch of onClick reverses
        // each of them.
        biz_list_parent.setVisibility(View.GONE);
        biz_list_child_left.setVisibility(View.GONE);
        biz_transact_cancel.setVisibility(View.VISIBLE);
        showChildList(found);
    }



    /**
     * Shows the first parent's children at once, and defers the first row's highlight until the
     * list has laid out its rows.
     */
    private void showParentList(final List<BusiBean> list) {
        parentAdapter = new BizParentAdapter(list,this);
        biz_list_parent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The position indexes the list passed to showParentList, which is the same list
                // the parent adapter was built from.
                selectedParentIndex = position;
                TextView previous = (TextView) selectedParentView.findViewById(R.id.biz_parent_name_tv);
                TextView next = (TextView) view.findViewById(R.id.biz_parent_name_tv);
                if (selectedParentView != null){
                    previous.setTextColor(Color.parseColor("#384251"));
                    selectedParentView.setBackgroundColor(Color.parseColor("#00ffffff"));
                }

                // Stored before the child list is refreshed, so the next parent click can reset
                // this row's colors.
                selectedParentView = view;
                view.setBackgroundResource(R.drawable.biz_parent_select);
                next.setTextColor(Color.parseColor("#ffffff"));

                showChildList(list.get(selectedParentIndex).getChildCommodityEcList());
            }
        });

        biz_list_parent.setAdapter(parentAdapter);
        // getChildAt(0) returns a row only once the ListView has laid out its children, which has
        // not happened right after setAdapter, so the highlight is posted to run later.
        biz_list_parent.post(new Runnable() {
            @Override
            public void run() {
                //选中ListView第一项主目录，设置背景及文字前景色
                if (biz_list_parent != null) selectedParentView = biz_list_parent.getChildAt(0);
                selectedParentView.setBackgroundResource(R.drawable.biz_parent_select);
                TextView firstName = (TextView)selectedParentView.findViewById(R.id.biz_parent_name_tv);
                firstName.setTextColor(Color.parseColor("#ffffff"));

                // Also marks position 0 in the ListView's own checked state, apart from the manual
                // colors set above.
                biz_list_parent.setItemChecked(0,true);
            }
        });

        selectedParentIndex = 0;
        showChildList(list.get(selectedParentIndex).getChildCommodityEcList());
    }

    /**
     * Replaces both the adapter and the click listener on each call; the listener captures
     * childList, so a tapped position indexes whichever list is shown, either search results or
     * one parent's children.
     */
    private void showChildList(final List<BusiBean.BusiChildBean> childList) {
        childAdapter = new BizChildAdapter(childList,this);
        biz_list_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                if (selectedChildView != null) {
                    selectedChildView.setBackgroundColor(Color.parseColor("#00ffffff"));
                }

                selectedChildView = view;
                view.setBackgroundColor(Color.parseColor("#f0f4f8"));

                // Takes the value of the first attribute named GOODS_URL; if the attribute list is
                // null or holds no such name, schemaUrl keeps its initial value and navigation
                // still runs with it.
                String schemaUrl = "";
                List<BusiBean.BusiChildBean.AttrBean> list = childList.get(position).getGoodsAttrList();
                if (list != null) {
                    for (BusiBean.BusiChildBean.AttrBean bean : list){
                        if ("GOODS_URL".equals(bean.getAttrName())){
                            schemaUrl = bean.getAttrValue();
                            break;
                        }
                    }
                }

                //做页面跳转
                Logger.error("跳转地址--------" + schemaUrl);
                String URI = SchemeUtils.appendSerialNumber(schemaUrl);

                // activityContext is this activity and is set at the start of setupViews.
                SchemeRouter router = new SchemeRouter(activityContext);
                router.navigateTo(URI, "业务办理", "", false);

            }
        });
        biz_list_child.setAdapter(childAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_transact);
        ButterKnife.bind(this);
        initTitleBar();
        setupViews();
    }

    /**
     * 初始化搜索按钮、业务（父、子）列表、用户信息查询黑色框及其相应的控件等
     */
    private void setupViews() {
        // The listeners below use activityContext because inside an anonymous class this refers to
        // the listener, not the activity.
        activityContext = this;

        //初始化搜索按钮
        searchKeyword = "";
        cachedBusiArray = null;
        cachedChildArray = null;
        userInfoJson = null;
        // The user bar stays hidden until a user query succeeds in the handler.
        bt_user_info_ll.setVisibility(View.GONE);

        // The cursor stays hidden until the field is tapped, and is hidden again after an empty
        // Done search.
        search_biz_et.setCursorVisible(false);
        search_biz_et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                search_biz_et.setCursorVisible(true);
            }
        });

        search_biz_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // 设置输入法打开
                    InputMethodManager imm = (InputMethodManager) activityContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's current state rather than forcing it
                    // open.
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        //软键盘完成键搜索监听
        search_biz_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the Done action searches; returning false leaves the editor's default
                // handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String key = search_biz_et.getText()
                            .toString();

                    // Only text that is exactly empty gets the prompt; text made only of spaces is
                    // passed on and searched.
                    if (!"".equals(key)) {
                        searchBusiness(key);
                    } else {
                        search_biz_et.setCursorVisible(false);
                        MainApplication.getInstance().showToast("请输入关键字");
                    }
                }
                return false;
            }
        });

        //初始化客户信息查询菜单
        moreMenu = new UserInfoQueryPopup(BusinessTransactActivity.this, popupWindow, handler);

        // Registered once per setupViews call and paired with unregisterReceiver in onDestroy.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("user_exit");
        registerReceiver(receiver,filter);

        //初始化业务列表
        loadBusinessList();
    }

    // 加载业务目录
    private void loadBusinessList() {
        // When MainApplication.enabled is false, SampleJson.catalogTree is sent as message 6000014,
        // so the handler code for that case runs without a network request.
        if (MainApplication.enabled) {
            // The template has a single @1 slot, and one argument is given: the
            // query_list_business string resource.
            requestBody = ApiRequest.fillPlaceholders("{method:\"catalog/cataList\",type:\"3\",params:{\"code\":\"@1\"}}",
                    getString(R.string.query_list_business));
            Logger.error("--业务列表--请求内容：" + requestBody);
            // The callback is given this activity's handler, the one whose 6000014 and 9000014
            // cases process catalog results.
            RequestHelper.sendByMode(this, requestBody,
                    new BusinessCatalogHandler(handler, this, true), 0);
        } else {
            try {
                Message msg = handler.obtainMessage();
                msg.what = 6000014;
                // The childCatalogList field of the sample JSON is parsed as a BusiBean array; if
                // parsing fails, the catch swallows the error, no message is sent, and both lists
                // stay empty.
                msg.obj = GsonUtils.fromJsonArray(new JSONObject(SampleJson.catalogTree).getString("childCatalogList"), BusiBean.class);

                // sendMessage only queues the message, so even this offline branch's handler code
                // runs after onCreate has returned.
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initTitleBar() {
        //初始化标题栏
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        initTitleBar(ContextCompat.getColor(this, R.color.textBlack), getString(R.string.business_transact_title),
                R.mipmap.icon_back, getString(R.string.business_transact_queryUserInfo));
        titleBar.setImmersive(false);
    }


    //TitleBar点击回调：i=0为返回，i=1为展开用户信息查询框
    @Override
    public void onTitleAction(int i) {
        if (i == 0) {       //返回键事件，finish()销毁当前Activity到上一个
            finish();
        }
        if (i == 1) { //用户信息查询事件，在TitleBar下方展开显示用户信息查询的黑色框
            moreMenu.showPopup(titleBar);
        }
    }

    //TitleBar下方展开显示用户信息查询的黑色框内事件点击控制
    @OnClick({R.id.to_user_info_activity, R.id.bt_user_exit, R.id.search_biz_bt,
            R.id.biz_transact_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_user_info_activity:
                //跳转至用户信息详情查询页面
                Intent intent = new Intent();
                intent.setClass(this,UserInfoDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_user_exit:
                //隐藏用户信息查询黑色框，恢复标题栏的用户信息查询菜单
                configTitleBar(true);
                bt_user_info_ll.setVisibility(View.GONE);
                break;
            case R.id.search_biz_bt:
                //业务办理-按关键字搜索业务
                searchKeyword = search_biz_et.getText().toString();
                Logger.error("--业务办理-----搜索业务---" + searchKeyword);
                //请求业务列表搜索
                if (!searchKeyword.equals("")) {
                    searchBusiness(searchKeyword);
                }
                break;
            case R.id.biz_transact_cancel:
                //取消业务搜索
                //清空EditText内容
                search_biz_et.setText("");

                //显示业务目录列表
                biz_list_parent.setVisibility(View.VISIBLE);
                biz_list_child_left.setVisibility(View.VISIBLE);

                //隐藏TextView“取消”
                biz_transact_cancel.setVisibility(View.GONE);
                // Search never changes selectedParentIndex or the parent highlight, so the
                // restored children match the highlighted parent.
                showChildList(busiList.get(selectedParentIndex).getChildCommodityEcList());

                break;
        }
    }

    MyReceiver receiver;

    /**
     * A user_exit broadcast has the same effect as the exit button: the title action comes back
     * and the user bar is hidden.
     */
    public class MyReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("user_exit")){
                configTitleBar(true);
                bt_user_info_ll.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in setupViews, so the receiver does not outlive the
        // activity.
        unregisterReceiver(receiver);
    }
}

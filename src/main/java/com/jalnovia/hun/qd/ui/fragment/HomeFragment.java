/*
 * Builds and fills the home screen of a shop app. createView looks up the views, sets up the title
 * bar, a two-tab pager and pull-to-refresh, and reads shopId from MainApplication.commonBean.
 * onViewCreated then calls requestHomeData, which sends six requests; each callback posts a
 * Message to the shared handler, whose switch on msg.what sends results to the banner, notice,
 * quick-menu, statistics and share-info display steps. Pull-to-refresh and call() run the same
 * requests again. onStart and onStop turn banner autoplay on and off. shopId has to be read before
 * requestHomeData runs, because two of the requests embed it.
 */
package com.jalnovia.hun.qd.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnovia.hun.lib.base.activity.BaseActivity;
import com.jalnovia.hun.lib.base.activity.BaseFragment;
import com.jalnovia.hun.lib.base.callback.Callback2;
import com.jalnovia.hun.lib.base.popup.SharePopup;
import com.jalnovia.hun.lib.net.ApiRequest;
import com.jalnovia.hun.lib.view.MaxGridView;
import com.jalnovia.hun.lib.view.RefreshLayout;
import com.jalnovia.hun.lib.view.TitleBar;
import com.jalnovia.hun.qd.MainApplication;
import com.jalnovia.hun.qd.R;
import com.jalnovia.hun.qd.RequestHelper;
import com.jalnovia.hun.qd.adapter.AppAdapter;
import com.jalnovia.hun.qd.adapter.MyPagerAdapter;
import com.jalnovia.hun.qd.adapter.MyViewPagerAdapter;
import com.jalnovia.hun.qd.bean.BannerBean;
import com.jalnovia.hun.qd.bean.HomeBean;
import com.jalnovia.hun.qd.bean.NoticeBean;
import com.jalnovia.hun.qd.bean.ResultBean;
import com.jalnovia.hun.qd.bean.ShareInfoBean;
import com.jalnovia.hun.qd.bean.StatisticBean;
import com.jalnovia.hun.qd.bean.SudokuListView;
import com.jalnovia.hun.qd.model.ValueHolder;
import com.jalnovia.hun.qd.net.callback.BannerHandler;
import com.jalnovia.hun.qd.net.callback.HotSearchCallback;
import com.jalnovia.hun.qd.net.callback.MenuListCallback;
import com.jalnovia.hun.qd.net.callback.NoticeHandler;
import com.jalnovia.hun.qd.net.callback.ShareInfoHandler;
import com.jalnovia.hun.qd.net.callback.StatisticCallback;
import com.jalnovia.hun.qd.sample.AppConfig;
import com.jalnovia.hun.qd.sample.GlideImageLoader;
import com.jalnovia.hun.qd.scheme.SchemeRouter;
import com.jalnovia.hun.qd.ui.activity.MesActivity;
import com.jalnovia.hun.qd.ui.activity.ZxingActivity;
import com.jalnovia.hun.qd.view.CustomViewPager;
import com.jalnovia.hun.qd.view.MarqueeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pridevik.Logger;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.listener.OnLoadImageListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, Callback2, RefreshLayout.OnLoadListener, OnTabSelectListener {
    /**
     * Pager switched by onClick to page 0 or 1. It has no adapter in this class.
     */
    private ViewPager flowPager;
    private List<Fragment> fragments;
    private MyViewPagerAdapter menuAdapter;
    private SlidingTabLayout tabLayout;
    /**
     * Statistics values written by showStatistic. pv and uv sit next to the four arrow images
     * declared below.
     */
    private TextView pvText, uvText, orderNumText, incomeText;
    private Banner banner;
    private GridView menuGrid;
    private ScrollView scrollView;
    private ViewPager menuPager;
    /**
     * HomeBean copies of the last non-empty banner list. The click listener indexes into it.
     */
    private ArrayList<HomeBean> bannerBeans;
    private String shopId;
    /**
     * Scratch field that holds each request body in turn inside requestHomeData. It keeps only the
     * last one built.
     */
    private String requestContent;
    private ArrayList<String> noticeTitles;
    private CustomViewPager msgPager;
    private MarqueeView noticeView;
    private ValueHolder eventMessage;
    private RefreshLayout refreshLayout;//刷新
    /**
     * One MaxGridView per page of quick-menu entries, rebuilt on each showMenuPages call.
     */
    public ArrayList<GridView> gridViews;
    /**
     * Set to "1" by showStatistic and compared against each trend flag to choose the up or down
     * arrow.
     */
    private String flagOn;
    private ImageView orderNumArrow, incomeArrow, pvArrow, uvArrow;
    private SharePopup shareHelper;
    private String shopName;
    /**
     * Stays null until a 6000022 message arrives. Until then the share action in onTitleAction
     * does nothing.
     */
    private ShareInfoBean shareInfo;

    /**
     * Receives every network result and popup outcome on the main thread. Success codes cast
     * msg.obj to the matching bean before display; failure codes only log msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for any message, so the refresh spinner stops as soon as the first response or
            // popup result comes in, not when all six requests have finished.
            refreshLayout.setRefreshing(false);
            super.handleMessage(msg);
            switch (msg.what) {
                // Codes 1000 to 1004 only show toasts. The handler is passed to SharePopup in
                // onTitleAction, which gives it a path to report share and save results here.
                case 1000:
                    showToast("分享成功");
                    break;
                case 1001:
                    showToast("分享失败");
                    break;
                case 1002:
                    showToast("分享取消");
                    break;
                case 1003:
                    showToast("保存成功");
                    break;
                case 1004:
                    showToast("保存失败");
                    break;
                case 6000013://广告
                    showBanners((List<BannerBean>) msg.obj);
                    break;
                case 9000013:
                    Logger.error("广告内容查询失败" + msg.obj);
                    break;
                case 6000018://快捷入口
                    showMenuPages((SudokuListView) msg.obj);
                    break;
                case 9000018:
                    Logger.error("首页-快捷入口列表查询失败" + msg.obj);
                    break;
                case 6000019://公告
                    showNotice((NoticeBean) msg.obj);
                    break;
                case 9000019:
                    Logger.error("首頁-公告提示失敗" + msg.obj);
                    break;
                case 9000020:
                    Logger.error("首页-热销业务列表查询失败" + msg.obj);
                    break;
                case 6000016:
                    showStatistic((StatisticBean) msg.obj);
                    break;
                case 9000016:
                    Logger.error("首页-下面的统计查询失败" + msg.obj);
                    break;
                case 6000022:
                    // Keeps the share data for later. Nothing is shown until the user taps the
                    // share action.
                    shareInfo = (ShareInfoBean) msg.obj;
                    Logger.error("应用平台--分享获取成功" + shareInfo.toString());
                    break;
                case 9000022:
                    Logger.error("应用平台--分享获取失败" + msg.obj);
                    // Besides logging, this failure shows a toast asking the user to log in again.
                    showToast("分享获取失败: 请重新登录！");
                    break;
            }

        }

        ;
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_home, null);
        // Must run first, because initTabs and initRefresh use the fields assigned here.
        initViews(view);
        ButterKnife.bind(this, view);
        initTabs();
        initRefresh();
        // If commonBean is null, shopId keeps its previous value, null on first creation. That
        // value is then placed into the statistics and hot-business requests.
        if (MainApplication.commonBean != null) {
            shopId = MainApplication.commonBean.shopId;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data is requested only after createView has run, so every view field and shopId are
        // already set.
        requestHomeData();
    }

    private void initViews(View view) {
        noticeView = (MarqueeView) view.findViewById(R.id.tv_notice);
        titleBar = (TitleBar) view.findViewById(R.id.titleBar);
        flowPager = (ViewPager) view.findViewById(R.id.viewPager);
        scrollView = (ScrollView) view.findViewById(R.id.mRefreashlaout);
        banner = (Banner) view.findViewById(R.id.banner1);
        pvText = (TextView) view.findViewById(R.id.tv_LNcs);
        uvText = (TextView) view.findViewById(R.id.num_review);
        menuPager = (ViewPager) view.findViewById(R.id.myviewpager);
        orderNumText = (TextView) view.findViewById(R.id.num_review1);
        incomeText = (TextView) view.findViewById(R.id.num_review2);
        orderNumArrow = (ImageView) view.findViewById(R.id.orderNumFlag);
        incomeArrow = (ImageView) view.findViewById(R.id.shopIncomeFlag);
        pvArrow = (ImageView) view.findViewById(R.id.shopPVFlag);
        uvArrow = (ImageView) view.findViewById(R.id.shopUVFlag);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.pay_tab);

        msgPager = (CustomViewPager) view.findViewById(R.id.msg_vp);

        //刷新
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refresh_view);
    }

    private void setupTitleBar() {
        // Reads MainApplication.storeBean without a null check. An empty name becomes an empty
        // title.
        shopName = MainApplication.storeBean.getShopName();
        initTitleBar(ContextCompat.getColor(getContext(), R.color.texthomeBar), TextUtils.isEmpty(shopName) ? "" : shopName, R.drawable.btn_zxing, R.drawable.news, R.drawable.icon_share);
        titleBar.setImmersive(false);
    }

    /**
     * Creates two child fragments in a fixed order, 0 for comments and 1 for top. Uses the child
     * fragment manager so they are scoped to this fragment, and links the tab strip to msgPager.
     */
    private void initTabs() {
        setupTitleBar();
        fragments = new ArrayList<>();
        MonthCommentFragment commentFragment = new MonthCommentFragment();
        fragments.add(commentFragment);
        MonthTopFragment topFragment = new MonthTopFragment();
        fragments.add(topFragment);
        msgPager.setOnPageChangeListener(this);
        msgPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
        tabLayout.setViewPager(msgPager);
        AutoUtils.autoSize(tabLayout);
        msgPager.setCurrentItem(0);
    }

    /**
     * 绑定快捷入口点击监听
     */
    public void bindMenuClick(final SudokuListView menuList, final int page) {
        // Attaches to whichever grid menuGrid currently refers to. showMenuPages calls this right
        // after creating each grid, so every page's grid gets its own listener with its own page
        // number.
        menuGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Turns a page-local tap into an index in the full menu list, at eight entries per
                // page. For example, page 1, pos 2 gives 1*8+2 = 10.
                int position = page * 8 + pos;
                Logger.error("url==" + menuList.menus.get(position).catalogUrl);
                new SchemeRouter(getActivity()).navigateTo(menuList.menus.get(position).catalogUrl, menuList.menus.get(position).catalogName, "", false);
            }
        });
    }

    //顶部滚动公告
    private void showNotice(final NoticeBean notice) {
        // Titles are collected in result order, so the marquee position given to the click
        // listener indexes the same entry in notice.getResult().
        noticeTitles = new ArrayList<>();
        for (ResultBean bean : notice.getResult()) {
            noticeTitles.add(bean.title);
        }
        AutoUtils.autoSize(noticeView);
        noticeView.setOnItemClickListener(new MarqueeView.OnNoticeItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // The notice URL is relative and gets AppConfig.wapUrl prepended before routing.
                new SchemeRouter(getActivity()).navigateTo(AppConfig.wapUrl + notice.getResult().get(position).getUrl(), "公告提示", "", false);
            }
        });
        noticeView.startWithList(noticeTitles);
    }

    //首页—下面的统计
    private void showStatistic(StatisticBean bean) {
        // A null bean leaves the previous statistics on screen.
        if (bean != null) {
            flagOn = "1";
            // Empty PV, UV and order counts show "-", but an empty income shows an empty string.
            pvText.setText(TextUtils.isEmpty(bean.shopPV) ? "-" : bean.shopPV);//商城浏览量
            uvText.setText(TextUtils.isEmpty(bean.shopUV) ? "-" : bean.shopUV);//商城访客数
            orderNumText.setText(TextUtils.isEmpty(bean.orderNum) ? "-" : bean.orderNum);//订单量
            incomeText.setText(TextUtils.isEmpty(bean.shopIncome) ? "" : bean.shopIncome);
            // A flag equal to "1" shows R.drawable.up, and any other value shows
            // R.drawable.iv_down.
            orderNumArrow.setBackgroundResource(bean.orderNumFlag.equals(flagOn) ? R.drawable.up : R.drawable.iv_down);
            pvArrow.setBackgroundResource(bean.shopPVFlag.equals(flagOn) ? R.drawable.up : R.drawable.iv_down);
            uvArrow.setBackgroundResource(bean.shopUVFlag.equals(flagOn) ? R.drawable.up : R.drawable.iv_down);
            incomeArrow.setBackgroundResource(bean.shopIncomeFlag.equals(flagOn) ? R.drawable.up : R.drawable.iv_down);
            Logger.error("--首页—下面的统计查询--" + bean.shopPV + bean.shopUV + bean.orderNum + bean.shopIncome + bean.orderNumFlag + bean.shopPVFlag + bean.shopUVFlag + bean.shopIncomeFlag);
        }
    }


    //快捷入口
    private void showMenuPages(final SudokuListView menuList) {
        // Page count is the menu count divided by eight, rounded up. For example, 17 menus give
        // 17/8f = 2.125, so 3 pages, and the last page holds only index 16. An empty list gives 0
        // pages.
        int page = (int) Math.ceil(menuList.menus.size() / 8f);
        gridViews = new ArrayList<>();
        for (int i = 0; i < page; i++) {
            menuGrid = new MaxGridView(getActivity());
            // Each adapter gets the whole menu list plus its page number i, matching the page*8
            // offset used in bindMenuClick.
            menuGrid.setAdapter(new AppAdapter(getActivity(), menuList.menus, i));
            menuGrid.setNumColumns(4);
            gridViews.add(menuGrid);
            if (menuList != null) {
                bindMenuClick(menuList, i);
            }

        }
        // Replaces the previous pager adapter, so a refresh rebuilds every menu page.
        menuAdapter = new MyViewPagerAdapter(getActivity(), gridViews);
        menuPager.setAdapter(menuAdapter);
    }

    //轮播图
    private void showBanners(List<BannerBean> banners) {
        Logger.error("HomeFragment: " + banners + "轮播图");
        // A null or empty result returns early and keeps whatever the banner already shows.
        if (banners == null || banners.isEmpty()) return;//轮播图片为空时直接返回
        bannerBeans = new ArrayList<>();
        for (BannerBean bean : banners) {
            // Copies only the picture and redirect URLs from each BannerBean into the HomeBean
            // list used for display and clicks.
            final HomeBean homeBean = new HomeBean();
            homeBean.setPicUrl(bean.getPicUrl());
            homeBean.setRedirectUrl(bean.getRedirectUrl());
            bannerBeans.add(homeBean);
            //设置图片点击事件
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Reads position - 1 from bannerBeans to get the redirect URL, then routes it
                    // with an empty title.
                    String url = bannerBeans.get(position - 1).getRedirectUrl();
                    Logger.error("HomeFragment轮播图===url==" + url);
                    new SchemeRouter(getActivity()).navigateTo(url, "", "", false);
                }
            });
            //拖动横向刷新时与轮播图的冲突解决方法
            banner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        // While a finger moves across the banner, pull-to-refresh is switched off
                        // so the horizontal swipe is not taken as a refresh. It is switched back
                        // on when the finger lifts or the gesture is cancelled.
                        case MotionEvent.ACTION_MOVE:
                            refreshLayout.setEnabled(false);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            refreshLayout.setEnabled(true);
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the banner still gets the
                    // swipe and the tap.
                    return false;
                }
            });
            banner.setBannerStyle(1);//设置轮播样式
            banner.setBannerAnimation(Transformer.CubeOut);//设置轮播图的动画效果
            banner.setImages(bannerBeans, new OnLoadImageListener() {
                @Override
                public void OnLoadImage(ImageView imageView, Object item) {
                    // The picture URL is passed along with AppConfig.imageUrl and the "mipmap"
                    // argument. Each item is cast back to HomeBean.
                    GlideImageLoader.loadImage(getActivity(), imageView, ((HomeBean) item).picUrl, "mipmap", AppConfig.imageUrl);
                }
            });
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    /**
     * 标题栏按钮点击时的回调
     */
    @Override
    public void onTitleAction(int id) {
        switch (id) {
            case 0://扫一扫
                startActivity(new Intent(getActivity(), ZxingActivity.class));
                break;
            case 1://消息
                // Posts a ValueHolder with value 19 on the default EventBus before opening
                // MesActivity, so subscribers are notified first.
                ValueHolder valueHolder = new ValueHolder();
                valueHolder.setValue(19);
                EventBus.getDefault().post(valueHolder);
                Logger.error(valueHolder + "发送的消息");
                startActivity(new Intent(getActivity(), MesActivity.class));
                break;
            case 2://分享
                // Share does nothing until the 6000022 share response has been stored.
                if (shareInfo == null) {
                    break;
                }
                // Each missing share field is replaced by an empty string before it reaches
                // SharePopup.
                final String content = !TextUtils.isEmpty(shareInfo.title) ? shareInfo.title : "";
                final String contents = !TextUtils.isEmpty(shareInfo.content) ? shareInfo.content : "";
                final String iconUrl = !TextUtils.isEmpty(shareInfo.logoUrl) ? shareInfo.logoUrl : "";
                final String shareUrl = !TextUtils.isEmpty(shareInfo.shareUrl) ? shareInfo.shareUrl : "";
                // Casts the host activity to BaseActivity and hands over the handler. Hosting this
                // fragment in any other activity would throw ClassCastException here.
                shareHelper = new SharePopup((BaseActivity) getActivity(), content, contents, shareUrl, iconUrl, handler);
                shareHelper.showPopup();
                break;
        }
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void loadData() {

    }

    //请求首页数据
    public void requestHomeData() {
        // Sets the same banner style that showBanners applies, before any banner data arrives.
        banner.setBannerStyle(1);
//                    轮播图
        requestContent = ApiRequest.fillPlaceholders("{method:\"communal/advertisementListIndex\",type:\"3\",params:{\"posterRuleCode\":\"@1\"}}", getString(R.string.qd_code));
        Logger.error("--轮播广告位--请求内容：" + requestContent);
        RequestHelper.sendByMode(getActivity(), requestContent, new BannerHandler(handler, getActivity(), true), 0);
//                    公告
        requestContent = ApiRequest.fillPlaceholders("{method:\"communal/homeMessageIndex\",type:\"3\",params:{\"articleCode\":\"@1\",\"pageNo\":\"@2\",\"pageSize\":\"@3\"}}", getString(R.string.notice_info_id), "0", "5");
        Logger.error("--首页-快捷入口列表查询--请求内容：" + requestContent);
        RequestHelper.sendByMode(getActivity(), requestContent, new NoticeHandler(handler, getActivity(), true), 0);
//                    统计数据
        requestContent = ApiRequest.fillPlaceholders("{method:\"shop/statistic\",type:\"3\",params:{\"shopId\":\"@1\"}}", shopId);
        Logger.error("--首页—下面的统计查询--请求内容：" + requestContent);
        RequestHelper.sendByMode(getActivity(), requestContent, new StatisticCallback(handler, getActivity(), true), 0);
//                    快捷入口
        requestContent = ApiRequest.fillPlaceholders("{method:\"catalog/shortMenu\",type:\"3\",params:{\"code\":\"@1\"}}", getString(R.string.qd_pararm));
        Logger.error("--首页-快捷入口列表查询--请求内容：" + requestContent);
        RequestHelper.sendByMode(getActivity(), requestContent, new MenuListCallback(handler, getActivity(), true), 0);
//                    热销业务
        requestContent = ApiRequest.fillPlaceholders("{method:\"catalog/hotBusi\",type:\"3\",params:{\"shopId\":\"@1\"}}", shopId);
        Logger.error("--首页-热销业务列表查询--请求内容：" + requestContent);
        RequestHelper.sendByMode(getActivity(), requestContent, new HotSearchCallback(handler, getActivity(), true), 0);
//                    应用—分享
        requestContent = ApiRequest.fillPlaceholders("{method:\"util/share\",type:\"3\",params:{}}");
        Logger.error("--分享的请求--请求内容：" + requestContent);
        RequestHelper.sendByMode(getActivity(), requestContent, new ShareInfoHandler(handler, getActivity(), true), 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Only calls super. No extra setup happens here.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Compares against the monthly and daily tab ids to switch flowPager to page 0 or 1. Any
        // other view id is ignored.
        switch (view.getId()) {
            case R.id.monthlyFlowTab:
                flowPager.setCurrentItem(0);
                break;
            case R.id.dailyFlowTab:
                flowPager.setCurrentItem(1);
                break;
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
        // Only calls super. The handler and listeners set up above are not released here.
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.isAutoPlay(true);
    }

    public void initRefresh() {
        // Four colors cycle in the refresh spinner.
        refreshLayout.setColorSchemeResources(R.color.refresh_blue, R.color.refresh_green, R.color.refresh_yellow, R.color.refresh_red);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-sends all six requests. Any handler message stops the spinner again.
                requestHomeData();
                // After starting the requests, posts a ValueHolder with value 13 on the default
                // EventBus and keeps it in eventMessage.
                eventMessage = new ValueHolder();
                eventMessage.setValue(13);
                EventBus.getDefault().post(eventMessage);
            }
        });
        refreshLayout.setOnLoadListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.isAutoPlay(false);
    }

    @Override
    public void call() {
        requestHomeData();
    }
}

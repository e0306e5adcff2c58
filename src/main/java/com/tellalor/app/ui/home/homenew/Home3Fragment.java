/*
 * Drives a home screen that polls quotes once a second, shows a banner, a rolling notice list, a
 * finance event list, a coupon bar, an optional pop-up dialog and a step-by-step guide overlay.
 * The fragment sends requests through HomePresenter, and the presenter answers through the
 * HomeContract.HomeView callbacks implemented here, such as showHomeData, showBanner and
 * showHangqing. initView wires the views, the two-page list pager and its radio tabs, then builds
 * the guide 300 ms later. onResume and onHiddenChanged restart the polling and reload every
 * section when the screen becomes visible, and onPause or hiding stops the polling. The guide
 * builder is shared state: showHomeData adds three more pages to it and triggers the pop-up
 * request, and closing the pop-up or coming back from its page shows the guide.
 */
package com.tellalor.app.ui.home.homenew;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalor.app.R;
import com.tellalor.app.app.App;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.callback.OnClickBannerListener;
import com.tellalor.app.base.callback.OnShowPicBannerListener;
import com.tellalor.app.bus.Bus;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.community.activity.DiscoveryRankActivity;
import com.tellalor.app.ui.home.activity.CalendarFActivity;
import com.tellalor.app.ui.home.activity.KeFuActivity;
import com.tellalor.app.ui.home.adapter.AutoFlingBannerNewAdapter;
import com.tellalor.app.ui.home.contract.HomeContract;
import com.tellalor.app.ui.home.presenter.HomePresenter;
import com.tellalor.app.ui.home.widget.NewYearCountDownView;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.payment.bean.HomeBannerBean;
import com.tellalor.app.ui.payment.bean.HomeDataBean;
import com.tellalor.app.ui.payment.bean.HomeGoodsNewsBean;
import com.tellalor.app.ui.payment.bean.HomeHangqingBean;
import com.tellalor.app.ui.payment.bean.HomeNews1Bean;
import com.tellalor.app.ui.payment.bean.HomePopWindow;
import com.tellalor.app.ui.trade.widget.HomeFxView;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.KLineSPUtils;
import com.tellalor.app.utils.TextRollHelper;
import com.tellalor.app.utils.user.UserUtil;
import com.tellalor.app.widget.banner.Banner;
import com.tellalor.app.widget.guide.NewbieGuide;
import com.tellalor.app.widget.guide.core.Builder;
import com.tellalor.app.widget.guide.core.Controller;
import com.tellalor.app.widget.guide.listener.OnGuideChangedListener;
import com.tellalor.app.widget.guide.listener.OnPageChangedListener;
import com.tellalor.app.widget.guide.model.GuidePage;
import com.tellalor.app.widget.guide.model.HighLight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the view for HomePresenter and as an EventBus subscriber for plain String events,
 * so every posted String reaches both subscriber methods below.
 */
public class Home3Fragment extends BaseFragment implements HomeContract.HomeView {

  /**
   * The presenter is created with this fragment as its view, so its results come back through the
   * show methods of this class.
   */
  private HomePresenter presenter = new HomePresenter(this);
  private HeaderViewPager2 headerViewPager;
  public List<HeaderViewPagerFragment> pageFragments;
  LinearLayout lineTop;
  LinearLayout indicatorLayout;
  LinearLayout scrollLayout;
  View indicatorView;
  View hqView;
  /**
   * Half the screen width in pixels; it is both the tab indicator's width and the distance the
   * indicator moves per page.
   */
  int halfScreenWidth;
  LinearLayout calendarLayout;
  LinearLayout rankLayout;
  LinearLayout hangqingLayout;
  LinearLayout teachingLayout;
  LinearLayout kefuLayout;
  RadioButton deedOrderRadio;
  RadioButton allOrderRadio;
  RadioGroup radioGroup;
  ViewPager viewPager;
  /**
   * Holds the four quote views in display order; showHomeData fills them by matching index against
   * the data list.
   */
  List<HomeFxView> fxViews = new ArrayList<>();
  HomeFxView fxView1;
  HomeFxView fxView2;
  HomeFxView fxView3;
  HomeFxView fxView4;

  ListViewFragment listFragment;
  ListViewFragment2 listFragment2;
  LinearLayout bottomLayout;
  TextView buyNowText;

  private Builder guideBuilder;

  /**
   * The previous quote response; showHomeData compares it with the new one to decide which views
   * flash.
   */
  HomeDataBean lastHomeData;

  private AutoFlingBannerNewAdapter bannerAdapter;
  Banner banner;
  private TextRollHelper textRollHelper;

  private Handler handler = new Handler();
  /**
   * Re-posts itself after 1000 ms, so once posted it requests home data about once a second until
   * removeCallbacks is called in onPause or when the fragment is hidden.
   */
  private Runnable refreshRunnable = new Runnable() {
    @Override public void run() {
      presenter.loadHomeData();
      handler.postDelayed(this, 1000);
    }
  };

  /**
   * True until the first non-null quote response has been handled; only that response writes the
   * high, low, open and close values to KLineSPUtils.
   */
  private boolean firstLoad = true;
  /**
   * Guards the one-time addition of guide pages and the pop-up request inside showHomeData.
   */
  private boolean guideShown = false;

  @Override protected int getLayoutResource() {
    return R.layout.fragment_main_home;
  }

  @Override protected void initView() {
    // Registration here is paired with unregister in onDestroyView, so a recreated view registers
    // again without a second registration of the same subscriber.
    EventBus.getDefault().register(this);
    halfScreenWidth = AndroidUtil.getScreenWidth(getActivity()) / 2;

    pageFragments = new ArrayList<>();
    listFragment = ListViewFragment.newInstance();
    listFragment2 = ListViewFragment2.newInstance();

    pageFragments.add(listFragment);
    pageFragments.add(listFragment2);
    headerViewPager = (HeaderViewPager2) rootView.findViewById(R.id.scrollableLayout);
    lineTop = (LinearLayout) rootView.findViewById(R.id.line_top);
    indicatorLayout = (LinearLayout) rootView.findViewById(R.id.line_ind);
    bottomLayout = (LinearLayout) rootView.findViewById(R.id.layout_bottom);
    buyNowText = (TextView) rootView.findViewById(R.id.text_buy_now);
    // The tab indicator is sized to half the screen, one slot per pager page; for a 1080 px screen
    // it is 540 px wide.
    LinearLayout.LayoutParams linearLayoutParamsIndicator =
        (LinearLayout.LayoutParams) indicatorLayout.getLayoutParams();
    linearLayoutParamsIndicator.width = AndroidUtil.getScreenWidth(getActivity()) / 2;
    indicatorLayout.setLayoutParams(linearLayoutParamsIndicator);
    fxView1 = (HomeFxView) rootView.findViewById(R.id.hview1);
    fxView2 = (HomeFxView) rootView.findViewById(R.id.hview2);
    fxView3 = (HomeFxView) rootView.findViewById(R.id.hview3);
    fxView4 = (HomeFxView) rootView.findViewById(R.id.hview4);

    indicatorView = rootView.findViewById(R.id.view_ind);
    hqView = rootView.findViewById(R.id.viewhq);

    fxViews.add(fxView1);
    fxViews.add(fxView2);
    fxViews.add(fxView3);
    fxViews.add(fxView4);
    rankLayout = (LinearLayout) rootView.findViewById(R.id.line_rank);

    hangqingLayout = (LinearLayout) rootView.findViewById(R.id.lines_hangqing);

    teachingLayout = (LinearLayout) rootView.findViewById(R.id.line_teaching);
    kefuLayout = (LinearLayout) rootView.findViewById(R.id.layout_kefu);

    calendarLayout = (LinearLayout) rootView.findViewById(R.id.line_calendar);
    deedOrderRadio=(RadioButton)rootView.findViewById(R.id.rb_deed_order);
    allOrderRadio=(RadioButton)rootView.findViewById(R.id.rb_all_order);
    radioGroup=(RadioGroup)rootView.findViewById(R.id.radiogroup);
    viewPager=(ViewPager)rootView.findViewById(R.id.viewPager);
    // getItem returns the instances already stored in pageFragments, so listFragment and
    // listFragment2 are the same objects the pager shows and can be told to reload directly.
    HomePagerAdapter homeAdapter = new HomePagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(homeAdapter);

    // The header scroll container must point at the visible list; page 0 is set here, and the
    // listener below switches it on each page change.
    headerViewPager.setCurrentScrollableContainer(pageFragments.get(0));
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
      @Override
      public void onPageSelected(int position) {
        headerViewPager.setCurrentScrollableContainer(pageFragments.get(position));
      }
    });

    headerViewPager.setOnScrollListener(new HeaderViewPager2.OnScrollListener() {
      @Override
      public void onStateChanged(boolean b) {
      }

      @Override
      public void onScroll(int i, int max) {

      }
    });

    viewPager.setCurrentItem(0);
    // setOnPageChangeListener keeps this listener apart from the one added with
    // addOnPageChangeListener above, so both run on each page change.
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
        LinearLayout.LayoutParams linearLayoutParams =
            (LinearLayout.LayoutParams) indicatorLayout.getLayoutParams();
        // The indicator follows the swipe: with halfScreenWidth 540, position 0 and offset 0.5
        // give a left margin of 270 px, and position 1 with offset 0 gives 540 px.
        linearLayoutParams.leftMargin = halfScreenWidth * position + (int) (halfScreenWidth * positionOffset);
        linearLayoutParams.rightMargin = DeviceUtils.dip2px(getContext(), 60);
        indicatorLayout.setLayoutParams(linearLayoutParams);
      }

      // Keeps the radio tabs in step with swipes; checking the button that is already checked does
      // not fire the group listener again, so this and setupOrderTabs do not loop.
      @Override public void onPageSelected(int position) {
        if (position == 0) {
          radioGroup.check(R.id.rb_deed_order);
        } else {
          radioGroup.check(R.id.rb_all_order);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });

    scrollLayout = (LinearLayout) rootView.findViewById(R.id.linescroll);
    textRollHelper = new TextRollHelper(scrollLayout);//公告

    banner = (Banner) rootView.findViewById(R.id.banner);
    FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
    linearParams.width = AndroidUtil.getScreenWidth(getActivity());
    // Banner height keeps a 750:280 ratio to the screen width; a 1080 px width gives 1080 * 280 /
    // 750 = 403 px after integer division.
    linearParams.height = linearParams.width * 280 / 750;
    banner.setLayoutParams(linearParams);
    // The adapter must exist before loadBanner is sent, because showBanner returns early when
    // bannerAdapter is null.
    setupBanner();
    presenter.loadBanner(UserUtil.getUserToken(getContext()), "1");//轮播图

    presenter.loadGoodsNews("1", "100");//滚动消息

    calendarLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(getActivity(), CalendarFActivity.class);
        startActivity(intent);
      }
    });

    rankLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DiscoveryRankActivity.start(getActivity());
      }
    });

    // Registered after the pager listeners so that a tab tap moves the pager, and the pager's
    // onPageSelected then checks the same tab.
    setupOrderTabs();

    teachingLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "新手学堂");
        bundle.putString("webview_url", "http://h5.shop.example/page/agreement/FAQ.html");
        Intent intent = new Intent(getContext(), UserLoadH5Activity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
      }
    });

    kefuLayout.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(KeFuActivity.class);
      }
    });

    // The guide is built 300 ms after the views are set up; until then guideBuilder is null and
    // showHomeData skips adding guide pages.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        buildGuide();
      }
    }, 300);
  }

  /**
   * Maps the first radio button to page 0 and the second to page 1; any other id is ignored.
   */
  public void setupOrderTabs() {

    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.rb_deed_order:
            viewPager.setCurrentItem(0);
            break;
          case R.id.rb_all_order:
            viewPager.setCurrentItem(1);
            break;
          default:
            break;
        }
      }
    });

  }

  /**
   * EventBus is unregistered when the view goes away, matching the register call in initView.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread for every posted String; the two recognised actions currently lead to
   * no change.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void homeMessageEvent(String action) {
    if ("to_main_event_move".equals(action)) {
    } else if ("to_main_event_down".equals(action)) {
    }
  }

  /**
   * Stops the notice scroller and the one-second quote polling while the fragment is not in the
   * foreground.
   */
  @Override public void onPause() {
    super.onPause();
    if (textRollHelper != null) {
      textRollHelper.onPause();
    }
    handler.removeCallbacks(refreshRunnable);

  }

  /**
   * Reloads every section only when the fragment is visible; a hidden fragment waits for
   * onHiddenChanged(false) instead.
   */
  @Override public void onResume() {
    super.onResume();

    if (!isHidden()) {
      presenter.loadGoodsNews("1", "100");//滚动消息
      // Removing before posting ensures only one polling chain runs even if onResume follows an
      // earlier post that was never removed.
      handler.removeCallbacks(refreshRunnable);
      handler.post(refreshRunnable);
      presenter.loadHangqing();
      listFragment.loadData();
      listFragment2.loadData();
      presenter.loadBanner(UserUtil.getUserToken(getContext()), "1");
      // The coupon count is requested only when a token is stored.
      if (!TextUtils.isEmpty(AndroidUtil.getToken(getActivity()))) {
        presenter.loadCouponCount();
      }
    }
  }

  /**
   * Hiding does the same work as onPause; showing does the same reloads as onResume and also asks
   * the guide to show.
   */
  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      if (textRollHelper != null) {
        textRollHelper.onPause();
      }
      handler.removeCallbacks(refreshRunnable);
    } else {
      presenter.loadGoodsNews("1", "100");
      // Same single-chain rule as in onResume: any pending poll is dropped before a new one is
      // posted.
      handler.removeCallbacks(refreshRunnable);
      handler.post(refreshRunnable);
      presenter.loadHangqing();
      if (listFragment != null) {
        listFragment.loadData();
      }
      if (listFragment2 != null) {
        listFragment2.loadData();
      }
      presenter.loadBanner(UserUtil.getUserToken(getContext()), "1");
      // guideBuilder stays null during the first 300 ms after initView, so this check skips the
      // guide if the fragment is shown before it is built.
      if (guideBuilder != null) {
         guideBuilder.show();
      }
      if (!TextUtils.isEmpty(AndroidUtil.getToken(getActivity()))) {
        presenter.loadCouponCount();
      }
    }
  }

  @Override public void showHomeData(HomeDataBean data) {
    if (data != null && data.getData() != null) {
      // Index i is used directly into fxViews, which holds four views, and into lastHomeData, so
      // the data list is expected to keep the same order between refreshes; the quote list holds
      // every product, and the first four fill the views.
      for (int i = 0; i < data.getData().size() && i < fxViews.size(); i++) {
        HomeFxView homeFxView = fxViews.get(i);
        homeFxView.setData(data.getData().get(i));
        // Prices are compared as exact values at the same index; a change such as one value being
        // replaced by a different one starts the background animation on that view only.
        if (lastHomeData != null && i < lastHomeData.getData().size() && !lastHomeData.getData().get(i).getCurrentPrice().equals(data.getData().get(i).getCurrentPrice())) {
          homeFxView.setBgAnim(0);
        }

        HomeDataBean.DataBean homeDatn = data.getData().get(i);
        // On the first response each symbol gets four stored keys made of the symbol plus a
        // suffix; a symbol S gives keys Shigh, Slow, Sopen and Sclose.
        if (firstLoad) {
          KLineSPUtils.setString(getActivity(), homeDatn.getSymbol() + "high", homeDatn.getHigh());
          KLineSPUtils.setString(getActivity(), homeDatn.getSymbol() + "low", homeDatn.getLow());
          KLineSPUtils.setString(getActivity(), homeDatn.getSymbol() + "open", homeDatn.getOpen());
          KLineSPUtils.setString(getActivity(), homeDatn.getSymbol() + "close", homeDatn.getClose());
        }
      }
      // Set after the loop even when the list is empty, so later responses never overwrite the
      // stored K-line values.
      firstLoad = false;
      lastHomeData = data;
    }

    // showHomeData runs on every one-second refresh, so guideShown lets the three extra guide
    // pages be added only once per fragment instance. They are added only after buildGuide has
    // built guideBuilder, 300 ms after initView.
    if (!guideShown && guideBuilder != null) {
      guideBuilder.addGuidePage(
          GuidePage.newInstance().addHighLight(lineTop, HighLight.Shape.ROUND_RECTANGLE)
              .setLocation(3)
              .setLayoutRes(R.layout.view_guide2));
      guideBuilder.addGuidePage(
          GuidePage.newInstance().addHighLight(hangqingLayout, HighLight.Shape.ROUND_RECTANGLE)
              .setLocation(0)
              .setLayoutRes(R.layout.view_guide3));
      guideBuilder.addGuidePage(
          GuidePage.newInstance().addHighLight(kefuLayout, HighLight.Shape.ROUND_RECTANGLE)
              .setLocation(1)
              .setLayoutRes(R.layout.view_guide4));
      guideShown = true;
      // The pop-window request is tied to the first home data that arrives after the guide builder
      // exists, so it is sent only once as well.
      presenter.loadPopWindow();
    }
  }

  /**
   * Starts the guide with a single page that highlights the teaching entry; showHomeData later
   * appends the remaining pages, and show is called from onHiddenChanged, the pop-up close button,
   * onActivityResult, showGuide and the guideView event.
   */
  private void buildGuide() {
    guideBuilder = NewbieGuide.with(this)
        .setLabel("page1")
        .setOnGuideChangedListener(new OnGuideChangedListener() {
          @Override public void onShowed(Controller controller) {

          }

          @Override public void onRemoved(Controller controller) {

          }
        }).setOnPageChangedListener(new OnPageChangedListener() {
          @Override public void onPageChanged(int page) {

          }
        }).alwaysShow(false)
        .addGuidePage(
            GuidePage.newInstance().addHighLight(teachingLayout, HighLight.Shape.ROUND_RECTANGLE).setLocation(2)
                .setLayoutRes(R.layout.view_guide1));
  }

  @Override public void showHangqing(HomeHangqingBean data) {
    // An empty or missing list hides the whole section; data itself is expected to be non-null
    // here.
    if (data.getData() != null && data.getData().size() > 0) {
      hqView.setVisibility(View.VISIBLE);
      // Clearing first makes each response replace the list instead of appending to the rows from
      // the previous call.
      hangqingLayout.removeAllViews();
      for (int i = 0; i < data.getData().size(); i++) {
        View economicalView = LayoutInflater.from(getContext()).inflate(R.layout.item_economiccalendar, null);
        ImageView imageView = (ImageView) economicalView.findViewById(R.id.iv_gq);
        NewYearCountDownView countDownView = (NewYearCountDownView) economicalView.findViewById(R.id.relview);
        TextView textTitle = (TextView) economicalView.findViewById(R.id.tv_article_title);
        TextView textCurrent = (TextView) economicalView.findViewById(R.id.tv_article_current);
        TextView textExpect = (TextView) economicalView.findViewById(R.id.tv_article_expect);
        TextView textGBZ = (TextView) economicalView.findViewById(R.id.tv_gbz);
        TextView textActual = (TextView) economicalView.findViewById(R.id.tv_article_actual);
        TextView textTime = (TextView) economicalView.findViewById(R.id.tv_article_time);
        TextView textTitles = (TextView) economicalView.findViewById(R.id.tv_titles);

        ImageUtil.display(getContext(), data.getData().get(i).getSymbolAvatar(), imageView, R.mipmap.bg_rank_header);
        textTitle.setText(data.getData().get(i).getTitle());
        textCurrent.setText(data.getData().get(i).getPreviousValue());
        textExpect.setText(data.getData().get(i).getProspectiveValue());
        textGBZ.setText(data.getData().get(i).getActualValue());
        // The direction text and its colour are only set when a direction is present; text
        // containing that substring is shown in green, any other direction in red.
        if (!TextUtils.isEmpty(data.getData().get(i).getDirection())) {
          textActual.setText(data.getData().get(i).getDirection());
          if (data.getData().get(i).getDirection().contains("利空")) {
            textActual.setTextColor(getResources().getColor(R.color.color_green));
          } else {
            textActual.setTextColor(getResources().getColor(R.color.color_red));
          }
        }
        textTime.setText(data.getData().get(i).getFxName());

        // A negative value means the event has passed: for example -15 becomes 15 with status -1
        // and the has-passed label, while 15 keeps status 1 and the time-remaining label.
        int startMins = data.getData().get(i).getHasFinanceTime();
        int status = 1;
        if (startMins < 0) {
          status = -1;
          textTitles.setText("距" + data.getData().get(i).getTitle() + "已过");
          startMins *= -1;
        } else {
          textTitles.setText("离" + data.getData().get(i).getTitle() + "还剩");
        }
        countDownView.startCountDown(startMins, status);
        hangqingLayout.addView(economicalView);
      }
    } else {
      hangqingLayout.removeAllViews();
      hqView.setVisibility(View.GONE);
    }
  }

  /**
   * Builds two parallel lists, titles and contents at the same index, and hands them to the notice
   * scroller, which restarts with them.
   */
  @Override public void showGoodsNews(HomeGoodsNewsBean data) {
    List<String> listDatas = new ArrayList<>();
    List<String> listDatas1 = new ArrayList<>();
    for (int i = 0; i < data.getData().size(); i++) {
      listDatas.add(data.getData().get(i).getTitle());
      listDatas1.add(data.getData().get(i).getContent());
    }
    textRollHelper.onResume(listDatas, listDatas1);
  }

  @Override public void showNews(HomeNews1Bean data) {
  }

  @Override public void showBanner(HomeBannerBean data) {
    if (data != null) {
      // Without an adapter the data is dropped and no click listener is set.
      if(bannerAdapter==null){
        return;
      }
      bannerAdapter.setData(data.getData());
      // The indicator count follows the number of banner items.
      banner.changeIndicatorStyle(data.getData().size(), 35, 0);
      banner.start();
    }

    // The click listener is set again on every response; each tap opens the item's page with
    // sharing turned on.
    bannerAdapter.setOnClickBannerListener(new OnClickBannerListener() {//点击轮播图
      @Override public void itemClick(HomeBannerBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", bean.getTitle());
        bundle.putString("SHARE_TITLE", bean.getShareTitle());
        bundle.putString("CONTENT", bean.getShareContent());
        bundle.putString("webview_url", bean.getActivityUrl());
        bundle.putBoolean("IS_SHARE", true);

        Intent intent = new Intent(getContext(), UserLoadH5Activity.class);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
      }
    });
  }

  @Override public void showGoodsList(List<Map<String, Object>> maps) {
  }

  @Override public void showHotList(List<Map<String, Object>> maps) {
  }

  @Override public void showNoticeList(List<Map<String, Object>> maps) {
  }

  /**
   * Builds a dialog from the first pop-up item, if there is one; with an empty list the dialog
   * still opens with only its close control working.
   */
  @Override public void showPopWindow(HomePopWindow data) {
    Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
    View loginDiaglogView = LayoutInflater.from(getActivity())
        .inflate(R.layout.dialog_pop_window, null);

    ImageView imageView = (ImageView) loginDiaglogView.findViewById(R.id.image_pop);
    ImageView imgClose = (ImageView) loginDiaglogView.findViewById(R.id.image_close);
    View btnClick = (View) loginDiaglogView.findViewById(R.id.button_click);

    if (data.getData().size() > 0) {
      ImageUtil.display(getActivity(), data.getData().get(0).getPopImage(), imageView);
    }
    // Closing the pop-up hands over to the guide overlay.
    imgClose.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
        guideBuilder.show();
      }
    });
    if (data.getData().size() > 0) {
      HomePopWindow.DataBean dataBean = data.getData().get(0);
      // With no button value, tapping the image is the only way to open the page; otherwise the
      // button is also wired.
      if (TextUtils.isEmpty(dataBean.getHasButton())) {
        imageView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("activity_title", dataBean.getShareTitle());
            bundle.putString("SHARE_TITLE", dataBean.getShareTitle());
            bundle.putString("CONTENT", dataBean.getShareContent());
            bundle.putString("webview_url", dataBean.getPopUrl());
            bundle.putBoolean("IS_SHARE", true);

            Intent intent = new Intent(getContext(), UserLoadH5Activity.class);
            intent.putExtras(bundle);
            // Request code 5555 makes onActivityResult show the guide when the user returns from
            // this page.
            startActivityForResult(intent, 5555);
            dialog.dismiss();
          }
        });
      } else {
        imageView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("activity_title", dataBean.getShareTitle());
            bundle.putString("SHARE_TITLE", dataBean.getShareTitle());
            bundle.putString("CONTENT", dataBean.getShareContent());
            bundle.putString("webview_url", dataBean.getPopUrl());
            bundle.putBoolean("IS_SHARE", true);

            Intent intent = new Intent(getContext(), UserLoadH5Activity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 5555);
            dialog.dismiss();
          }
        });
        btnClick.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // When the button value equals the login jump value and a token is stored, the pop-up
            // page is also opened for a result.
            if ("shopapp://jump/login".equals(dataBean.getHasButton())) {
              if (!TextUtils.isEmpty(AndroidUtil.getToken(getActivity()))) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", dataBean.getShareTitle());
                bundle.putString("SHARE_TITLE", dataBean.getShareTitle());
                bundle.putString("CONTENT", dataBean.getShareContent());
                bundle.putString("webview_url", dataBean.getPopUrl());
                bundle.putBoolean("IS_SHARE", true);

                Intent intent = new Intent(getContext(), UserLoadH5Activity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 5555);
              }
            }
            // The button value is passed to Bus.callURL in every case, after the optional page
            // launch above.
            Bus.callURL(App.context, dataBean.getHasButton());
            dialog.dismiss();
          }
        });
      }
    }

    dialog.setContentView(loginDiaglogView);
    // Not cancelable, so back presses and outside taps do not close it; only the close image, the
    // picture or the button dismiss it.
    dialog.setCancelable(false);
    dialog.show();
  }

  /**
   * Relies on buildGuide having run; it shows the same builder used elsewhere.
   */
  @Override public void showGuide() {
    guideBuilder.show();
  }

  /**
   * A positive count shows the bottom bar and makes its text open the voucher screen; zero hides
   * it; a null response leaves it as it was.
   */
  @Override public void showCoupon(CouponCount data) {
    if (data != null && data.getData() != null) {
      if (data.getData().getCount() > 0) {
        bottomLayout.setVisibility(View.VISIBLE);
        buyNowText.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            startActivity(new Intent(getActivity(), MyVoucherActivity.class));
          }
        });
      } else {
        bottomLayout.setVisibility(View.GONE);
      }
    }
  }

  @Override public void netError() {

  }

  @Override public void showToast(String msg) {
    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * Uses EventBus's default thread mode, so it runs on the thread that posted the event; only the
   * guideView action shows the guide.
   */
  @Subscribe public void showGuideView(String action) {
    if ("guideView".equals(action)) {
      guideBuilder.show();
    }
  }

  /**
   * Only the pop-up's request code 5555 triggers the guide; other results are ignored here.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 5555) {
      guideBuilder.show();
    }
  }

  /**
   * Creates the banner adapter and its image loader, using the other_empty picture while an image
   * loads or fails.
   */
  public void setupBanner() {
    bannerAdapter = new AutoFlingBannerNewAdapter(this);
    bannerAdapter.setOnShowPicBannerListener(new OnShowPicBannerListener() {//加载图片
      @Override public void showPic(ImageView imageView, String imgUrl) {
        ImageUtil.display(getActivity(), imgUrl, imageView, R.mipmap.other_empty);
      }
    });
    banner.setAdapter(bannerAdapter);
  }

  /**
   * Serves the two list fragments as pager pages in the order they were added to pageFragments.
   */
  private class HomePagerAdapter extends FragmentPagerAdapter {
    /**
     * Two titles for two pages; getPageTitle indexes this array directly, so a third page needs a
     * third title.
     */
    public String[] titles =
        { "ListView","ListView"};

    public HomePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    /**
     * Returns the prepared instance rather than creating one, so position 0 is always listFragment
     * and position 1 listFragment2.
     */
    @Override public Fragment getItem(int position) {
      return pageFragments.get(position);
    }

    @Override public int getCount() {
      return pageFragments.size();
    }
  }
}

/*
 * Shows two tabs for one user: the accounts they follow and their fans, built from the
 * CircleMineItem that the presenter loads. initView registers with EventBus, reads the starting
 * page and customer id from the intent, and asks the presenter to load. The presenter answers
 * through showMineItem. The first answer builds the tab group and puts each list into a fragment
 * bundle. After a "to_myfriend_event_dataupdate" event, later answers only refresh the two count
 * labels and post the lists over EventBus to the fragments. onDestroy cancels the presenter and
 * unregisters from EventBus.
 */
package com.tellalor.app.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.event.KeyValue;
import com.tellalor.app.ui.community.bean.CircleMineItem;
import com.tellalor.app.ui.community.contract.MyFriendContract;
import com.tellalor.app.ui.community.fragment.FriendToMyFragment;
import com.tellalor.app.ui.community.fragment.MyToFriendFragment;
import com.tellalor.app.ui.community.presenter.MyFriendPresenter;
import com.tellalor.app.ui.community.widget.FragmentPagerTabGroup;
import com.tellalor.app.utils.AndroidUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的好友
 */

public class MyFriendActivity extends BaseActivity implements MyFriendContract.MyFriendView {

  /**
   * Extra carrying the user whose follow and fan lists are loaded; getCustomerId returns it to the
   * presenter.
   */
  public static final String EXTRA_CUSTOMER_ID = "customerId";
  /**
   * The presenter receives this activity as its view and reports back through the MyFriendView
   * callbacks below.
   */
  MyFriendPresenter presenter = new MyFriendPresenter(this);
  @BindView(R.id.myfriend_tabgroup)
  FragmentPagerTabGroup tabGroup;
  /**
   * Each tab's fragment gets its list through its own bundle, under the key "fanslist" or
   * "attentionlist".
   */
  Bundle fansBundle = new Bundle(), attentionBundle = new Bundle();
  public static final String EXTRA_CURRENT_PAGE = "currentPage";
  /**
   * Index of the tab selected when the tabs are first built; it stays 0 when the intent carries no
   * page.
   */
  int currentPage = 0;
  @BindView(R.id.my_friend)
  RadioButton mMyFriend;
  @BindView(R.id.friend_my)
  RadioButton mFriendMy;
  /**
   * dataUpdateFlag is empty until the first update event and is never cleared, so from then on
   * every result takes the update-only path.
   */
  private String customerId, dataUpdateFlag = "";

  /**
   * 启动方法
   *
   * @param czContext
   */
  public static void start(Context czContext, int currentPage, String customerId) {
    Intent intent = new Intent(czContext, MyFriendActivity.class);
    intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
    intent.putExtra(EXTRA_CURRENT_PAGE, currentPage);
    czContext.startActivity(intent);
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_myfriend;
  }

  @Override
  public void initView() {
    // This registration is matched by the unregister in onDestroy; until then dataChageEvent
    // receives KeyValue events on the main thread.
    EventBus.getDefault().register(this);

    if (getIntent().hasExtra(EXTRA_CURRENT_PAGE)) {
      currentPage = getIntent().getIntExtra(EXTRA_CURRENT_PAGE, 0);
    }
    // Without this extra, customerId stays null and getCustomerId returns null to the presenter.
    if (getIntent().hasExtra(EXTRA_CUSTOMER_ID)) {
      customerId = getIntent().getStringExtra(EXTRA_CUSTOMER_ID);
    }

    presenter.loadFriends();
  }

  @Override
  public void onRefreshDone() {

  }

  @Override
  public void showEmptyView() {

  }

  @Override
  public String getCustomerId() {
    return customerId;
  }

  /**
   * 好友数据更新事件
   *
   * @param event
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void dataChageEvent(KeyValue event) {
    // Comparing from the literal keeps an event with a null key from throwing.
    if ("to_myfriend_event_dataupdate".equals(event.key)) {
      /**将不需要整个界面初始化，只需要刷新下数据源，但保留fragment雷同样式*/
      dataUpdateFlag = "to_myfriend_event_dataupdate";
      presenter.loadFriends();
    }
  }


  @Override
  public void showMineItem(CircleMineItem items) {
    // For example, the first load arrives with the flag still empty and builds the tabs; a load
    // started by an update event finds the flag set and only updates the counts.
    if (!TextUtils.isEmpty(dataUpdateFlag) && dataUpdateFlag.equals("to_myfriend_event_dataupdate")) {
      updateCountsAndPost(items);
    } else {
      setupTabs(items);
    }
  }

  @Override
  public String getToken() {
    return AndroidUtil.getToken(this);
  }

  @Override
  public void showToast(String message) {

  }

  @Override
  public void netError() {

  }

  /**
   * 初始化标题
   */
  private void setupTabs(CircleMineItem items) {
    // If any level of the response is missing, the method does nothing and the tab group is not
    // built.
    if (null != items && null != items.getData() && (null != items.getData().getData() && null != items.getData().getData().getCustomerInfo())) {
      List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean> fanslist = items.getData().getData().getCustomerInfo().getFansRec();
      List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean> attentionlist = items.getData().getData().getCustomerInfo().getAttentionRec();

      // The follow tab is added first and the fans tab second, so currentPage 0 selects the follow
      // list and 1 selects the fans list.
      tabGroup.setup(1);
      tabGroup.addTab(MyToFriendFragment.class, attentionBundle);
      tabGroup.addTab(FriendToMyFragment.class, fansBundle);
      tabGroup.setCurrentTab(currentPage);
      // The cast requires the list object to be Serializable, as ArrayList is; a null list passes
      // the cast and is stored as null.
      fansBundle.putSerializable("fanslist", (Serializable) fanslist);
      attentionBundle.putSerializable("attentionlist", (Serializable) attentionlist);

      // A null attention or fan list passes the checks above and is shown as a count of zero.
      mMyFriend.setText(String.format(getString(R.string.me_follow_size), null == attentionlist ? 0 : attentionlist.size()));
      mFriendMy.setText(String.format(getString(R.string.me_fans_size), null == fanslist ? 0 : fanslist.size()));
    }
  }

  /**
   * 更新数据并且传输到关注页面
   *
   * @param items
   */
  private void updateCountsAndPost(CircleMineItem items) {
    // Only the count labels are changed here; the fragments already built by setupTabs get the new
    // lists from the two events posted below.
    if (null != items && null != items.getData() && (null != items.getData().getData() && null != items.getData().getData().getCustomerInfo())) {
      List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.FansRecBean> fanslist = items.getData().getData().getCustomerInfo().getFansRec();
      List<CircleMineItem.DataBeanX.DataBean.CustomerInfoBean.AttentionRecBean> attentionlist = items.getData().getData().getCustomerInfo().getAttentionRec();
      mMyFriend.setText(String.format(getString(R.string.me_follow_size), null == attentionlist ? 0 : attentionlist.size()));
      mFriendMy.setText(String.format(getString(R.string.me_fans_size), null == fanslist ? 0 : fanslist.size()));
      // 通过eventBus 应该实时更新数据
      EventBus.getDefault().post(new KeyValue("to_mytofriend_event_attlist", attentionlist));
      EventBus.getDefault().post(new KeyValue("to_friendtomy_event_fanslist", fanslist));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling stops a pending load from calling back into this activity after it is destroyed.
    presenter.cancel();
    EventBus.getDefault().unregister(this);
  }
}

package com.tellalor.app.ui.user.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.producttrade.ProductTradeParams;
import com.tellalor.app.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Common screen of the per-exchange voucher lists (HG, LX, ZJWL): a title, up to three tabs
 * (usable / used / expired) over one list, and the "use" action that opens the trade tab.
 * Subclasses say how many tabs they have and fill the list for the chosen one.
 */
public abstract class ExchangeCouponActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_tab_usable)
    TextView mTvTabUsable;
    @BindView(R.id.tv_tab_used)
    TextView mTvTabUsed;
    @BindView(R.id.tv_tab_expired)
    TextView mTvTabExpired;
    @BindView(R.id.lv_coupon)
    ListView mLvCoupon;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Tabs in index order. A tab's position in this list is the index passed to switchTab and
     * loadTab.
     */
    private List<TextView> tabViews;

    /**
     * 1 shows no tab bar, 2 the usable and used tabs, 3 all three.
     */
    protected abstract int getTabCount();

    /**
     * Sets the list's adapter for the tab (0 usable, 1 used, 2 expired) and requests its vouchers.
     */
    protected abstract void loadTab(int index);

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_coupon;
    }

    @Override
    public void initView() {
        mTvTitle.setText("代金券");
        // The empty view shows whenever the current adapter has no items, including before a reply
        // arrives.
        mLvCoupon.setEmptyView(mTvEmpty);
        tabViews = new ArrayList<>();
        tabViews.add(mTvTabUsable);
        tabViews.add(mTvTabUsed);
        tabViews.add(mTvTabExpired);
        // With a single tab, the whole bar (the usable tab's parent) is hidden.
        if (getTabCount() < 2) {
            ((View) mTvTabUsable.getParent()).setVisibility(View.GONE);
        }
        // Hides the tabs at or beyond the count. For example, count 2 hides only the expired tab.
        for (int i = getTabCount(); i < tabViews.size(); i++) {
            tabViews.get(i).setVisibility(View.GONE);
        }
        // The usable tab is always loaded first, so every subclass must handle index 0.
        switchTab(0);
    }

    /**
     * Highlights the chosen tab, greys the rest, then loads it. Tapping the current tab reloads
     * it.
     */
    private void switchTab(int index) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == index) {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.white));
                tabViews.get(i).setBackgroundResource(R.drawable.bg_button_50dp);
            } else {
                tabViews.get(i).setTextColor(getResources().getColor(R.color.color_888888));
                tabViews.get(i).setBackgroundColor(getResources().getColor(R.color.tranparent));
            }
        }
        loadTab(index);
    }

    @OnClick({R.id.tv_tab_usable, R.id.tv_tab_used, R.id.tv_tab_expired})
    public void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_usable:
                switchTab(0);
                break;
            case R.id.tv_tab_used:
                switchTab(1);
                break;
            case R.id.tv_tab_expired:
                switchTab(2);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.img_back)
    public void onBackClicked() {
        finish();
    }

    /**
     * Like the "use" of My vouchers: the main screen switches to the trade tab, on the given
     * product when there is one, and this screen closes.
     */
    protected void useVoucher(String productType) {
        // The tab switch is always posted. A null or empty productType posts nothing more.
        EventBus.getDefault().post("to_tab3");
        if (!TextUtils.isEmpty(productType)) {
            EventBus.getDefault().post(new ProductTradeParams("switchOrder", productType));
        }
        finish();
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so their callbacks do not reach a finished
        // screen.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}

/*
 * Hosts a ZxAllMarketFragment child in the fl_market container and shows a bottom voucher bar when
 * the user has coupons. Polling in the child follows visibility: onHiddenChanged covers show and
 * hide within the fragment manager, and onResume and onPause cover the lifecycle. Each visible
 * transition with a stored token also fetches the coupon count again. initViews must run before
 * onResume or onPause, since both call zxFragment without a null check.
 */
package com.tellalor.app.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.BaseTestEntity;
import com.tellalor.app.http.HttpResultHandler;
import com.tellalor.app.ui.home.api.HomeRepository;
import com.tellalor.app.ui.payment.bean.CouponCount;
import com.tellalor.app.ui.user.voucher.MyVoucherActivity;
import com.tellalor.app.utils.AndroidUtil;

public class AllMarketFragment extends BaseFragment {

    /**
     * Argument key under which initViews hands the child its value.
     */
    public static final String KEY_ALL_MARKET = "KEY_ALL_MARKET";

    public static final String TITLE_KEY = "title";
    LinearLayout layoutBottom;
    TextView buyNowText;

    /**
     * The title goes into the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static AllMarketFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        AllMarketFragment fragment = new AllMarketFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_all_market;
    }

    @Override
    protected void initView() {
        initViews();
    }
    private ZxAllMarketFragment zxFragment;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("ZxAllMarketFragment", "onHiddenChanged:----> "+hidden);
        // On becoming visible the child resumes polling; on hiding it stops, so a hidden tab sends
        // no polling requests.
        if (!hidden) {
            if (zxFragment!= null) {
                zxFragment.startPolling();
            }
            // The coupon count is fetched only when a token is stored.
            if(!TextUtils.isEmpty(AndroidUtil.getToken(getActivity()))){
                loadCouponCount();
            }
        } else {
            if (zxFragment != null) {
                zxFragment.stopPolling();
            }
        }
    }
    public void loadCouponCount() {
        HomeRepository repository = new HomeRepository();
        repository.loadCouponCount(this,"",new HttpResultHandler(CouponCount.class) {
            @Override
            public void getData(BaseTestEntity entity) {
                CouponCount couponCount = (CouponCount) entity;
                showCouponCount(couponCount);
            }

            public void showCouponCount(CouponCount couponCount){
                if(couponCount != null&&couponCount.getData()!=null){
                    // A count above zero shows the bar and makes the buy text open
                    // MyVoucherActivity; zero hides it; a null body or data leaves the bar as it
                    // was.
                    if(couponCount.getData().getCount()>0){
                        layoutBottom.setVisibility(View.VISIBLE);
                        buyNowText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), MyVoucherActivity.class));
                            }
                        });
                    }else{
                        layoutBottom.setVisibility(View.GONE);
                    }
                }
            }
            // Server messages and connection errors are ignored, leaving the bar in its last
            // state.
            @Override
            public void showExtraOp(String msg) {

            }
            @Override
            public void netConnectError() {

            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        zxFragment.stopPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden, so this check keeps a hidden fragment
        // from polling or fetching.
        if (!isHidden()) {
            zxFragment.startPolling();
            if(!TextUtils.isEmpty(AndroidUtil.getToken(getActivity()))){
                loadCouponCount();
            }
        }
    }

    private void initViews() {
        // rootView comes from BaseFragment; these lookups must happen before loadCouponCount
        // touches the bar.
        layoutBottom=rootView.findViewById(R.id.layout_bottom);
        buyNowText=rootView.findViewById(R.id.text_buy_now);
        FragmentManager fm = getChildFragmentManager();
        zxFragment = new ZxAllMarketFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_ALL_MARKET, 1003);
        zxFragment.setArguments(args);
        // The child is replaced, not added, so calling initViews again swaps out any earlier market
        // fragment.
        fm.beginTransaction().replace(R.id.fl_market, zxFragment).commit();

    }


}

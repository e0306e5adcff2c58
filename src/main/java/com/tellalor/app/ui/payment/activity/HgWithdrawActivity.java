package com.tellalor.app.ui.payment.activity;

import android.os.Bundle;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.payment.fragment.HgWithDrawStep1Fragment;
import com.tellalor.app.ui.payment.fragment.HgWithdrawStep2Fragment;
import com.tellalor.app.widget.TitleBar;

/**
 * HG withdrawal in two steps: the card (HgWithDrawStep1Fragment), then amount and SMS code
 * (HgWithdrawStep2Fragment), shown one after the other in the same container.
 */
public class HgWithdrawActivity extends BaseActivity {

    TitleBar mTitlebar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hg_withdraw;
    }

    @Override
    public void initView() {
        mTitlebar = (TitleBar) findViewById(R.id.titlebar);
        mTitlebar.setTitle("云山平台提现");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.withdraw_content, new HgWithDrawStep1Fragment())
                .commitAllowingStateLoss();
    }

    /**
     * Replaces step one with step two; back returns to step one.
     *
     * @param bundle "CardBindInfo" and "time", as HgWithdrawStep2Fragment reads them
     */
    public void showStep2(Bundle bundle) {
        HgWithdrawStep2Fragment fragment = new HgWithdrawStep2Fragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.withdraw_content, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}

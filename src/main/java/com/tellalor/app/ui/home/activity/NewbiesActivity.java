/*
 * Shows a swipeable pager of guide pictures. initView wires the back button, attaches an adapter
 * that starts with no pictures, then asks the presenter to load them. The presenter answers
 * through showGuidance, which hands the list to that same adapter. onDestroy cancels the presenter
 * before the base class tears the screen down.
 */
package com.tellalor.app.ui.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.home.adapter.NewbiesAdapter;
import com.tellalor.app.ui.home.bean.GuidanceBean;
import com.tellalor.app.ui.home.contract.NewbiesContract;
import com.tellalor.app.ui.home.presenter.NewbiesPresenter;

import java.util.List;

/**
 * 新手券指引: the voucher guide pictures, one page each.
 */
public class NewbiesActivity extends BaseActivity implements NewbiesContract.NewbiesView {

    /**
     * Built when the field is initialised, before initView runs, with the activity itself as the
     * view that receives the results.
     */
    private NewbiesPresenter presenter = new NewbiesPresenter(this);
    private NewbiesAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newbies;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_newbies);
        // The adapter starts with a null list so the pager can be attached before any data exists;
        // showGuidance fills it later.
        adapter = new NewbiesAdapter(this, null);
        viewPager.setAdapter(adapter);
        // The load starts only after the adapter exists, because showGuidance writes straight into
        // it.
        presenter.loadGuidance();
    }

    @Override
    public void showGuidance(List<GuidanceBean.DataBeanX.DataBean> data) {
        adapter.setGuides(data);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void netError() {
    }

    @Override
    protected void onDestroy() {
        presenter.cancel();
        super.onDestroy();
    }
}

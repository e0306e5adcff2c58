/*
 * Shows the lessons as one flat list in which title rows split the two sections. initView wires
 * the back button and gives the adapter a listener that opens UserLoadH5Activity with the lesson's
 * title and url, then starts the load. showTeaching builds the rows, tells the adapter which row
 * closes the first section, and hands over the whole list at once.
 */
package com.tellalor.app.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.callback.onH5ClickListener;
import com.tellalor.app.ui.common.UserLoadH5Activity;
import com.tellalor.app.ui.home.adapter.TeachingAdapter;
import com.tellalor.app.ui.home.bean.Teaching;
import com.tellalor.app.ui.home.bean.TeachingEntity;
import com.tellalor.app.ui.home.contract.TeachingContract;
import com.tellalor.app.ui.home.presenter.TeachingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手学堂: the lessons in two sections; a lesson opens its page in the H5 screen.
 */
public class TeachingActivity extends BaseActivity implements TeachingContract.TeachingView {

    private TeachingPresenter presenter = new TeachingPresenter(this);
    private TeachingAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teaching;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.lv_teaching);
        adapter = new TeachingAdapter();
        adapter.setH5ClickListener(new onH5ClickListener() {
            @Override
            public void clickH5Url(String url, String title) {
                Bundle bundle = new Bundle();
                bundle.putString("activity_title", title);
                // The title and url travel in a Bundle under these two keys.
                bundle.putString("webview_url", url);
                Intent intent = new Intent(TeachingActivity.this, UserLoadH5Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        presenter.loadTeaching();
    }

    /**
     * A title row heads each section; the last lesson of the first section gets the full-width
     * divider that closes it.
     */
    @Override
    public void showTeaching(TeachingEntity.DataBeanX.DataBean teaching) {
        List<Teaching> rows = new ArrayList<>();
        rows.add(titleRow("新手入门"));
        if (teaching.getBeginnerList() != null) {
            rows.addAll(teaching.getBeginnerList());
        }
        // Example: with 3 beginner lessons the rows are [title, l1, l2, l3], so position 3, the
        // last beginner lesson, gets the divider; with no beginner lessons it falls on position 0,
        // the title row.
        adapter.setMarginPosition(rows.size() - 1);
        rows.add(titleRow("进阶学习"));
        if (teaching.getAdvancedList() != null) {
            rows.addAll(teaching.getAdvancedList());
        }
        // The adapter receives the title rows mixed in with the lessons.
        adapter.setDatas(rows);
    }

    private Teaching titleRow(String title) {
        // A title row is a Teaching with only topTitle set; its other fields keep their defaults.
        Teaching row = new Teaching();
        row.topTitle = title;
        return row;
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

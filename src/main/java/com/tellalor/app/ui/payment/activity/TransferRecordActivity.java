/*
 * Shows a paged transaction list for one of three account types, chosen by the "bourse" extra.
 * "HG" uses AccountAdapter and a date-range filter, while "LX" and "ZJWL" use
 * JnAccountRecordAdapter. The activity asks TransferRecordPresenter for a page, and the presenter
 * answers through the View2 callbacks. These callbacks either replace the list (show*) or extend
 * it (append*), and they record currentPage and hasMore. Pull-to-refresh restarts at page 0, and
 * load-more continues from currentPage while hasMore holds. An EventBus subscription, active only
 * between onResume and onPause, reloads the LX or ZJWL list after a withdrawal.
 */
package com.tellalor.app.ui.payment.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.callback.OnJnLoginListener;
import com.tellalor.app.base.callback.OnZjLoginListener;
import com.tellalor.app.ui.payment.adapter.AccountAdapter;
import com.tellalor.app.ui.payment.adapter.JnAccountRecordAdapter;
import com.tellalor.app.ui.payment.contract.TransferRecordContract;
import com.tellalor.app.ui.payment.bean.AccountRecordEntity;
import com.tellalor.app.ui.payment.bean.JnAccountRecordEntity;
import com.tellalor.app.ui.payment.impl.TransferRecordPresenter;
import com.tellalor.app.utils.DateUtil;
import com.tellalor.app.utils.LoginLxCheck;
import com.tellalor.app.utils.LoginZjCheck;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.wheelview.DateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：交易记录统一界面
 *
 */
public class TransferRecordActivity extends BaseActivity implements TransferRecordContract.View2, OnRefreshListener, OnRefreshLoadmoreListener {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.title_transfer)
    TextView mTitleTransfer;
    @BindView(R.id.selected_time)
    TextView mSelectedTime;
    @BindView(R.id.choose_time)
    TextView mChooseTime;
    @BindView(R.id.clear_time)
    TextView mClearTime;
    @BindView(R.id.rl_time)
    RelativeLayout mTimeLayout;
    @BindView(R.id.listview)
    SmartRefreshLayout mListview;
    @BindView(R.id.list_view)
    ListView mList;
    @BindView(R.id.ll_empty)
    View mEmpty;

    /**
     * The presenter is built with this activity as its view during field initialization, so it
     * exists before initView and is shared by every query and by onDestroy.
     */
    private TransferRecordPresenter presenter = new TransferRecordPresenter(this);
    private String bourseType;
    /**
     * Fresh loads use pageIndex, which the code only ever sets to 0. currentPage holds the page
     * last reported back by the presenter and is what load-more requests start from.
     */
    private int pageIndex = 0;
    private int currentPage;

    /**
     * Only one adapter is created for a given bourseType: hgAdapter for HG, recordAdapter for LX
     * and ZJWL; the other stays null.
     */
    private JnAccountRecordAdapter recordAdapter;
    private AccountAdapter hgAdapter;

    private String startDate;//交易开始时间
    private String endDate;//交易结束时间

    /**
     * Set true by each show or append callback and false by finishRefreshing; onLoadmore only
     * queries while it is true.
     */
    private boolean hasMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_record;
    }

    @Override
    public void initView() {
        // Without extras, bourseType stays null, no branch below matches, no adapter is created
        // and nothing is loaded.
        if (getIntent().getExtras()!=null){
            bourseType = getIntent().getExtras().getString("bourse");
        }

        // The ListView shows mEmpty in place of the rows whenever the current adapter reports no
        // items.
        mList.setEmptyView(mEmpty);

        // Only the HG branch makes the date controls visible here.
        if ("HG".equals(bourseType)) {
            loadHgRecords();
            mSelectedTime.setVisibility(View.VISIBLE);
            mTimeLayout.setVisibility(View.VISIBLE);
        } else if ("LX".equals(bourseType)) {
            loadLxRecords();
        } else if ("ZJWL".equals(bourseType)) {
            loadZjRecords();
        }

        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadLxRecords() {
        recordAdapter = new JnAccountRecordAdapter(this);
        mList.setAdapter(recordAdapter);
        mListview.setOnRefreshListener((OnRefreshListener) this);
        mListview.setOnRefreshLoadmoreListener((OnRefreshLoadmoreListener) this);
        presenter.queryLxRecords(pageIndex);
    }

    private void loadZjRecords() {
        recordAdapter = new JnAccountRecordAdapter(this);
        mList.setAdapter(recordAdapter);
        mListview.setOnRefreshListener((OnRefreshListener) this);
        mListview.setOnRefreshLoadmoreListener((OnRefreshLoadmoreListener) this);
        presenter.queryZjRecords(pageIndex);
    }

    /**
     * HG 流水
     */
    private void loadHgRecords() {
        hgAdapter = new AccountAdapter(this);
        mList.setAdapter(hgAdapter);
        mListview.setOnRefreshListener((OnRefreshListener) this);
        mListview.setOnRefreshLoadmoreListener((OnRefreshLoadmoreListener) this);
        // resetTimeFilter must run after hgAdapter is assigned because it clears that adapter; it
        // also fills startDate and endDate for the first query.
        resetTimeFilter();
        presenter.queryHgRecords("all", pageIndex, this.startDate, this.endDate);
    }

    @OnClick({R.id.selected_time, R.id.clear_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selected_time:
                if ("HG".equals(bourseType)) {
                    showDatePicker();
                }
                break;
            case R.id.clear_time:
                if ("HG".equals(bourseType)) {
                    resetTimeFilter();
                    // Clearing the filter restores the default range through resetTimeFilter and
                    // reloads HG records from page 0.
                    pageIndex = 0;
                    presenter.queryHgRecords("all", pageIndex, this.startDate, this.endDate);
                }
                break;
        }
    }

    public void onDateFilterChanged(boolean changed) {
    }

    //日期选择器
    public void showDatePicker() {
        final DateDialog dialog = new DateDialog(this);
        dialog.show();
        dialog.setBirthdayListener(new DateDialog.OnBirthListener() {
            @Override
            public void onClick(String startTime, String endTime) {

                // When either DateUtil.compareDate check is true, only a toast is shown, and the
                // dialog stays open with the previous filter unchanged.
                if (DateUtil.compareDate(startTime, endTime)) {
                    ToastUtils.showShort("结束日期不能早于开始日期");
                } else {
                    if (DateUtil.compareDate(endTime, DateUtil.getNext30Day(startTime))) {//判断结束时间有没有大于开始时间30天
                        ToastUtils.showShort("最大可查询30天记录");
                    } else {
                        TransferRecordActivity.this.startDate = startTime;
                        // The query end is moved one day past the chosen day, the same shift
                        // resetTimeFilter makes. The label below still shows endTime: a range
                        // ending on the 10th is labelled the 10th but queried with the 11th.
                        TransferRecordActivity.this.endDate = DateUtil.getNextDay(endTime);

                        // In this branch only HG issues a new query, using the current pageIndex;
                        // for LX the adapter is just emptied.
                        if ("LX".equals(bourseType)) {
                            recordAdapter.clear();
                        } else if ("HG".equals(bourseType)) {
                            hgAdapter.clear();
                            presenter.queryHgRecords("all", pageIndex, TransferRecordActivity.this.startDate, TransferRecordActivity.this.endDate);
                        }
                        mClearTime.setVisibility(View.VISIBLE);
                        mChooseTime.setText("时间筛选：" + startDate + "至" + endTime);
                        dialog.dismiss();
                        onDateFilterChanged(true);

                    }
                }

            }
        });
    }

    private void resetTimeFilter() {//初始选中最近30天流水
        // The default range runs from getLast30Day to getToday, and the adapter for the current
        // bourseType is emptied before any reload.
        this.startDate = DateUtil.getLast30Day();
        this.endDate = DateUtil.getToday();

        if ("HG".equals(bourseType)) {
            hgAdapter.clear();
        } else if ("LX".equals(bourseType)) {
            recordAdapter.clear();
        } else if ("ZJWL".equals(bourseType)) {
            recordAdapter.clear();
        }

        mChooseTime.setText("时间筛选：" + startDate + "至" + endDate);

        // The shift comes after the label is written, so the label shows today while queries
        // receive the following day, matching showDatePicker.
        this.endDate = DateUtil.getNextDay(endDate);
        mClearTime.setVisibility(View.GONE);
        onDateFilterChanged(false);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void netError() {
    }

    @Override
    public void checkEmptyState() {
        if ((hgAdapter != null && hgAdapter.getCount() == 0) || (recordAdapter != null && recordAdapter.getCount() == 0)) {
        }
    }

    /**
     * A fresh HG result replaces the list rather than extending it. The page number the presenter
     * reports becomes currentPage for the next load-more.
     */
    @Override
    public void showHgRecords(AccountRecordEntity bean, int pageIndex) {
        mListview.finishRefresh();
        hgAdapter.clear();
        hgAdapter.addAccounts(bean.getData().getData().getPayMsgList());
        this.currentPage = pageIndex;
        this.hasMore = true;
    }

    /**
     * Load-more result: rows are added after the existing ones, and the reported page becomes the
     * base for the next load-more.
     */
    @Override
    public void appendHgRecords(AccountRecordEntity bean, int pageIndex) {
        mListview.finishLoadmore();
        hgAdapter.addAccounts(bean.getData().getData().getPayMsgList());
        this.hasMore = true;
        this.currentPage = pageIndex;
    }

    @Override
    public void showLxRecords(final JnAccountRecordEntity bean, int pageIndex) {

            // LoginLxCheck receives the result code and a callback that reissues the first-page
            // query on login success. The lines below run as soon as isLogin returns, whatever its
            // outcome. The callback names the field explicitly because the parameter pageIndex
            // shadows it.
            LoginLxCheck.isLogin(this,bean.getData().getData().getResultCD(), new OnJnLoginListener() {
                @Override
                public void loginSuccess(String user) {
                    presenter.queryLxRecords(TransferRecordActivity.this.pageIndex);
                }
            });

        mListview.finishRefresh();
        recordAdapter.clear();
        recordAdapter.addRecords(bean.getData().getData().getPayMsgList());
        this.currentPage = pageIndex;
        this.hasMore = true;
    }

    @Override
    public void showZjRecords(final JnAccountRecordEntity bean, int pageIndex) {
        // Same flow as showLxRecords, using LoginZjCheck and the ZJWL query.
        LoginZjCheck.isLogin(this, bean.getData().getData().getResultCD(), new OnZjLoginListener() {
            @Override
            public void loginSuccess(String user) {
                presenter.queryZjRecords(TransferRecordActivity.this.pageIndex);
            }
        });
        mListview.finishRefresh();
        recordAdapter.clear();
        recordAdapter.addRecords(bean.getData().getData().getPayMsgList());
        this.currentPage =  pageIndex;
        this.hasMore = true;
    }

    @Override
    public void appendRecords(JnAccountRecordEntity bean, int pageIndex) {
        mListview.finishLoadmore();
        recordAdapter.addRecords(bean.getData().getData().getPayMsgList());
        this.hasMore = true;
        this.currentPage = pageIndex;
    }

    /**
     * Closes whichever indicator is running and clears hasMore. Later load-more gestures then
     * close at once without a request, until a show or append callback sets hasMore again.
     */
    @Override
    public void finishRefreshing() {
        if (mListview.isLoading()) {
            mListview.finishLoadmore();
        }
        if (mListview.isRefreshing()) {
            mListview.finishRefresh();
        }
        this.hasMore = false;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always restarts at page 0 for the current bourseType; HG keeps its current date
        // range.
        this.pageIndex = 0;
        if ("HG".equals(bourseType)) {
            presenter.queryHgRecords("all", pageIndex, this.startDate, this.endDate);
        } else if ("LX".equals(bourseType)) {
            presenter.queryLxRecords(pageIndex);
        } else if ("ZJWL".equals(bourseType)) {
            presenter.queryZjRecords(pageIndex);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
     // When hasMore is false, the load-more indicator is closed immediately so it does not keep
     // spinning.
     if (hasMore) {
            if ("HG".equals(bourseType)) {
                presenter.queryHgMoreRecords("all", currentPage, this.startDate, this.endDate);
            } else if ("LX".equals(bourseType)) {
                presenter.queryLxMoreRecords(currentPage);
            } else if ("ZJWL".equals(bourseType)) {
                presenter.queryZjMoreRecords(currentPage);
            }
        } else {
            mListview.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }

    /**
     * Sticky subscription: an "isWithdraw" String posted as sticky is delivered as soon as the
     * activity registers in onResume, even if it was posted earlier. The LX or ZJWL first page is
     * then reloaded after 1500 ms; HG is not reloaded here.
     */
    @Subscribe(sticky = true)
    public void refreshList(String type) {//提现成功刷新记录
        if ("isWithdraw".equals(type)) {
            // 加个延迟
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if ("LX".equals(bourseType)) {
                        presenter.queryLxRecords(pageIndex);
                    } else if ("ZJWL".equals(bourseType)) {
                        presenter.queryZjRecords(pageIndex);
                    }

                }
            }, 1500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limits delivery to the resumed state. Each
        // resume also redelivers any sticky String that EventBus still holds.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause, paired with the register in onResume.
        EventBus.getDefault().unregister(this);
    }

}

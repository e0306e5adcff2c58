/*
 * Shows the user's transfer records in a list. initView titles the screen, attaches an adapter to
 * the list and asks the presenter to load records; the presenter later calls showRecords with the
 * server response, which fills the adapter and shows or hides the no-data text. The back button
 * closes the screen.
 */
package com.tellalor.app.ui.user.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.user.adapter.TransferRecordAdapter;
import com.tellalor.app.ui.user.bean.AccountInfoEntity;
import com.tellalor.app.ui.user.bean.TransferEntity;

public class TransferRecordActivity extends BaseActivity implements TransferRecordContract.TransferRecordView {


    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.text_no_data)
    TextView text_no_data;

    @BindView(R.id.listView)
    ListView mListView;
    private AccountInfoEntity mAccountInfoEntity;
    private TransferRecordAdapter adapter;

    /**
     * The presenter is built during field initialisation with this activity as its view, so it
     * already exists when initView calls loadRecords.
     */
    private TransferRecordPresenterImpl  presenter =  new TransferRecordPresenterImpl(this);
    @Override
    public int getLayoutId() {
        return R.layout.layout_transfer_record;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public void initView() {

        mTvTitle.setText("转账明细");
        // The adapter is given the list itself and a load-more listener that receives the
        // requested page number; the listener body takes no action.
        adapter = new TransferRecordAdapter(mListView, this, new TransferRecordAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore(Integer pageNumber) {
            }
        });
        mListView.setAdapter(adapter);


        // Loading starts only after the adapter is set, so showRecords always has an adapter to
        // fill.
        presenter.loadRecords();


    }




    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void showRecords(TransferEntity entity) {

        // A null response or null data leaves the list and the no-data text as they were.
        if(entity!=null&&entity.getData()!=null){

            adapter.setDatas(entity.getData().getOrderList());

            // Example: three orders hide the no-data text, and an empty order list shows it.
            if(entity.getData().getOrderList().size()>0){
                text_no_data.setVisibility(View.GONE);
            }else{
                text_no_data.setVisibility(View.VISIBLE);
            }

        }

    }
}

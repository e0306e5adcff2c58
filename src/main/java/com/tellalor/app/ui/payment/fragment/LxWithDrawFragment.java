/*
 * Shows the withdrawal screen: a list of the user's bank cards, an amount field limited to two
 * decimals, a text line from the server, and a confirm button. initView sets up the input filter,
 * shows a loading dialog and creates the presenter and card adapter. Each onResume then asks the
 * presenter for cards, withdrawal permission and the amount hint. The presenter answers through
 * the View2 callbacks, and the data callbacks dismiss the loading dialog. The permission result is
 * kept in fields and read again when confirm is tapped, which sends the selected card and the
 * typed amount to the presenter.
 */
package com.tellalor.app.ui.payment.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.base.UmengEnum;
import com.tellalor.app.ui.payment.activity.LxBindCardActivity;
import com.tellalor.app.ui.payment.adapter.BankCardAdapter;
import com.tellalor.app.ui.payment.contract.LxWithDrawContract;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankListEntity;
import com.tellalor.app.ui.payment.bean.WithdrawBindInfo;
import com.tellalor.app.ui.payment.impl.LxWithDrawPresenter;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.UmengUtils;

import java.util.List;

public class LxWithDrawFragment extends BaseFragment implements LxWithDrawContract.View2 {
    private View rootView;
    /**
     * Created in initView; onDestroyView cancels it after the card list's layout params have been
     * reset.
     */
    private LxWithDrawPresenter presenter;
    @BindView(R.id.withdraw_time)
    TextView mWithdrawTime;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.withdraw_card)
    ListView mCardList;
    @BindView(R.id.layout_withdraw_step2)
    LinearLayout mLayoutWithdrawStep2;

    @BindView(R.id.confirm)
    Button mConfirm;

    private String bankCode;
    private String cardNum;
    private String bankName;
    private String cardHolder;

    private String province;
    private String city;
    private FragmentManager fragmentManager;

    private TextWatcher moneyWatcher;
    private BankCardAdapter cardAdapter;
    /**
     * Latest card list from showBankCards; whether it is empty decides if the amount step and
     * confirm button are shown.
     */
    private List<BankListEntity.DataBeanX.DataBean.CardListBean> bankCards;
    private boolean hasCard = false;

    /**
     * Server text shown in mWithdrawTime and passed on as the Time extra when adding a card; null
     * until showAllowInfo has run.
     */
    private String copyText;
    private String tipText;
    private String feeText;
    private WithdrawBindInfo bindInfo;
    /**
     * Server permission from showAllowInfo; false until the first answer arrives, so tapping
     * confirm before then withdraws nothing.
     */
    private boolean allowed = false;
    /**
     * Server text toasted when confirm is tapped while withdrawal is not allowed; nothing is shown
     * if it is empty or null.
     */
    private String message;

    public LxWithDrawFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_withdraw_lx;
    }


    @Override
    protected void initView() {
        initMoneyFilter();
        // The dialog is closed again by the data callbacks below or by hideLoading.
        showLoadingDialog();

        UmengUtils.event(getActivity(), UmengEnum.znzf_tixian);
        presenter = new LxWithDrawPresenter(this);

        // The adapter starts empty and is filled by showBankCards.
        cardAdapter = new BankCardAdapter();
        mCardList.setAdapter(cardAdapter);

    }

    /**
     * 金额输入过滤器最多输入两位小数
     */
    private void initMoneyFilter() {
        // Numeric keyboard with a decimal point; the filter below then enforces the format.
        mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Blocks a leading point, so an empty field cannot become ".".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // The substring from the point includes the point, so length 3 means two
                    // decimals are already there and every further keystroke is dropped: "12.5"
                    // gives ".5" (length 2) and accepts one more digit, while "12.50" gives ".50"
                    // and rejects. The check looks only at the existing text, not at where the
                    // cursor is.
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                // Returning null keeps the typed text unchanged.
                return null;
            }
        }});
    }


    /**
     * Gives the list a fixed height equal to the summed heights of at most its first three rows,
     * so it shows up to three cards and scrolls for the rest. For example, five rows of 120 px
     * give 360 px. An empty adapter yields a height of 0.
     */
    private void adjustCardListHeight() {
        if (cardAdapter==null) return;
        int totalHeight = 0;//计算Item的高度
        for (int i = 0; i < cardAdapter.getCount(); i++) {
            if(i!=3){//最多计算前三条
                View listItem = cardAdapter.getView(i, null, mCardList);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }else {
                break;
            }
        }
        ViewGroup.LayoutParams params = mCardList.getLayoutParams();
        params.height = totalHeight;
        ViewGroup.MarginLayoutParams mParams = ((ViewGroup.MarginLayoutParams) params);
        // Margins of 10 raw pixels are set through the same params object.
        mParams.setMargins(10, 10, 10, 10);//设置间距
        // Setting the params again makes the list re-lay out with the new height.
        mCardList.setLayoutParams(params);//设置参数
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadBankCards();
        presenter.loadAllowInfo();
        presenter.loadAmountHint();

        //延迟1s后再获取一次allow
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadAllowInfo();
            }
        }, 1000);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void netError() {
    }

    @Override
    public void showAllowInfo(AllowBean.DataBeanX.DataBean result) {
        dismissLoading();
        allowed = result.getResult();
        message = result.getMsg();
        copyText = result.getCopy();
        mWithdrawTime.setText(result.getCopy());
        // Only the selected state follows permission; the button stays clickable and onClick
        // checks allowed itself.
        if (allowed) {
            mConfirm.setSelected(true);
        } else {
            mConfirm.setSelected(false);
        }
    }

    @Override
    public void showBankCards(BankListEntity.DataBeanX.DataBean data) {
        dismissLoading();
        bankCards = data.getCardList();
        // An empty card list hides the amount step and the confirm button.
        if (bankCards.size()==0) {
            mLayoutWithdrawStep2.setVisibility(View.GONE);
            mConfirm.setVisibility(View.GONE);
        } else{
            mLayoutWithdrawStep2.setVisibility(View.VISIBLE);
            mConfirm.setVisibility(View.VISIBLE);
        }
        // The adapter is filled before adjustCardListHeight because the height is measured from
        // the adapter's rows.
        cardAdapter.setDatas(data.getCardList());
        adjustCardListHeight();
    }


    @Override
    public void showAmountHint(String amountHints) {
        dismissLoading();
        // String concatenation turns a null hint into the text "null".
        mEtMoney.setHint("" + amountHints);
    }

    @Override
    public void hideBindStep() {
        // Hides the same views as an empty card list in showBankCards.
        mLayoutWithdrawStep2.setVisibility(View.GONE);
        mConfirm.setVisibility(View.GONE);
        dismissLoading();
    }

    @Override
    public void reloadAllow() {
        // Presenter-requested refresh of permission, answered again through showAllowInfo.
        presenter.loadAllowInfo();
    }


    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onDestroyView() {
        // Replaces the fixed height and margins from adjustCardListHeight with MATCH_PARENT by
        // WRAP_CONTENT before super.onDestroyView() runs.
        resetCardListParams();
        super.onDestroyView();
        presenter.cancel();
    }

    /**
     * 回收时重置卡片列表的布局参数
     */
    private void resetCardListParams(){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mCardList.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.withdraw_add_card, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.withdraw_add_card:
                Bundle bundle = new Bundle();
                // copyText may still be null if permission has not loaded yet.
                bundle.putString("Time", copyText);
                startActivity(LxBindCardActivity.class, bundle);
                UmengUtils.event(getActivity(), UmengEnum.znzf_tianjiayinhangka);
                break;
            case R.id.confirm:
                if (allowed) {
                    // Tapping confirm with no cards does nothing. The amount goes to the presenter
                    // as trimmed text, possibly empty, with no checks here.
                    if (cardAdapter.getCards().size() != 0) {
                        BankListEntity.DataBeanX.DataBean.CardListBean card = cardAdapter.getSelectedCard();
                        String money = mEtMoney.getText().toString().trim();
                        presenter.withdraw(card, money);
                    }

                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showShort(message);
                    }
                }
                break;
        }
    }

}

/*
 * Withdrawal screen for one platform, picked by the "goodsType" extra (default "LX"). On every
 * resume it asks WithdrawPresenter for the withdrawal permission, the bank card list and the
 * available balance, and schedules one more card-list request a second later. The presenter
 * answers through the WithdrawView callbacks, which fill the card list, the time text and the
 * amount hint. The amount field accepts at most two decimal places. Confirm sends the selected
 * card and the typed amount to the presenter only when the last permission answer allowed it, and
 * onDestroy drops the pending request and cancels the presenter.
 */
package com.tellalor.app.ui.payment.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.payment.adapter.BankCardAdapter;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BankListEntity;
import com.tellalor.app.ui.payment.contract.WithdrawContract;
import com.tellalor.app.ui.payment.impl.WithdrawPresenter;
import com.tellalor.app.ui.payment.widget.FocusEditText;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.TitleBar;
import com.tellalor.app.widget.ToggleEnableButton;

import java.util.List;

public class LxWithdrawStep1Activity extends BaseActivity implements WithdrawContract.WithdrawView {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.withdraw_time)
    TextView mWithdrawTime;
    @BindView(R.id.edt_withdraw_money)
    FocusEditText mEdtWithdrawMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView mTvWithdrawAll;
    @BindView(R.id.withdraw_card)
    ListView mCardList;
    @BindView(R.id.tv_add_card)
    TextView mTvAddCard;
    @BindView(R.id.btn_confirm)
    ToggleEnableButton mBtnConfirm;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.layout_card)
    LinearLayout mLayoutCard;
    /**
     * Stays false until showAllowInfo runs, so a confirm tapped before the permission answer
     * arrives only takes the message branch, and msg is still null then.
     */
    private boolean canWithdraw = false;
    /**
     * Raw balance string from the presenter; it stays null until showAvailableMoney runs and is
     * read again by the withdraw-all click.
     */
    private String availableMoney;
    private WithdrawPresenter withdrawPresenter;
    private List<BankListEntity.DataBeanX.DataBean.CardListBean> cards;
    private BankCardAdapter cardAdapter;
    private String withdrawTimeText;
    private String msg;
    private String goodsType;
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lx_withdraw;
    }

    @Override
    public void initView() {
        handler = new Handler();
        // The activity must be started with an extras Bundle; only the key may be absent, in which
        // case the platform defaults to "LX".
        goodsType = getIntent().getExtras().getString("goodsType", "LX");
        // Values other than ZJWL and LX leave the title as it is.
        if ("ZJWL".equals(goodsType)) {
            mTitlebar.setTitle("远航平台提现");
        } else if ("LX".equals(goodsType)) {
            mTitlebar.setTitle("星河平台提现");
        }
        mBtnConfirm.checkRegex(mEdtWithdrawMoney, "^\\w+");
        setupAmountInput();

        withdrawPresenter = new WithdrawPresenter(this);
        cardAdapter = new BankCardAdapter();
        mCardList.setAdapter(cardAdapter);
    }

    private void setupAmountInput() {
        mEdtWithdrawMoney.setLine(mLine);
        // Brings up a numeric keyboard that also offers the decimal point.
        mEdtWithdrawMoney.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        // In an InputFilter, returning null keeps the typed text as is and returning "" drops it.
        mEdtWithdrawMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // A leading "." typed into an empty field is turned into "0.".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // mlength counts the dot plus the digits after it. At 3, for example "12.34",
                    // every further insertion is dropped, including digits typed before the dot.
                    // Deletions still work because their replacement is already empty.
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});
        // The screen opens with the cursor in the amount field.
        mEdtWithdrawMoney.requestFocus();
    }

    /**
     * Fixes the ListView height to the summed heights of at most its first three rows. With five
     * cards, for example, the height covers three rows and the rest scroll inside the list.
     */
    private void updateCardListHeight() {
        if (cardAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < cardAdapter.getCount() && i != 3; i++) {
                View listItem = cardAdapter.getView(i, null, mCardList);
                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = mCardList.getLayoutParams();
            params.height = totalHeight;
            ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
            mCardList.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three requests run on every resume, so returning from the bind-card screen refreshes
        // the cards and the balance.
        withdrawPresenter.requestAllow(goodsType);
        withdrawPresenter.requestCardList(goodsType);
        withdrawPresenter.requestAvailableMoney(goodsType);
        // A second card-list request fires 1000 ms later, and every resume posts another one.
        handler.postDelayed(loadCardsTask, 1000);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {

    }

    @Override
    public void showAllowInfo(AllowBean.DataBeanX.DataBean dataBean) {
        dismissLoading();
        // Only the permission flag and msg feed the confirm click; the copy text is also kept for
        // the bind-card screen.
        canWithdraw = dataBean.getResult();
        msg = dataBean.getMsg();
        withdrawTimeText = dataBean.getCopy();
        mWithdrawTime.setText(withdrawTimeText);
        if (canWithdraw) {
        }
    }

    @Override
    public void showCardList(BankListEntity.DataBeanX.DataBean dataBean) {
        dismissLoading();
        cards = dataBean.getCardList();
        // An empty list hides both the card area and the confirm button, so no withdrawal can be
        // started without a card.
        if (cards.size() == 0) {
            mLayoutCard.setVisibility(View.GONE);
            mBtnConfirm.setVisibility(View.GONE);
        } else {
            mLayoutCard.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.VISIBLE);
        }
        // The adapter gets the new list before the height is recomputed from its rows.
        cardAdapter.setDatas(dataBean.getCardList());
        updateCardListHeight();
    }

    @Override
    public void showAvailableMoney(String money) {
        availableMoney = money;
        dismissLoading();
        // The hint shows the balance formatted by NumberUtils.getFloatStr2, sized at 14 dp by the
        // span whatever the field's text size is.
        String text = "可提金额: " + NumberUtils.getFloatStr2(money);
        SpannableString ss = new SpannableString(text);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEdtWithdrawMoney.setHint(new SpannedString(ss));
    }

    @Override
    public void hideCardArea() {
        mLayoutCard.setVisibility(View.GONE);
        mBtnConfirm.setVisibility(View.GONE);
        dismissLoading();
    }

    /**
     * Lets the presenter ask for a fresh card list, for example after it has changed the cards.
     */
    @Override
    public void reloadCards() {
        withdrawPresenter.requestCardList(goodsType);
    }


    @Override
    public void onRequestFinished() {
        dismissLoading();
    }

    @OnClick(R.id.tv_withdraw_all)
    public void onMTvWithdrawAllClicked() {
        //全部提现
        mEdtWithdrawMoney.setText(NumberUtils.getFloatStr2(availableMoney));
        // Moves the cursor to the end of the text setText just put in.
        mEdtWithdrawMoney.setSelection(mEdtWithdrawMoney.getText().length());
    }

    @OnClick(R.id.tv_add_card)
    public void onMTvAddCardClicked() {
        //添加银行卡
        Bundle bundle = new Bundle();
        // The bind-card screen gets the withdrawal time text and the platform so it can show the
        // same context.
        bundle.putString("Time", withdrawTimeText);
        bundle.putString("goodsType", goodsType);
        startActivity(LxBindCardActivity.class, bundle);
    }

    @OnClick(R.id.btn_confirm)
    public void onMBtnConfirmClicked() {
        //提现
        if (canWithdraw) {
            // Nothing happens when the adapter holds no cards. Otherwise the adapter's selected
            // card and the trimmed field text go to the presenter.
            if (cardAdapter.getCards().size() != 0) {
                BankListEntity.DataBeanX.DataBean.CardListBean card = cardAdapter.getSelectedCard();
                String withdrawMoney = mEdtWithdrawMoney.getText().toString().trim();
                withdrawPresenter.withdraw(card, withdrawMoney, goodsType);
            }
        } else {
            // When withdrawal is not allowed and no server message exists, the tap does nothing.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            }
        }
    }

    /**
     * Posted from onResume and removed in onDestroy.
     */
    private Runnable loadCardsTask = new Runnable() {
        @Override
        public void run() {
            withdrawPresenter.requestCardList(goodsType);
        }
    };

    private void resetCardListLayout() {
        // Replaces the fixed height set by updateCardListHeight with MATCH_PARENT by WRAP_CONTENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mCardList.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        resetCardListLayout();
        super.onDestroy();
        // Removing the callback stops a card request posted less than a second ago from running
        // after the screen is gone.
        handler.removeCallbacks(loadCardsTask);
        withdrawPresenter.cancel();
    }
}

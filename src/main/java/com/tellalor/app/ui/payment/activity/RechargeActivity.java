/*
 * Recharge amount picker for one of three platforms, chosen by the "bourse" extra (HG, LX or
 * ZJWL). initView shows a loading dialog and asks ProductPresenter for that platform's recharge
 * permission and amount list. showAllowInfo records whether recharging is allowed, and showAmounts
 * builds one radio button per amount inside the FlowLayout. onCheckedChanged then keeps rechargeId
 * and selectedMoney in step with the checked button. Confirm passes the money and rechargeId to
 * the platform's recharge-type screen, or shows a toast when recharging is not allowed.
 */
package com.tellalor.app.ui.payment.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.contract.RechargeContract;
import com.tellalor.app.ui.payment.impl.ProductPresenter;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.FlowLayout;
import com.tellalor.app.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, RechargeContract.RechargeView {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.recharge_time)
    TextView mRechargeTime;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.confirm)
    TextView mConfirm;
    /**
     * Read from the extras but forwarded only for the HG platform.
     */
    private boolean isOrder;
    private String bourseType;

    /**
     * Parallel lists: index i holds the displayed amount and the id of the button whose view id is
     * i.
     */
    private List<String> rechargeMoneys = new ArrayList<>();
    private List<String> rechargeIds = new ArrayList<>();
    private boolean canRecharge = false;
    private boolean hasAmounts = false;
    /**
     * Empty until showAmounts runs, so a confirm before that sends an empty id.
     */
    String rechargeId = "";
    private String msg;
    /**
     * Default sent when no amount list has arrived; it is overwritten by the first loaded amount.
     */
    private String selectedMoney = "100";
    /**
     * Built at field initialisation with the activity as its view, so it exists before initView
     * calls it.
     */
    private ProductPresenter presenter = new ProductPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        showLoadingDialog();
        // Without extras, bourseType stays null and none of the branches below run, so nothing is
        // requested.
        if (getIntent().getExtras() != null) {
            bourseType = getIntent().getExtras().getString("bourse");
            isOrder = getIntent().getExtras().getBoolean("isOrder", false);
        }
        // Each branch sets the title and issues the two requests for its platform; the answers
        // come back through showAllowInfo and showAmounts.
        if ("HG".equals(bourseType)) {
            mTitleBar.setTitle("云山平台充值");
            presenter.checkHgAllowance();
            presenter.loadHgProducts();
        } else if ("LX".equals(bourseType)) {
            mTitleBar.setTitle("星河平台充值");
            presenter.checkLxAllowance();
            presenter.loadLxProducts();
        } else if ("ZJWL".equals(bourseType)) {
            mTitleBar.setTitle("远航平台充值");
            presenter.checkZjwlAllowance();
            presenter.loadZjwlProducts();
        }
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putString("money", selectedMoney);
        bundle.putString("rechargeId", rechargeId);

        if("HG".equals(bourseType)){
            bundle.putBoolean("isOrder",isOrder);
        }
        // The money and id are put in the bundle before the check, but they are used only in the
        // allowed branch.
        if (!canRecharge) {
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort("暂时不允许充值");
            } else {
                ToastUtils.showShort(msg);
            }
        } else {
            // An unrecognised bourseType opens nothing even when recharging is allowed.
            if ("LX".equals(bourseType)) {
                startActivity(LxRechargeTypeActivity.class, bundle);
            } else if ("HG".equals(bourseType)) {
                startActivity(HgRechargeTypeActivity.class, bundle);
            } else if ("ZJWL".equals(bourseType)) {
                startActivity(ZjRechargeTypeActivity.class, bundle);
            }
        }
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
        canRecharge = dataBean.getResult();
        msg = dataBean.getMsg();
        mRechargeTime.setText(dataBean.getCopy());
        // The confirm view's selected state mirrors the permission flag; onViewClicked decides
        // from canRecharge, not from this state.
        if (canRecharge) {
            mConfirm.setSelected(true);
        } else {
            mConfirm.setSelected(false);
        }
        // The loading dialog closes when the permission answer arrives, not when the amounts do.
        dismissLoading();
    }

    @Override
    public void showAmounts(List<Map<String, String>> data) {
        if (data != null) {
            // A null or empty list builds no buttons, so selectedMoney keeps "100" and rechargeId
            // stays empty.
            hasAmounts = data.size() == 0 ? false : true;
            if (hasAmounts) {
                for (int i = 0; i < data.size(); i++) {
                    final RadioButton rb = (RadioButton) LayoutInflater.from(RechargeActivity.this).inflate(R.layout.layout_radiobutton, mFlowLayout, false);
                    int parentWidth = mFlowLayout.getMeasuredWidth();
                    ViewGroup.LayoutParams lp = rb.getLayoutParams();
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    // Two buttons fit per row. For example, a 1080 px wide parent with 20 px left
                    // and right margins gives (1080 − 80) / 2 = 500 px per button.
                    lp.width = (parentWidth - (mlp.leftMargin + mlp.rightMargin) * 2) / 2;
                    rb.setLayoutParams(lp);
                    String rechargeMoney = NumberUtils.getIntegerStr(data.get(i).get("rechargeMoney"));
                    SpannableString ps = new SpannableString(rechargeMoney + "元");
                    // The digits are drawn at 21 dp and the single "元" character after them at 12
                    // dp; the span ranges are [0, len) and [len, len + 1).
                    AbsoluteSizeSpan massSpan = new AbsoluteSizeSpan(21, true);
                    AbsoluteSizeSpan yuanSpan = new AbsoluteSizeSpan(12, true);
                    ps.setSpan(massSpan, 0, rechargeMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ps.setSpan(yuanSpan, rechargeMoney.length(), rechargeMoney.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rb.setText(new SpannableString(ps));
                    rechargeMoneys.add(rechargeMoney + "");
                    rechargeIds.add(data.get(i).get("rechargeId"));
                    rb.setId(i);
                    // The first button is checked before the listener is attached below, so this
                    // does not reach onCheckedChanged; the defaults are set directly afterwards
                    // instead.
                    if (i == 0) {
                        rb.setChecked(true);
                    }
                    mFlowLayout.addView(rb);
                }
                // Attached only once all buttons exist, so every checkedId it later receives is a
                // valid index into both lists.
                mFlowLayout.setOnCheckedChangeListener(this);
                rechargeId = data.get(0).get("rechargeId");
                if (rechargeMoneys != null && rechargeMoneys.size() > 0) {
                    selectedMoney = rechargeMoneys.get(0);
                }
            }
        }
    }

    @Override
    public void onRequestFinished() {
        dismissLoading();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // 按钮 id 即为金额列表中的下标
        rechargeId = rechargeIds.get(checkedId);
        selectedMoney = rechargeMoneys.get(checkedId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's outstanding requests so their callbacks stop after the screen is
        // destroyed.
        presenter.cancel();
    }
}

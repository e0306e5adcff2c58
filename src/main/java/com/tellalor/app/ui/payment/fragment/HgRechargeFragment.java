/*
 * Lets the user pick an HG recharge amount and, on confirm, opens HgRechargeTypeActivity with it.
 * initView wires the views and starts two independent requests. The allowance answer sets
 * canRecharge, msg and the notice text. The product list fills the FlowLayout with one radio
 * button per amount. The check listener maps the checked button id back into the parallel
 * rechargeMoneys and rechargeIds lists, so selectedMoney and rechargeId always come from the same
 * index; confirm reads that shared state and starts the next screen only from the bind-info
 * answer.
 */
package com.tellalor.app.ui.payment.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.ui.payment.activity.HgRechargeTypeActivity;
import com.tellalor.app.ui.payment.bean.AllowBean;
import com.tellalor.app.ui.payment.bean.BindInfo;
import com.tellalor.app.ui.payment.bean.HgProduct;
import com.tellalor.app.ui.payment.contract.RechargeContract;
import com.tellalor.app.ui.payment.presenter.RechargeApiImpl;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.widget.FlowLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * HG recharge amount picker as a fragment: allowance notice, the HG amounts, and on confirm the
 * signature check before HgRechargeTypeActivity opens with the chosen amount.
 */
public class HgRechargeFragment extends BaseFragment {

    TextView mRechargeTime;
    FlowLayout mFlowLayout;
    TextView mConfirm;

    private RechargeContract.RechargeApi api = new RechargeApiImpl();
    /**
     * Parallel lists filled together in loadProducts: index i holds the display amount and the
     * recharge id of product i, and i is also that product's RadioButton id.
     */
    private List<String> rechargeMoneys = new ArrayList<>();
    private List<String> rechargeIds = new ArrayList<>();
    /**
     * Stays false until the allowance answer says otherwise, so confirm refuses while that request
     * is pending or has failed.
     */
    private boolean canRecharge = false;
    /**
     * Refusal text for confirm, taken from the allowance result or from the server message passed
     * to showExtraOp.
     */
    private String msg;
    /**
     * Empty until a product is checked; confirm does nothing while it is empty.
     */
    private String selectedMoney;
    private String rechargeId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hg_recharge;
    }

    @Override
    protected void initView() {
        mRechargeTime = (TextView) rootView.findViewById(R.id.recharge_time);
        mFlowLayout = (FlowLayout) rootView.findViewById(R.id.flow_layout);
        mConfirm = (TextView) rootView.findViewById(R.id.confirm);
        // The range check ignores ids outside the lists, such as a negative id when no button is
        // checked, so a stale selection is kept rather than an index error thrown.
        mFlowLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 按钮 id 即为金额列表中的下标
                if (checkedId >= 0 && checkedId < rechargeMoneys.size()) {
                    selectedMoney = rechargeMoneys.get(checkedId);
                    rechargeId = rechargeIds.get(checkedId);
                }
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // The two requests run independently, so confirm can be tapped before either answers; the
        // false canRecharge and the empty selectedMoney cover that case.
        loadAllowance();
        loadProducts();
    }

    private void loadAllowance() {
        api.fetchAllowance(this, new EntityCallback<AllowBean>(AllowBean.class) {
            @Override
            public void getData(AllowBean result) {
                // Both nested levels must be present; otherwise canRecharge stays false and the
                // notice text keeps its layout value.
                if (result.getData() != null && result.getData().getData() != null) {
                    canRecharge = result.getData().getData().getResult();
                    msg = result.getData().getData().getMsg();
                    mRechargeTime.setText(result.getData().getData().getCopy());
                    // The button is only styled through its selected state, not disabled, so
                    // confirm checks canRecharge again on every tap.
                    mConfirm.setSelected(canRecharge);
                }
            }

            @Override
            public void showExtraOp(String message) {
                // A server message here only replaces the refusal text; canRecharge keeps its
                // value.
                msg = message;
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    private void loadProducts() {
        api.fetchProducts(this, new EntityCallback<HgProduct>(HgProduct.class) {
            @Override
            public void getData(HgProduct result) {
                if (result.getData() == null || result.getData().getData() == null
                        || result.getData().getData().getData() == null) {
                    return;
                }
                List<HgProduct.DataBeanXX.DataBeanX.DataBean> products = result.getData().getData().getData();
                // Rebuilding from scratch keeps the buttons and both lists in step if the products
                // are delivered again.
                mFlowLayout.removeAllViews();
                rechargeMoneys.clear();
                rechargeIds.clear();
                for (int i = 0; i < products.size(); i++) {
                    RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.layout_radiobutton, mFlowLayout, false);
                    // The amount is stored in the same formatted form that the button shows, so
                    // selectedMoney carries that string rather than the raw value.
                    String money = NumberUtils.getIntegerStr(products.get(i).getRechargeMoney());
                    rb.setText(money + "元");
                    rb.setId(i);
                    rechargeMoneys.add(money);
                    rechargeIds.add(products.get(i).getRechargeId());
                    mFlowLayout.addView(rb);
                }
                if (products.size() > 0) {
                    // Preselects the first amount so that a user who confirms straight away gets
                    // it.
                    mFlowLayout.check(0);
                }
            }

            @Override
            public void showExtraOp(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    private void confirm() {
        // The refusal toast falls back to a fixed default when neither the allowance nor a server
        // message supplied a text.
        if (!canRecharge) {
            ToastUtils.showShort(TextUtils.isEmpty(msg) ? "暂时不允许充值" : msg);
            return;
        }
        if (TextUtils.isEmpty(selectedMoney)) {
            return;
        }
        // The HG account must have passed the signature check before it can be recharged.
        api.fetchBindInfo(this, AndroidUtil.getToken(getContext()), new EntityCallback<BindInfo>(BindInfo.class) {
            @Override
            public void getData(BindInfo result) {
                // selectedMoney and rechargeId are read when this answer arrives, not when confirm
                // was tapped, so a selection changed in between is the one passed on.
                Bundle bundle = new Bundle();
                bundle.putString("money", selectedMoney);
                bundle.putString("rechargeId", rechargeId);
                startActivity(HgRechargeTypeActivity.class, bundle);
            }

            @Override
            public void showExtraOp(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void netConnectError() {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any OkHttpUtils request tagged with this fragment once its views are destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}

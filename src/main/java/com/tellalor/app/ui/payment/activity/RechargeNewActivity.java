/*
 * Recharge screen that pays through the Alipay SDK. RechargeNewPresenter loads the selectable
 * amounts into the grid adapter. Confirm asks the presenter to create an order from payType, the
 * stored customer id and the selected amount. onOrderCreated passes the returned order string to
 * startAlipay, which runs the blocking SDK call on a new thread and posts the result map to
 * payHandler. The handler shows a toast on the main thread and closes the screen only on success.
 */
package com.tellalor.app.ui.payment.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.payment.adapter.AmountGridAdapter;
import com.tellalor.app.ui.payment.alipay.PayResult;
import com.tellalor.app.ui.payment.bean.OrderCreateBean;
import com.tellalor.app.ui.payment.bean.RechargeAmountBean;
import com.tellalor.app.ui.payment.contract.RechargeNewContract;
import com.tellalor.app.ui.payment.impl.RechargeNewPresenter;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.user.UserUtil;

import java.util.List;
import java.util.Map;

public class RechargeNewActivity extends BaseActivity implements RechargeNewContract.RechargeNewView {

    /**
     * Created at field initialisation with this activity as its view.
     */
    private RechargeNewPresenter presenter = new RechargeNewPresenter(this);
    @BindView(R.id.gridview)
    GridView gridview;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    AmountGridAdapter amountAdapter;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.withdraw_time)
    TextView withdraw_time;

    /**
     * Keeps the same list that the adapter receives; the selection itself is read from the
     * adapter.
     */
    List<String> amounts;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_new;
    }

    /**
     * Sent unchanged as the first argument of every createOrder call.
     */
    String payType = "1";

    @Override
    public void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        presenter.loadAmounts();
        amountAdapter = new AmountGridAdapter(this);
        gridview.setAdapter(amountAdapter);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's current selection is passed to createOrder as it is.
                String amount = amountAdapter.getSelectedValue();
                presenter.createOrder(payType, UserUtil.getCustomerId(RechargeNewActivity.this), amount);
            }
        });
        // The tip text comes from preferences under "rechargeTips", with the built-in Chinese text
        // as a fallback.
        withdraw_time.setText(SPUtil.getString(this, "rechargeTips", "充值提示：充值时间周一00：00点到周日24：00"));
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void netError() {

    }

    @Override
    public void showAmounts(RechargeAmountBean rechargeAmountBean) {
        amounts = rechargeAmountBean.getData();
        amountAdapter.setValues(rechargeAmountBean.getData());
    }

    @Override
    public void onOrderCreated(OrderCreateBean bean) {
        startAlipay(bean.getData().getOrderString());
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // msg.obj is the map that payV2 returned, wrapped so its status and info can
                    // be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResultInfo();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RechargeNewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only a successful payment closes the screen; on failure the user stays
                        // and can try again.
                        finish();
                    } else {
                        Toast.makeText(RechargeNewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    break;

                default:
                    break;
            }
        }
    };

    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_PAY_CHECK = 2;

    /**
     * The order string must come from the order-creation response; it is handed to the SDK
     * unchanged.
     */
    public void startAlipay(final String orderString) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeNewActivity.this);
                // payV2 blocks until the payment flow ends, which is why this runs on its own
                // thread rather than the main one.
                Map<String,String> result = alipay.payV2(orderString, true);

                // The result travels to the main thread as a MSG_PAY_RESULT message, the only case
                // payHandler acts on.
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付，结果通过 payHandler 回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}

/*
 * Shows a full-screen bottom popup for placing an order. The user picks one of up to three price
 * rows, sets a count with plus and minus buttons or by typing, and sets two more values (zhiying
 * and zhisun) in steps of 10, while a total line is recomputed from the chosen product.
 * setProductListBean must run before the popup is used, because it wires the row clicks and calls
 * resetStatus, and resetInputStatus reads the product list at selectPosition. Choices go out
 * through OnOrderListener: selectPositon on a row change and onOrderClick on confirm. The host
 * window is dimmed on show and restored on every dismiss path through backgroundAlpha.
 */
package com.tellalor.app.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.utils.NumberUtils;

public class DinggouPopWindow extends PopupWindow {

    TextView tv_price1,tv_price2,tv_price3;
    RelativeLayout rel_price1,rel_price2,rel_price3;
    TextView numjian_zhiying, numjia_zhiying;
    TextView numjian_zhisun, numjia_zhisun;
    TextView numjian, numjia;
    TextView shoushu_zhiying, shoushu_zhisun;
    Button bt_confirm;
    EditText et_shoushu;
    ImageView iv_selectp1,iv_selectp2,iv_selectp3;
    TextView tv_balance,total_cost;

    /**
     * Working values behind the plus and minus buttons; num_count is parsed again from the count
     * field on each press, while num_zhiying and num_zhisun live only in these fields.
     */
    int num_zhiying = 0;
    int num_count = 0;
    int num_zhisun = 0;
    /**
     * Index into productListBean's data list for the highlighted row, expected to be 0, 1 or 2;
     * both resetStatus and resetInputStatus read it.
     */
    int selectPosition = 0;
    String str_balance="0";

    ProductListBean productListBean;

    OnOrderListener onOrderListener;


    public DinggouPopWindow(Activity activity) {
        View view = View.inflate(activity, R.layout.layout_dinggou, null);
        numjian_zhiying = (TextView) view.findViewById(R.id.numjian_zhiying);
        tv_price1=(TextView) view.findViewById(R.id.tv_price1);
        tv_balance=(TextView) view.findViewById(R.id.tv_balance);
        iv_selectp1 = (ImageView) view.findViewById(R.id.iv_selectp1);
        iv_selectp2 = (ImageView) view.findViewById(R.id.iv_selectp2);
        iv_selectp3 = (ImageView) view.findViewById(R.id.iv_selectp3);
        rel_price1 = (RelativeLayout) view.findViewById(R.id.rel_price1);
        rel_price2 = (RelativeLayout) view.findViewById(R.id.rel_price2);
        rel_price3 = (RelativeLayout) view.findViewById(R.id.rel_price3);
        total_cost=(TextView) view.findViewById(R.id.total_cost);
        tv_price2=(TextView) view.findViewById(R.id.tv_price2);
        tv_price3=(TextView) view.findViewById(R.id.tv_price3);
        numjia_zhiying = (TextView) view.findViewById(R.id.numjia_zhiying);
        shoushu_zhiying = (TextView) view.findViewById(R.id.shoushu_zhiying);
        numjian = (TextView) view.findViewById(R.id.numjian);
        bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        numjia = (TextView) view.findViewById(R.id.numjia);
        et_shoushu = (EditText) view.findViewById(R.id.shoushu);
        numjian_zhisun = (TextView) view.findViewById(R.id.numjian_zhisun);
        numjia_zhisun = (TextView) view.findViewById(R.id.numjia_zhisun);
        shoushu_zhisun = (TextView) view.findViewById(R.id.shoushu_zhisun);

        numjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is parsed again on each press so manual edits are kept. The
                // result is capped at 99: "99" becomes 100 and is clamped back to 99. The total is
                // then recomputed.
                num_count=NumberUtils.getInteger(et_shoushu.getText().toString());
                num_count++;
                if(num_count>99){
                    num_count=99;
                }
                et_shoushu.setText(num_count+"");
                resetInputStatus();
            }
        });
        numjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the plus button but floored at 0, so pressing minus on "0" leaves "0".
                num_count=NumberUtils.getInteger(et_shoushu.getText().toString());
                num_count--;
                if(num_count<0){
                    num_count=0;
                }
                et_shoushu.setText(num_count+"");
                resetInputStatus();
            }
        });

        numjia_zhiying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps by 10 within 0 to 200; from 200 a press gives 210, which is clamped to
                // 200. Only the label changes, since the total does not use this value.
                num_zhiying += 10;
                if (num_zhiying > 200) {
                    num_zhiying = 200;
                }
                shoushu_zhiying.setText(num_zhiying + "");
            }
        });
        numjian_zhiying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num_zhiying -= 10;
                if (num_zhiying < 0) {
                    num_zhiying = 0;
                }
                shoushu_zhiying.setText(num_zhiying + "");
            }
        });
        numjia_zhisun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num_zhisun += 10;
                if (num_zhisun > 200) {
                    num_zhisun = 200;
                }
                shoushu_zhisun.setText(num_zhisun + "");
            }
        });
        numjian_zhisun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 10-step rule for zhisun, floored at 0.
                num_zhisun -= 10;
                if (num_zhisun < 0) {
                    num_zhisun = 0;
                }
                shoushu_zhisun.setText(num_zhisun + "");
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets all three values as the displayed text, not as numbers;
                // nothing happens if no listener is set.
                if(onOrderListener!=null){
                    onOrderListener.onOrderClick(et_shoushu.getText().toString(),shoushu_zhiying.getText().toString(),shoushu_zhisun.getText().toString());
                }
            }
        });

        this.setContentView(view);
        this.activity=activity;
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable lets the content view receive the key events that the back-key listener below
        // handles.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Tapping the v_back area closes the popup; alpha is restored here and again by the
        // dismiss listener.
        view.findViewById(R.id.v_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(activity, 1.0F);
                dismiss();
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    backgroundAlpha(activity, 1.0F);
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // Restoring alpha on every dismissal also covers dismissals that PopupWindow starts
        // itself, such as outside touches.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1.0F);
            }
        });
    }
    /**
     * Only stores and shows the text; nothing in this class parses or compares the balance.
     */
    public void setStr_balance(String balance){
        str_balance=balance;
        tv_balance.setText(str_balance);
    }
    /**
     * Stores the index only; the highlight and the total change at the next resetStatus call.
     */
    public void setSelectPosition(int position){
        this.selectPosition=position;
    }

    /**
     * Each price label is filled only if the list has that many entries, so with two entries the
     * third label keeps its layout text. Row listeners are set again on each call, replacing
     * earlier ones, and the final resetStatus redraws for the current selectPosition.
     */
    public void setProductListBean(ProductListBean productListBean) {
        this.productListBean = productListBean;
        if(productListBean!=null&&productListBean.getData()!=null&&productListBean.getData().size()>0){
            tv_price1.setText(productListBean.getData().get(0).getDeposit()+"元/单");
        }
        if(productListBean!=null&&productListBean.getData()!=null&&productListBean.getData().size()>1){
            tv_price2.setText(productListBean.getData().get(1).getDeposit()+"元/单");
        }
        if(productListBean!=null&&productListBean.getData()!=null&&productListBean.getData().size()>2){
            tv_price3.setText(productListBean.getData().get(2).getDeposit()+"元/单");
        }
        rel_price1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the row that is already selected does nothing, so the inputs are not
                // reset and the listener is not called again.
                if(selectPosition!=0){
                    selectPosition=0;
                    resetStatus();
                    onOrderListener.selectPositon(0);
                }
            }
        });
        rel_price2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectPosition!=1){
                    selectPosition=1;
                    resetStatus();
                    onOrderListener.selectPositon(1);
                }
            }
        });
        rel_price3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third row also checks that a third entry exists, so it cannot select an
                // index the list does not have.
                if(selectPosition!=2&&productListBean.getData().size()>2){
                    selectPosition=2;
                    resetStatus();
                    onOrderListener.selectPositon(2);
                }
            }
        });
        resetStatus();
    }

    Activity activity;
    /**
     * Dims the host window to half alpha and anchors the popup at the bottom of the window that
     * holds the given view.
     */
    public void showDialog(View view) {
        backgroundAlpha(activity, 0.5F);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }
    public void dismissDialog() {
        // Resetting before dismissing means the next show starts with count 1 and both step labels
        // at 0.
        resetStatus();
        this.dismiss();
    }

    public void resetStatus() {
        // Resets the inputs to count 1 and both step labels to 0. It then highlights only the row
        // at selectPosition with #f2f6ff and shows its select image, while the other rows go white
        // with their images gone. Any other index leaves the rows unchanged. It ends by
        // recomputing the total.
        et_shoushu.setText("1");
        shoushu_zhiying.setText("0");
        shoushu_zhisun.setText("0");
        if(selectPosition==0){
            rel_price1.setBackgroundColor(Color.parseColor("#f2f6ff"));
            rel_price2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            rel_price3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            iv_selectp1.setVisibility(View.VISIBLE);
            iv_selectp2.setVisibility(View.GONE);
            iv_selectp3.setVisibility(View.GONE);
        }else if(selectPosition==1){
            rel_price1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            rel_price2.setBackgroundColor(Color.parseColor("#f2f6ff"));
            rel_price3.setBackgroundColor(Color.parseColor("#FFFFFF"));
            iv_selectp1.setVisibility(View.GONE);
            iv_selectp2.setVisibility(View.VISIBLE);
            iv_selectp3.setVisibility(View.GONE);
        }else if(selectPosition==2){
            rel_price1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            rel_price2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            rel_price3.setBackgroundColor(Color.parseColor("#f2f6ff"));
            iv_selectp1.setVisibility(View.GONE);
            iv_selectp2.setVisibility(View.GONE);
            iv_selectp3.setVisibility(View.VISIBLE);
        }
        resetInputStatus();
    }
    public void resetInputStatus(){
        // The total is deposit times count plus a fee, where the fee is cost times count. For cost
        // 2, deposit 100 and count 3, the fee is 6 and the string "306" goes to getFloatStr2, with
        // the fee formatted separately from "6".
        int cost= productListBean.getData().get(selectPosition).getCost();
        int deposit= productListBean.getData().get(selectPosition).getDeposit();
        int count=NumberUtils.getInteger(et_shoushu.getText().toString());
        int shouxu=cost*count;
        String all_cost= NumberUtils.getFloatStr2( (deposit*count+shouxu)+"" );
        total_cost.setText("总价："+all_cost+"(含手续费"+NumberUtils.getFloatStr2((cost*count)+"")+"元)");
    }

    /**
     * Changes the alpha of the whole host activity window and sets FLAG_DIM_BEHIND; callers pass
     * 0.5 to dim and 1.0 to restore.
     */
    public void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    public void setOnOrderListener(OnOrderListener onOrderListener) {
        this.onOrderListener = onOrderListener;
    }

    /**
     * Implemented by the host screen: onOrderClick gets the count and the two step values as text,
     * and selectPositon gets the new row index, 0 to 2.
     */
    public interface OnOrderListener {
        public void onOrderClick(String count, String zhiying, String zhisun);
        public void selectPositon(int position);
    }

}

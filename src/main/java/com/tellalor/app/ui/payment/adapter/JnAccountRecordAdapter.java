/*
 * Lists account records in the same item_account layout, with the balance column hidden.
 * addRecords appends records and clear empties the list, and each is followed by
 * notifyDataSetChanged. getView reuses the row's holder from the view tag. bind fills in the time,
 * type label and amount, then adjusts the amount's sign from type and state and picks the state
 * text, color and icon from state. All of these fields arrive as strings and are compared with
 * equals against fixed codes.
 */
package com.tellalor.app.ui.payment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.payment.bean.JnAccountRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class JnAccountRecordAdapter extends BaseAdapter {
    private Context context;
    private List<JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean> records = new ArrayList<>();

    public JnAccountRecordAdapter(Context context){
        this.context = context;
    }

    public interface OnValueCallback{

        void onResult(Integer value);
    }

    public void addRecords(List<JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean> accounts){
            // Appends without removing duplicates; a null list throws at addAll.
            this.records.addAll(accounts);
            notifyDataSetChanged();
    }

    public void clear(){
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    /**
     * There is no bounds check, so the index must be below getCount.
     */
    public JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean getRecordAt(int index){
        return records.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getRecordAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JnAccountRecordViewHolder accountRecordViewHolder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, null);
            accountRecordViewHolder = new JnAccountRecordViewHolder(convertView);
            convertView.setTag(accountRecordViewHolder);
        }else{
            accountRecordViewHolder = (JnAccountRecordViewHolder) convertView.getTag();
        }
        accountRecordViewHolder.bind(getRecordAt(position));
        return convertView;
    }

    class JnAccountRecordViewHolder{

        TextView timeText;
        TextView moneyText;
        TextView typeText;
        TextView orderTypeText;
        ImageView stateIcon;
        TextView balanceText;

        public JnAccountRecordViewHolder(View itemView) {
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            typeText = (TextView) itemView.findViewById(R.id.tv_retype);
            orderTypeText = (TextView) itemView.findViewById(R.id.tv_ordertype);
            stateIcon = (ImageView) itemView.findViewById(R.id.iv_state);
            balanceText = (TextView) itemView.findViewById(R.id.tv_balance);
            // INVISIBLE keeps the balance column's space in the shared layout while showing
            // nothing.
            balanceText.setVisibility(View.INVISIBLE);
        }

        public void bind(JnAccountRecordEntity.DataBeanX.DataBean.PayMsgListBean bean){
            // The time, type and price are each set when non-empty. An empty value clears a
            // recycled row's old text.
            if(!TextUtils.isEmpty(bean.getTraderTime())){
                timeText.setText(bean.getTraderTime());
            } else {
                timeText.setText("");
            }
            // getTypeName handles null, so this line runs even when the type is null.
            String typeName = getTypeName(bean.getType());
            if(!TextUtils.isEmpty(typeName)){
                typeText.setText(typeName);
            } else {
                typeText.setText("");
            }
            if(!TextUtils.isEmpty(bean.getPrice())){
                moneyText.setText(bean.getPrice());
            } else {
                moneyText.setText("");
            }

            // Sign rule: type "1" adds a "+" prefix and "2" adds a "-" prefix. Any other non-empty
            // type keeps the plain price set above, and an empty type sets the plain price again.
            // Example: price "100.00" with type "2" shows "-100.00".
            if(!TextUtils.isEmpty(bean.getPrice())) {
                if (!TextUtils.isEmpty(bean.getType())) {
                    if (bean.getType().equals("1")) {
                        moneyText.setText("+" + bean.getPrice());
                    } else if(bean.getType().equals("2")) {
                        moneyText.setText("-" + bean.getPrice());
                    }
                } else {
                    moneyText.setText(bean.getPrice());
                }
            }

            // State "2" uses the trade_suc text with color_FF04BE02, "3" or "6" uses the trade_err
            // set, and any other non-empty state uses the waiting set. An empty state skips this
            // block, so the color, icon and order text are not set.
            if(!TextUtils.isEmpty(bean.getState())) {
                if (bean.getState().equals("2")) {
                    orderTypeText.setText(context.getResources().getString(R.string.trade_suc));
                    moneyText.setTextColor(context.getResources().getColor(R.color.color_FF04BE02));
                    stateIcon.setImageResource(R.mipmap.ic_suc_trade);
                } else if (bean.getState().equals("3") || bean.getState().equals("6")) {
                    orderTypeText.setText(context.getResources().getString(R.string.trade_err));
                    moneyText.setTextColor(context.getResources().getColor(R.color.color_323232));
                    stateIcon.setImageResource(R.mipmap.ic_err_trade);
                    // failed records show the amount with a plus sign, e.g. +100.00
                    if(!TextUtils.isEmpty(bean.getPrice())) {
                        moneyText.setText( "+" + bean.getPrice());
                    }
                } else {
                    orderTypeText.setText(context.getResources().getString(R.string.trade_waitfor));
                    moneyText.setTextColor(context.getResources().getColor(R.color.color_323232));
                    stateIcon.setImageResource(R.mipmap.ic_waitfor_trade);
                }
            }
        }
    }

    /**
     * A null type gives an empty name. bind calls this before it checks the type for emptiness.
     */
    private String getTypeName(String type){
        // Switching on a null String throws NullPointerException, so null is mapped to empty
        // first. "1" and "2" give the top-up and withdrawal labels; anything else gives an empty
        // string.
        String result = "";
        switch (type == null ? "" : type){
            case "1":
                result = "充值";
                break;
            case "2":
                result = "提现";
                break;
        }
        return result;
    }
}

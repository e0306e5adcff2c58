/*
 * Feeds a ListView with account records, one row per record built from the item_account layout.
 * addAccounts appends records and drops any whose payType is 402, while clear empties the list;
 * both call notifyDataSetChanged so the list redraws. getView reuses a recycled row's
 * AccountViewHolder through the view tag and gives it the record at that position. The holder's
 * bind sets the time, a signed amount, a type label and the balance, then picks a state text,
 * color and icon from orderType, reading strings and colors through the stored context.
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
import com.tellalor.app.ui.payment.bean.Account;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends BaseAdapter {

    /**
     * Used only by bind to read strings and colors; getView inflates rows from the parent's
     * context instead.
     */
    private Context context;
    private List<Account> accounts = new ArrayList<>();

    public AccountAdapter(Context context){
        this.context = context;
    }

    /**
     * A null list is ignored and triggers no refresh. Records are appended, so a caller that wants
     * to replace the content calls clear first.
     */
    public void addAccounts(List<Account> accounts){
        if(accounts != null){
            for(int i = 0; i < accounts.size(); i++) {
                // Records with payType 402 never enter the list, so getCount and every position
                // count only the kept records.
                if(accounts.get(i).payType != 402) {
                    this.accounts.add(accounts.get(i));
                }
            }
            notifyDataSetChanged();
        }
    }

    public void clear(){
        accounts.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return accounts != null ? accounts.size() : 0;
    }

    /**
     * There is no bounds check, so the index must be below getCount.
     */
    public Account getAccountAt(int index){
        return accounts.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getAccountAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder accountViewHolder = null;
        // A null convertView means there is no row to reuse, so one is inflated and its holder is
        // stored as the tag; later calls then skip the findViewById lookups.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, null);
            accountViewHolder = new AccountViewHolder(convertView);
            convertView.setTag(accountViewHolder);
        }else{
            accountViewHolder = (AccountViewHolder) convertView.getTag();
        }
        accountViewHolder.bind(getAccountAt(position));
        return convertView;
    }

    class AccountViewHolder{

        TextView timeText;
        TextView moneyText;
        TextView typeText;
        TextView orderTypeText;
        ImageView stateIcon;
        TextView balanceText;

        public AccountViewHolder(View itemView) {
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            moneyText = (TextView) itemView.findViewById(R.id.tv_money);
            typeText = (TextView) itemView.findViewById(R.id.tv_retype);
            orderTypeText = (TextView) itemView.findViewById(R.id.tv_ordertype);
            stateIcon = (ImageView) itemView.findViewById(R.id.iv_state);
            balanceText = (TextView) itemView.findViewById(R.id.tv_balance);
        }

        public void bind(Account account){
            if(!TextUtils.isEmpty(account.addTime)){
                timeText.setText(account.addTime);
            }
            // Only payTypes 301 and 701 get a leading plus sign. For example, money 50 shows "+50"
            // for payType 301 and "50" for payType 401.
            if(!account.payType.equals(301) && !account.payType.equals(701)) {
                moneyText.setText("" + account.money);
            } else {
                moneyText.setText("+"+ account.money);
            }
            // An unknown payType maps to an empty name, and that leaves typeText as it was.
            String payTypeName = getPayTypeName(account.payType);
            if(!TextUtils.isEmpty(payTypeName)){
                typeText.setText(payTypeName);
            }
            balanceText.setText("" + account.balance);
            // orderType 9 or 13 takes the trade_suc text, color_FF04BE02 and the success icon. 10
            // or 14 takes the trade_err set, and every other value takes the waiting set, both
            // with color_323232.
            if(account.orderType == 9 || account.orderType == 13){
                orderTypeText.setText(context.getResources().getString(R.string.trade_suc));
                moneyText.setTextColor(context.getResources().getColor(R.color.color_FF04BE02));
                stateIcon.setImageResource(R.mipmap.ic_suc_trade);
            } else if(account.orderType == 14 || account.orderType == 10){
                orderTypeText.setText(context.getResources().getString(R.string.trade_err));
                moneyText.setTextColor(context.getResources().getColor(R.color.color_323232));
                stateIcon.setImageResource(R.mipmap.ic_err_trade);
            } else {
                orderTypeText.setText(context.getResources().getString(R.string.trade_waitfor));
                moneyText.setTextColor(context.getResources().getColor(R.color.color_323232));
                stateIcon.setImageResource(R.mipmap.ic_waitfor_trade);
            }
        }
    }

    /**
     * Maps 301, 401 and 701 to the Chinese labels for top-up, withdrawal and system top-up; any
     * other value gives an empty string.
     */
    private String getPayTypeName(int payType) {
        String result = "";
        switch (payType) {
            case 301:
                result = "充值";
                break;
            case 401:
                result = "提现";
                break;
            case 701:
                result = "系统充值";
                break;
        }
        return result;
    }

}

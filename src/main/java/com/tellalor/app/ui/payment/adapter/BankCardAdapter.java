/*
 * Lists bank cards from the item_withdraw_card layout with one card checked at a time, tracked by
 * selectedPosition rather than by the checkboxes. getView loads the logo and sets the
 * "bank(尾号:last digits)" text. It then sets a click listener that moves the selection and redraws,
 * and finally sets each row's checkbox from selectedPosition so recycled rows match.
 * getSelectedCard returns the card at that position.
 */
package com.tellalor.app.ui.payment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.base.CommonAdapter;
import com.tellalor.app.ui.payment.bean.BankListEntity;
import com.tellalor.app.utils.DataConverter;
import com.tellalor.app.utils.ImageUtil;

import java.util.List;

public class BankCardAdapter extends CommonAdapter<BankListEntity.DataBeanX.DataBean.CardListBean> {

    /**
     * Starts at 0, so the first card counts as chosen before any click.
     */
    private int selectedPosition = 0;

    public List<BankListEntity.DataBeanX.DataBean.CardListBean> getCards() {
        return mData;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_card, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BankListEntity.DataBeanX.DataBean.CardListBean card = mData.get(position);
        ImageUtil.display(parent.getContext(), card.getBankAvatar(), holder.mBankLogo, R.mipmap.ic_bank_default);
        holder.mCardInfo.setText(card.getBank() + "(尾号:" + DataConverter.getLast4NumberOfCard(card.getCardNo()) + ")");
        final ViewHolder cardHolder = holder;
        holder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a row that is already checked does nothing. Otherwise the row is
                // checked at once, and the refresh unchecks the previous row.
                if (!cardHolder.mCheckBox.isChecked()) {
                    selectedPosition = position;
                    cardHolder.mCheckBox.setChecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        // Runs on every getView, so a recycled row's old checked state is always overwritten.
        if (position == selectedPosition) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        return convertView;
    }

    /**
     * Returns null only for -1. With the default of 0, the list must hold at least one card or get
     * throws.
     */
    public BankListEntity.DataBeanX.DataBean.CardListBean getSelectedCard() {
        if (selectedPosition == -1) {
            return null;
        } else {
            return mData.get(selectedPosition);
        }
    }

    static class ViewHolder {
        @BindView(R.id.card_info) TextView mCardInfo;
        @BindView(R.id.bank_logo) ImageView mBankLogo;
        @BindView(R.id.card_checkbox) CheckBox mCheckBox;
        @BindView(R.id.item_bank) LinearLayout mItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

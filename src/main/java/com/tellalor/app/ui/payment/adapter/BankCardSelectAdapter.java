/*
 * Shows bank cards from layout_card_item for single selection, keeping a Boolean per card in
 * selections and the chosen card's id in selectedId. setCards copies the cards and marks the first
 * one as selected. A row click rebuilds selections with only that row set to true and stores the
 * row's id. Each change calls notifyDataSetChanged, and bind shows check_blue for the selected row
 * and unselect for the others.
 */
package com.tellalor.app.ui.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.payment.bean.BankCardListBean;

import java.util.ArrayList;
import java.util.List;

public class BankCardSelectAdapter extends BaseAdapter {

    private Context context;
    private List<BankCardListBean.DataBean> cards = new ArrayList<>();
    private List<Boolean> selections = new ArrayList<>();
    /**
     * Stays empty until setCards gets a non-empty list or a row is clicked; a later empty list
     * keeps the previous id.
     */
    String selectedId = "";

    public BankCardSelectAdapter(Context context) {
        this.context = context;
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * selections is cleared along with cards so its size matches them. A null list throws at
     * addAll.
     */
    public void setCards(List<BankCardListBean.DataBean> cards) {
        this.cards.clear();
        this.selections.clear();
        this.cards.addAll(cards);
        // Example: two cards with ids "a" and "b" give [true,false] and set selectedId to "a".
        for (int i = 0; i < cards.size(); i++) {
            if (i == 0) {
                selections.add(true);
                this.selectedId = cards.get(i).getId();
            } else {
                selections.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards != null ? cards.size() : 0;
    }

    public BankCardListBean.DataBean getCardAt(int index) {
        return cards.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getCardAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CardItemHolder cardItemHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_item, null);
            cardItemHolder = new CardItemHolder(convertView);
            convertView.setTag(cardItemHolder);
        } else {
            cardItemHolder = (CardItemHolder) convertView.getTag();
        }
        cardItemHolder.bind(getCardAt(position), position);
        return convertView;
    }

    class CardItemHolder {
        TextView cardName;
        ImageView checkIcon;
        LinearLayout container;

        public CardItemHolder(View itemView) {
            cardName = (TextView) itemView.findViewById(R.id.tv_cardname);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
            container = (LinearLayout) itemView.findViewById(R.id.line_p);
        }

        public void bind(final BankCardListBean.DataBean bean, final int position) {
            String bankName = bean.getBankName();
            String cardNo = bean.getCardNo();
            String last4;
            // Example: "6222001234" gives "1234". A number of four or fewer characters is shown
            // whole. cardNo must not be null.
            if(cardNo.length() > 4){
                last4 = cardNo.substring(cardNo.length() - 4, cardNo.length());
            }else{
                last4 = cardNo;
            }
            // The row reads like "BankName(尾号:1234)", where 尾号 labels the trailing digits.
            cardName.setText(bankName + "(尾号:" + last4 + ")");
            if(selections.get(position)) {
                checkIcon.setImageResource(R.drawable.check_blue);
            } else {
                checkIcon.setImageResource(R.drawable.unselect);
            }
            // The listener is replaced on each bind because recycled rows change position. It
            // takes the id from the bean captured for this row.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selections.clear();
                    for(int i = 0; i < cards.size(); i++) {
                        if(i == position) {
                            selections.add(true);
                            selectedId = bean.getId();
                        } else {
                            selections.add(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

}

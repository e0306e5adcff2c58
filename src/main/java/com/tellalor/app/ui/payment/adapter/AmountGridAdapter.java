/*
 * Backs a grid of amount choices in which at most one cell is selected at a time. selections holds
 * one Boolean per value at the same index. setValues rebuilds both lists with the first entry
 * selected, and a cell click rebuilds selections with only that cell set to true. selectedValue
 * tracks the chosen string for getSelectedValue, and each change calls notifyDataSetChanged so
 * bind repaints every visible cell with the selected or normal background and text colors.
 */
package com.tellalor.app.ui.payment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalor.app.R;

import java.util.ArrayList;
import java.util.List;

public class AmountGridAdapter extends BaseAdapter {

    private Context context;
    private List<String> values = new ArrayList<>();
    private List<Boolean> selections = new ArrayList<>();
    /**
     * Null until the first setValues call with a non-empty list; a later empty list leaves it
     * unchanged.
     */
    String selectedValue;

    public AmountGridAdapter(Context context) {
        this.context = context;
    }

    public String getSelectedValue() {
        return selectedValue;
    }


    /**
     * The values are copied into this adapter's own list, so later changes to the caller's list do
     * not reach the grid. A null list throws at addAll.
     */
    public void setValues(List<String> values) {
        this.values.clear();
        this.values.addAll(values);
        // selections is cleared here, like values, so bind reads only the new flags by position.
        selections.clear();
        // Example: ["50","100","200"] gives [true,false,false] and sets selectedValue to "50". An
        // empty list adds no flags.
        for (int i = 0; i < values.size(); i++) {
            if (i == 0) {
                selections.add(true);
                selectedValue = this.values.get(i);
            } else {
                selections.add(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return values != null ? values.size() : 0;
    }

    public String getValueAt(int index) {
        return values.get(index);
    }

    @Override
    public Object getItem(int position) {
        return getValueAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AmountViewHolder amountViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_griditem, null);
            amountViewHolder = new AmountViewHolder(convertView);
            convertView.setTag(amountViewHolder);
        } else {
            amountViewHolder = (AmountViewHolder) convertView.getTag();
        }
        amountViewHolder.bind(getValueAt(position), position);
        return convertView;
    }

    class AmountViewHolder {
        TextView amountText;
        TextView yuanText;
        RelativeLayout container;

        public AmountViewHolder(View itemView) {
            amountText = (TextView) itemView.findViewById(R.id.tv_money);
            yuanText = (TextView) itemView.findViewById(R.id.tv_yuan);
            container = (RelativeLayout) itemView.findViewById(R.id.rel_p);
        }

        public void bind(String value, final int position) {
            amountText.setText("" + value);
            // selections.get(position) needs selections to be as long as values. Both lists are
            // rebuilt together, so their sizes match.
            if (selections.get(position)) {
                container.setBackgroundResource(R.drawable.shape_button_grid_select);
                amountText.setTextColor(context.getResources().getColor(R.color.white));
                yuanText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                container.setBackgroundResource(R.drawable.shape_button_grid_normal);
                amountText.setTextColor(context.getResources().getColor(R.color.color_727272));
                yuanText.setTextColor(context.getResources().getColor(R.color.color_727272));
            }
            // A new listener is set on every bind because a recycled cell may now show a different
            // position.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with three values, clicking position 2 gives [false,false,true] and
                    // sets selectedValue to values.get(2); the refresh then repaints all cells.
                    selections.clear();
                    for (int i = 0; i < values.size(); i++) {
                            if (i == position) {
                                selections.add(true);
                                selectedValue = values.get(position);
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

/*
 * Lists products as selectable rows, marking at most one selected row with an icon and a
 * background colour. selectedFlags runs parallel to products: setProducts rebuilds both with the
 * first item selected, and a row click or selectItem clears every flag, sets one and redraws. A
 * click also reports the product id and position to the registered listener. Rows reuse inflated
 * views through a ViewHolder tag.
 */
package com.tellalor.app.ui.home.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.payment.bean.ProductListBean;
import com.tellalor.app.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新品爆款适配器
 */
public class NewProductAdapter extends BaseAdapter {

    private List<ProductListBean.DataBean> products = new ArrayList<>();
    /**
     * Must be as long as products, because getView reads selectedFlags.get(position) for every
     * row.
     */
    List<Boolean> selectedFlags = new ArrayList<>();
    Activity activity;
    LayoutInflater inflater;

    public NewProductAdapter(Activity act) {
        this.activity = act;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() { return products.size(); }

    @Override
    public Object getItem(int i) { return products.get(i); }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_newproduct, null);
            holder.productImage = (ImageView) convertView.findViewById(R.id.iv_newproduct);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.productName = (TextView) convertView.findViewById(R.id.newproduct_name);
            holder.productCost = (TextView) convertView.findViewById(R.id.newproduct_cost);
            holder.yieldText = (TextView) convertView.findViewById(R.id.tv_yl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty name skips setText, so a reused row keeps its earlier text. The cost and wave
        // point fields behave the same way.
        if (!TextUtils.isEmpty(products.get(position).getProductName())) {
            //产品名称
            holder.productName.setText(products.get(position).getProductName());
        }
        // The deposit is shown with a ¥ prefix only when the product type is non-empty.
        if(!TextUtils.isEmpty(products.get(position).getProductType())){
            //最小投资
            holder.productCost.setText("¥" + products.get(position).getDeposit() );
        }
        if (!TextUtils.isEmpty(products.get(position).getWavePoint())) {
            //点差
            holder.yieldText.setText(products.get(position).getWavePoint());
        }
        ImageUtil.display(activity, products.get(position).getProductImage() , holder.productImage,  R.mipmap.bg_rank_header);
        if (selectedFlags.get(position)) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundColor(Color.parseColor("#f2f6ff"));
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // A new listener is attached on every bind so that it captures this call's position. As a
        // result, a reused row never reports the item it showed before.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing all flags before setting one keeps a single row selected, and
                // notifyDataSetChanged redraws the old row without its mark. The id is turned into
                // a string for the callback.
                for (int i = 0; i < selectedFlags.size(); i++) {
                    selectedFlags.set(i, false);
                }
                selectedFlags.set(position, true);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onProductSelected(products.get(position).getId() + "", position);
                }
            }
        });
        return convertView;
    }

    /**
     * Products and flags are both replaced, so the flags match the new list and its first item
     * starts as the selected one.
     */
    public void setProducts(List<ProductListBean.DataBean> products) {
        this.products.clear();
        selectedFlags.clear();
        this.products.addAll(products);
        // Three products give the flags true, false, false. An empty list leaves no flags and
        // nothing selected.
        for(int i = 0; i < products.size(); i++){
            if(i == 0){
                selectedFlags.add(true);
            }else{
                selectedFlags.add(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Applies the same selection rule as a click but without calling the listener. position must
     * be below the flag count, or List.set throws IndexOutOfBoundsException.
     */
    public void selectItem(int position) {
        for (int i = 0; i < selectedFlags.size(); i++) {
            selectedFlags.set(i, false);
        }
        selectedFlags.set(position, true);
        notifyDataSetChanged();
    }

    //新品爆款item选中点击触发事件
    public interface OnProductSelectedListener {
        public void onProductSelected(String id, int position);
    }

    /**
     * May stay null, in which case a click only changes the selection.
     */
    private OnProductSelectedListener listener;

    public void setOnProductSelectedListener(OnProductSelectedListener listener) {
        this.listener = listener;
    }

    class ViewHolder {
        LinearLayout itemLayout;
        ImageView productImage, selectedIcon;
        TextView productName,productCost,  yieldText ;
    }
}

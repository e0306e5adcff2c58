/*
 * Lists ProductListBean.DataBean products in item_newproduct rows with a single-selection
 * highlight. selections runs parallel to items: setData refills both lists and marks index 0 as
 * selected. A row click or selectItem clears every flag, sets one, and refreshes, so getView
 * redraws the yellow or gray background and the selected image. After a click, the listener set by
 * setListener gets the product id as a string and its position. A stored "audit" preference of "1"
 * hides each row's fluctuation layout.
 */
package com.tellalor.app.ui.home.adapter;

import android.app.Activity;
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
import com.tellalor.app.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class NewProductAdapter2 extends BaseAdapter {
	Activity activity;
	LayoutInflater inflater;
	/**
	 * Holds one flag per item, in the same size and order as items. getView reads
	 * selections.get(position), so the two lists must only change together through setData.
	 */
	List<Boolean> selections = new ArrayList<Boolean>();
	private List<ProductListBean.DataBean> items = new ArrayList<ProductListBean.DataBean>();

	public NewProductAdapter2(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder = null;
		if (convertView == null) {
			holder = new ProductViewHolder();
			convertView = inflater
					.inflate(R.layout.item_newproduct, null);
			holder.pictureView = (ImageView) convertView
					.findViewById(R.id.iv_newproduct);
			holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.ll);
			holder.fluctuationLayout = (LinearLayout) convertView.findViewById(R.id.line_bodong);
			holder.selectedView = (ImageView) convertView
					.findViewById(R.id.iv_selected);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.newproduct_name);
			holder.costText = (TextView) convertView
					.findViewById(R.id.newproduct_cost);
			holder.typeText = (TextView) convertView
					.findViewById(R.id.newproduct_type);
			holder.yieldText = (TextView) convertView.findViewById(R.id.tv_yl);


			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}

		// Each text is set only when its gating value is non-empty, leaving the reused row's old
		// text otherwise. The cost line shows the deposit after a yuan sign and is gated on
		// productType.
		if (!TextUtils.isEmpty((items.get(position)).getProductName())) {
			holder.nameText.setText((items.get(position)).getProductName());
		}
		if (!TextUtils.isEmpty((items.get(position)).getProductType())) {
			holder.costText.setText("¥"+(items.get(position)).getDeposit());
		}
		if (!TextUtils.isEmpty((items.get(position)).getWavePoint())) {
			holder.yieldText.setText(items.get(position).getWavePoint());
		}
		if (!TextUtils.isEmpty(items.get(position).getProductType())) {
			holder.typeText.setText(items.get(position).getProductType());
		}
		ImageUtil.display(activity, (items.get(position))
				.getProductImage(), holder.pictureView,
				R.mipmap.default_loading);

		if (selections.get(position)) {
			holder.selectedView.setVisibility(View.VISIBLE);
			holder.containerLayout.setBackgroundResource(R.drawable.bg_item_yellow);
		}else{
			holder.selectedView.setVisibility(View.GONE);
			holder.containerLayout.setBackgroundResource(R.drawable.bg_item_gray);
		}
		//审核模式隐藏波动点位等
		if(TextUtils.equals(SPUtil.getString(activity,"audit",""),"1")){
			holder.fluctuationLayout.setVisibility(View.GONE);
		}else{
			holder.fluctuationLayout.setVisibility(View.VISIBLE);
		}
		// position is captured as final, so each bind replaces the listener. notifyDataSetChanged
		// runs before the callback, so the listener already sees the new selection applied.
		holder.containerLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = 0; i < selections.size(); i++) {
					selections.set(i, false);
				}
				selections.set(position, true);
				notifyDataSetChanged();
				if(listener!=null){
					listener.onProductSelected(""+items.get(position).getId(),position);
				}
			}
		});

		return convertView;
	}

	/**
	 * For example, three results give selections [true, false, false]; an empty list leaves both
	 * lists empty with nothing selected.
	 */
	public void setData(List<ProductListBean.DataBean> results) {
		items.clear();
		selections.clear();
		items.addAll(results);
		for (int i = 0; i < results.size(); i++) {
			if (i == 0) {
				selections.add(true);
			} else {
				selections.add(false);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Does the same single-selection reset as a row click but does not call the listener. position
	 * must lie within the current list, or List.set throws IndexOutOfBoundsException.
	 */
	public void selectItem(int position) {
		for (int i = 0; i < selections.size(); i++) {
			selections.set(i, false);
		}
		selections.set(position, true);

		notifyDataSetChanged();
	}

	public void setListener(OnProductSelectListener listener) {
		this.listener = listener;
	}

	OnProductSelectListener listener;

	public interface OnProductSelectListener {
		public void onProductSelected(String id,int position);
	}

	class ProductViewHolder {
		ImageView pictureView;
		LinearLayout containerLayout;
		LinearLayout fluctuationLayout;
		ImageView selectedView;
		TextView nameText;
		TextView costText;
		TextView typeText;
		TextView yieldText;
		
	}
}

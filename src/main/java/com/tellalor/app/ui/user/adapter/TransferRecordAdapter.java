/*
 * Renders transfer records in a ListView and asks for more data as the user nears the end. getView
 * recycles rows through a tagged ViewHolder. Its bindItem picks the type, status text, icon and
 * amount color from the record's order type and state, then compares the list's last visible row
 * with the item count and, when the two are close enough, calls the LoadMoreListener.
 */
package com.tellalor.app.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tellalor.app.R;
import com.tellalor.app.base.CommonAdapter;
import com.tellalor.app.ui.user.bean.TransferEntity;
import com.tellalor.app.utils.NumberUtils;

public class TransferRecordAdapter extends CommonAdapter<TransferEntity.DataBean.OrderListBean> {

    /**
     * Needed so bindItem can read the last visible position while rows are being bound.
     */
    private ListView listView;
    private Context context;
    /**
     * Must not be null: bindItem calls it directly once a row near the end is bound.
     */
    private LoadMoreListener listener = null;

    public TransferRecordAdapter(ListView listView, Context context, LoadMoreListener listener) {
        this.listView = listView;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bindItem(position, getItem(position));

        return convertView;
    }

    /**
     * Not static, so bindItem can reach the enclosing adapter's context, listView, listener and
     * getCount.
     */
    class ViewHolder {
        @BindView(R.id.text_type)
        TextView mTextType;
        @BindView(R.id.text_status)
        TextView mTextStatus;
        @BindView(R.id.text_time)
        TextView mTextTime;
        @BindView(R.id.image_status)
        ImageView mImageStatus;
        @BindView(R.id.text_money)
        TextView mTextMoney;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindItem(int position, TransferEntity.DataBean.OrderListBean entity) {

            // Order type 1 is shown as a top-up with a plus sign before the amount. Any other type
            // is shown as a withdrawal with a minus sign.
            if (entity.getOrderType() == 1) {
                mTextType.setText("充值");
                // For top-ups, state 1 is awaiting payment, 2 is closed and 3 is paid. Only state
                // 3 colors the amount with color_16AF0D; the others use color_323232.
                if(entity.getState() == 1){
                    mTextStatus.setText("待支付");
                    mImageStatus.setImageResource(R.mipmap.icon_status_wait);
                    mTextMoney.setTextColor(context.getResources().getColor(R.color.color_323232));
                } else if(entity.getState() == 2){
                    mTextStatus.setText("交易关闭");
                    mImageStatus.setImageResource(R.mipmap.icon_status_failed);
                    mTextMoney.setTextColor(context.getResources().getColor(R.color.color_323232));
                } else if(entity.getState() == 3){
                    mTextStatus.setText("支付成功");
                    mImageStatus.setImageResource(R.mipmap.icon_status_success);
                    mTextMoney.setTextColor(context.getResources().getColor(R.color.color_16AF0D));
                }
                mTextMoney.setText("+" +NumberUtils.getFloatStr2(entity.getAmount()));

            } else {
                mTextType.setText("提现");
                // For withdrawals, states 1 to 4 mean awaiting review, succeeded, failed and
                // rejected. Only state 2 colors the amount with color_16AF0D.
                if(entity.getState() == 1){
                    mTextStatus.setText("待审核");
                    mImageStatus.setImageResource(R.mipmap.icon_status_wait);
                    mTextMoney.setTextColor(context.getResources().getColor(R.color.color_323232));
                } else if(entity.getState() == 2){
                    mTextStatus.setText("提现成功");
                    mImageStatus.setImageResource(R.mipmap.icon_status_success);
                    mTextMoney.setTextColor(context.getResources().getColor(R.color.color_16AF0D));
                } else if(entity.getState() == 3){
                    mTextStatus.setText("提现失败");
                    mImageStatus.setImageResource(R.mipmap.icon_status_failed);
                    mTextMoney.setTextColor(context.getResources().getColor(R.color.color_323232));
                } else if(entity.getState() == 4){
                    mTextStatus.setText("审核被拒");
                    mImageStatus.setImageResource(R.mipmap.icon_status_failed);
                    mTextMoney.setTextColor(context.getResources().getColor(R.color.color_323232));
                }
                mTextMoney.setText("-" + NumberUtils.getFloatStr2(entity.getAmount()));
            }

            mTextTime.setText(entity.getCreateTime());

            // Ask for more records once the list is scrolled near its end
            int pos = listView.getLastVisiblePosition();
            // With 10 items, the callback fires whenever the last visible position is 8 or 9. The
            // pos <= getCount() bound holds for any position the list reports. This check runs on
            // every bind, so several rows bound near the end each trigger a call, and each call
            // passes the bound row's position.
            if (getCount() - 2 <= pos && pos <= getCount()) {
                listener.onLoadMore(position);
            }
        }
    }

    /**
     * Receives the position of the row being bound when the end of the list is near.
     */
    public interface LoadMoreListener{
        void onLoadMore(Integer page);
    }
}

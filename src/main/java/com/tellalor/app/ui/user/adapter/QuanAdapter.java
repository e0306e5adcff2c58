/*
 * Fills list rows with QuanDetails coupon entries, showing each amount, an active or expired style
 * and a validity date. getView reuses row views through a QuanViewHolder kept in the view tag, and
 * the holder's bind does all the per-row work. Binding a row also reads the ListView's last
 * visible position. When that position is within two of the end, bind calls the
 * OnLoadMoreListener, so paging is driven by rendering. A tap on an active row's button goes to
 * the OnQuanUseListener, which can be set or replaced at any time because it is read only on
 * click.
 */
package com.tellalor.app.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.CommonAdapter;
import com.tellalor.app.ui.user.bean.QuanDetails;

public class QuanAdapter extends CommonAdapter<QuanDetails> {
    /**
     * bind calls this without a null check, so the listener passed to the constructor must be
     * non-null.
     */
    private OnLoadMoreListener loadMoreListener = null;
    /**
     * Every bind reads this list's last visible position, and that position decides when more
     * items are requested.
     */
    private ListView listView;
    /**
     * Supplies the colors and drawables for both row styles.
     */
    private Context context;
    private OnQuanUseListener useListener;

    public QuanAdapter(ListView listView, Context context, OnLoadMoreListener loadMoreListener) {
        this.listView = listView;
        this.context = context;
        this.loadMoreListener = loadMoreListener;
    }

    public void setUseListener(OnQuanUseListener useListener) {
        this.useListener = useListener;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A view is inflated only when the list offers none to recycle. A recycled view carries
        // its holder in its tag, so the subview lookups run once per view.
        QuanViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_xagquan, null);
            holder = new QuanViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (QuanViewHolder) view.getTag();
        }
        holder.bind(i, getItem(i));
        return view;
    }

    /**
     * Caches the subviews of one row. As an inner class it reads the adapter's context, listeners
     * and list view.
     */
    class QuanViewHolder {
        View seatView;
        LinearLayout backView;
        TextView moneyHintView;
        TextView moneyView;
        TextView useButton;
        TextView datesView;
        TextView fromView;

        public QuanViewHolder(View view) {
            seatView = view.findViewById(R.id.viewqq);
            backView = view.findViewById(R.id.quan_back);
            moneyHintView = view.findViewById(R.id.tv_moneyHint);
            moneyView = view.findViewById(R.id.tv_money);
            useButton = view.findViewById(R.id.tv_text);
            datesView = view.findViewById(R.id.tv_dates);
            fromView = view.findViewById(R.id.tv_quan_from);
        }

        /**
         * Both style branches set every styled property, so a recycled view keeps nothing from the
         * row it last showed.
         */
        public void bind(int position, QuanDetails quan) {
            // The seat view appears only on the first row. It is hidden on every other row so it
            // does not carry over when a view is recycled.
            if (position == 0) {
                seatView.setVisibility(View.VISIBLE);
            } else {
                seatView.setVisibility(View.GONE);
            }

            moneyView.setText(quan.money + "");

            // A flag of 1 gets the active colors, background and "use now" button. Any other value
            // gets the gray expired style.
            if (quan.flag == 1) {
                moneyHintView.setTextColor(context.getResources().getColor(R.color.color_febc18));
                moneyView.setTextColor(context.getResources().getColor(R.color.color_febc18));
                useButton.setTextColor(context.getResources().getColor(R.color.color_008EFF));
                useButton.setBackground(context.getResources().getDrawable(R.drawable.bg_button_blue));
                backView.setBackgroundResource(R.mipmap.vouchhas);
                useButton.setText("立即使用");
                // The listener is checked when the button is clicked, not when the row is bound,
                // so a listener set after binding still receives taps.
                useButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (useListener != null) {
                            useListener.onUse();
                        }
                    }
                });
            } else {
                moneyHintView.setTextColor(context.getResources().getColor(R.color.color_878787));
                moneyView.setTextColor(context.getResources().getColor(R.color.color_878787));
                useButton.setTextColor(context.getResources().getColor(R.color.color_878787));
                useButton.setBackground(context.getResources().getDrawable(R.drawable.bg_button_content_gray));
                backView.setBackgroundResource(R.mipmap.vouch_old);
                useButton.setText("已过期");
                // Removes any listener that an active row left on this recycled button, so an
                // expired row ignores taps.
                useButton.setOnClickListener(null);
            }

            // Text longer than ten characters is cut to its first ten, so text such as yyyy-MM-dd
            // HH:mm:ss becomes yyyy-MM-dd. Shorter text is shown whole.
            if (quan.endTime != null) {
                if (quan.endTime.length() < 10) {
                    datesView.setText("有效期:" + quan.endTime);
                } else {
                    datesView.setText("有效期:" + quan.endTime.substring(0, 10));
                }
            }
            // Near the end of the list: notify the listener so more items can be loaded
            int last = listView.getLastVisiblePosition();
            // With 20 items and a last visible position of 18, 20 - 2 = 18 <= 18, so the listener
            // receives the bound position. With a last visible position of 10 nothing is sent.
            // Rows near the end are bound again as the list scrolls, so the listener must tolerate
            // repeated calls for one page.
            if (getCount() - 2 <= last && last <= getCount()) {
                loadMoreListener.onPositionReached(position);
            }
        }
    }

    /**
     * Receives the position of the row being bound when the end of the list is near.
     */
    public interface OnLoadMoreListener {
        void onPositionReached(Integer position);
    }

    /**
     * Carries no row data, so the receiver can't tell which coupon was tapped.
     */
    public interface OnQuanUseListener {
        void onUse();
    }
}

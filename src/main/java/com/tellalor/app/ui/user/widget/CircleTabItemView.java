/*
 * Builds one selectable tab for a list of circle types by inflating a layout and filling its title
 * and icon from a tab data object. Clicks on the root view go to an outside listener, and the root
 * view's tag holds the item's position so that listener can tell items apart. The caller decides
 * which tab is current and calls select or deselect to change the text color and background image.
 */
package com.tellalor.app.ui.user.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.ui.community.bean.CircleTabList;
import com.tellalor.app.utils.ImageUtil;

public class CircleTabItemView implements View.OnClickListener {

    public View rootView;
    private ImageView selectBgView;
    private Context context;
    private ImageView typeIconView;
    private TextView titleView;
    private View.OnClickListener clickListener;
    public CircleTabList.CircleTabData tabData;

    public CircleTabItemView(Context context, int position, View.OnClickListener clickListener, CircleTabList.CircleTabData circleTab) {
        // Inflated without a parent, so the caller must add rootView to a container itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_publish_view, null);
        // The outside listener receives rootView as the clicked view, so it can read this position
        // back with getTag.
        rootView.setTag(position);
        rootView.setOnClickListener(this);
        this.clickListener = clickListener;
        tabData = circleTab;
        this.context = context;
        bindData(circleTab);
    }

    /**
     * Must run after rootView is inflated, because the views it looks up here are used again later
     * by select and deselect.
     */
    private void bindData(CircleTabList.CircleTabData circleTab) {
        selectBgView = (ImageView) rootView.findViewById(R.id.bg_select);
        typeIconView = (ImageView) rootView.findViewById(R.id.im_type_icon);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);

        titleView.setText(circleTab.typeName);
        ImageUtil.display(circleTab.mainPic, typeIconView, R.mipmap.icon_ni);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, clicks are simply ignored.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public void select() {
        titleView.setTextColor(context.getResources().getColor(R.color.color_white));
        selectBgView.setImageResource(R.mipmap.click_select_circle_type);
    }

    public void deselect() {
        titleView.setTextColor(context.getResources().getColor(R.color.color_b2b2b2));
        selectBgView.setImageResource(R.mipmap.select_circle_type);
    }
}

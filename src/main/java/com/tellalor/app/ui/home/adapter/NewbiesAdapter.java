/*
 * Pages through guide images, creating a new center-cropped ImageView for each page. Each view
 * loads the image of the matching GuidanceBean entry through ImageUtil.display. setGuides swaps
 * the list and notifies the pager, and a null list yields zero pages.
 */
package com.tellalor.app.ui.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellalor.app.ui.home.bean.GuidanceBean;
import com.tellalor.app.utils.ImageUtil;

import java.util.List;

public class NewbiesAdapter extends PagerAdapter{
    private Context context;
    private List<GuidanceBean.DataBeanX.DataBean> guides;

    public NewbiesAdapter(Context context, List<GuidanceBean.DataBeanX.DataBean> guides) {
        this.context = context;
        this.guides = guides;
    }

    @Override
    public int getCount() {
        return null == guides ? 0 : guides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are built fresh in instantiateItem, so destroying one only removes its view.
        container.removeView((View)object);
    }

    public void setGuides(List<GuidanceBean.DataBeanX.DataBean> guides) {
        this.guides = guides;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // If the list holds no entry at this position, the page is still added, only without an
        // image, instead of throwing.
        if (null != guides && guides.size() > position){
            ImageUtil.display(context, guides.get(position).getImage(), view);
        }
        container.addView(view);
        return view;
    }
}

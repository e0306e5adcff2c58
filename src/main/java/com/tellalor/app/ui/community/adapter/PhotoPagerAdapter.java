/*
 * Shows full-screen photos in a ViewPager from a list of paths, each either a web URL or a local
 * file path. instantiateItem inflates a picker_item_pager page, loads its image with Glide, adds
 * the page to the container and returns it as the page key. destroyItem removes that page again.
 * getItemPosition always returns POSITION_NONE, so notifyDataSetChanged makes the pager drop and
 * recreate every page.
 */
package com.tellalor.app.ui.community.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tellalor.app.R;
import com.tellalor.app.ui.community.activity.photo.PhotoPreviewActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {


    /**
     * The empty initial list is replaced in the constructor by the caller's list, held by
     * reference.
     */
    private List<String> paths = new ArrayList<>();

    private Context context;
    private LayoutInflater inflater;


    public PhotoPagerAdapter(Context context, List<String> paths) {

        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.picker_item_pager, container, false);
        ImageView mImg = (ImageView) itemView.findViewById(R.id.iv_pager);
        String path = paths.get(position);
        try {
            Uri uri;
            // Any path starting with "http" is parsed as a URI, and https matches too. Everything
            // else is treated as a local file path.
            if (path.startsWith("http")) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.fromFile(new File(path));
            }
            // thumbnail(0.1f) shows a copy at a tenth of full size first. override(800, 800)
            // limits the decoded size, so very large photos don't take full-resolution memory.
            Glide.with(context)
                    .load(uri)
                    .thumbnail(0.1f)
                    .dontAnimate()
                    .dontTransform()
                    .override(800, 800)
                    .placeholder(R.mipmap.ic_loading)
                    .error(R.mipmap.ic_loading)
                    .into(mImg);

            mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap closes the preview only when the page lives in a PhotoPreviewActivity
                    // that is not already finishing.
                    if (context instanceof PhotoPreviewActivity) {
                        if (!((Activity) context).isFinishing()) {
                            ((Activity) context).onBackPressed();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page is added even if loading threw, so the pager still has a view for this
        // position.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // 刷新adapter。
        return POSITION_NONE;
    }
}

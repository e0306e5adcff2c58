/*
 * Pages through a list of images passed in the intent, starting at a given index, with a page
 * indicator kept current by the pager's listener. start is the entry point that packs the extras
 * that initView unpacks.
 */
package com.tellalor.app.ui.community.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.community.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

/**
 * 全屏浏览图片（本地路径或 http 地址），左右滑动翻页，顶部显示"第几张/共几张"；点图片返回。
 */
public class PhotoPreviewActivity extends BaseActivity {

    private static final String EXTRA_PHOTOS = "photos";
    private static final String EXTRA_CURRENT_ITEM = "current_item";

    private ArrayList<String> photos;
    private TextView indicatorText;

    public static void start(Context context, ArrayList<String> photos, int currentItem) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
        intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void initView() {
        photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos == null) {
            // A missing list becomes empty, so the indicator still formats: page 0 reads as 1 with
            // a total of 0.
            photos = new ArrayList<>();
        }
        int currentItem = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        indicatorText = (TextView) findViewById(R.id.tv_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_photos);
        viewPager.setAdapter(new PhotoPagerAdapter(this, photos));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(currentItem);
        // The listener does not fire when the pager is already on the requested page, for example
        // index 0, so the indicator is set directly; index 2 of 5 passes 3 and 5 to the format.
        showIndicator(currentItem);
    }

    private void showIndicator(int position) {
        indicatorText.setText(getString(R.string.photo_indicator, position + 1, photos.size()));
    }
}

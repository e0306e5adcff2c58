/*
 * Lets the user pick up to a maximum number of images from the device in a three-column grid,
 * switch folders through a popup, preview the current picks and return their paths. Selection
 * state lives in static fields of SelectorConfig, shared with the image adapter and surviving
 * between launches; initView resets the selection from the intent and then starts an asynchronous
 * folder scan. The scan reports back through onScanFinished, and folder picks through
 * onFolderItemInteraction. Each change to the selection updates the grid and the two button
 * labels.
 */
package com.tellalor.app.ui.community.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.callback.OnFolderRecyclerViewInteractionListener;
import com.tellalor.app.base.callback.OnImageRecyclerViewInteractionListener;
import com.tellalor.app.ui.community.activity.photo.PhotoPreviewActivity;
import com.tellalor.app.ui.community.adapter.ImageRecyclerViewAdapter;
import com.tellalor.app.ui.community.bean.FolderItem;
import com.tellalor.app.ui.community.bean.FolderListContent;
import com.tellalor.app.ui.community.bean.ImageItem;
import com.tellalor.app.ui.community.bean.ScanFolderAsyncTask;
import com.tellalor.app.ui.community.bean.ScanFolderParams;
import com.tellalor.app.ui.community.widget.FolderPopupWindow;
import com.tellalor.app.ui.community.widget.SelectorConfig;
import com.tellalor.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import xyz.danoz.recyclerviewfastscroller.vertical.VerticalRecyclerViewFastScroller;

/**
 * 相册图片选择：三列方格显示相册图片，底部可切换文件夹、预览已选图片；右上角"完成"把所选图片路径
 * 以 SelectorConfig.EXTRA_RESULTS 返回。启动参数：EXTRA_MAX_IMAGE_NUMBER（最多几张）、
 * EXTRA_INITIAL_SELECTED_LIST（已选图片）、EXTRA_MIN_IMAGE_SIZE（最小字节数）。
 */
public class ImagesSelectorActivity extends BaseActivity implements OnImageRecyclerViewInteractionListener,
        OnFolderRecyclerViewInteractionListener, ScanFolderAsyncTask.OnScanCallBack {

    Button mButtonConfirm;
    RecyclerView recyclerView;
    VerticalRecyclerViewFastScroller mFastScroller;
    RelativeLayout mPopupAnchorView;
    Button mPreviewButton;
    TextView mFolderSelectButton;

    private List<ImageItem> images = new ArrayList<>();
    private ImageRecyclerViewAdapter adapter;
    private FolderPopupWindow folderPopupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_images_selector;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Without an extra, both limits keep whatever value the static fields already hold,
        // possibly from an earlier launch.
        SelectorConfig.maxImageNumber = intent.getIntExtra(SelectorConfig.EXTRA_MAX_IMAGE_NUMBER, SelectorConfig.maxImageNumber);
        SelectorConfig.minImageSize = intent.getIntExtra(SelectorConfig.EXTRA_MIN_IMAGE_SIZE, SelectorConfig.minImageSize);
        // Cleared first so picks from a previous launch do not leak in; the caller's list then
        // seeds the selection.
        SelectorConfig.selectedImages.clear();
        ArrayList<String> initialSelected = intent.getStringArrayListExtra(SelectorConfig.EXTRA_INITIAL_SELECTED_LIST);
        if (initialSelected != null) {
            SelectorConfig.selectedImages.addAll(initialSelected);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageRecyclerViewAdapter(images, this);
        recyclerView.setAdapter(adapter);
        mFastScroller.setRecyclerView(recyclerView);
        // Feeds scroll events to the fast scroller so its handle follows the grid.
        recyclerView.addOnScrollListener(mFastScroller.getOnScrollListener());

        mFolderSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFolderPopup();
            }
        });
        mPreviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SelectorConfig.selectedImages.size() > 0) {
                    // Passes a copy of the selection so the preview gets a fixed snapshot, opened
                    // at the first pick.
                    PhotoPreviewActivity.start(ImagesSelectorActivity.this, new ArrayList<>(SelectorConfig.selectedImages), 0);
                }
            }
        });
        // Run before the scan so the labels already count the initial selection.
        updateButtons();

        // The scan runs off the main thread and returns through onScanFinished, since this
        // activity is the callback.
        new ScanFolderAsyncTask().execute(new ScanFolderParams(this, this));
    }

    /**
     * 完成：返回所选图片；返回：放弃选择。
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selector_button_confirm:
                Intent data = new Intent();
                // Returns a copy of the static list, so later changes to SelectorConfig do not
                // alter the result.
                data.putStringArrayListExtra(SelectorConfig.EXTRA_RESULTS, new ArrayList<>(SelectorConfig.selectedImages));
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.iv_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScanFinished(List<ImageItem> imageItems) {
        // The scan can finish after the activity has begun closing; its results are then dropped.
        if (isFinishing() || recyclerView == null) {
            return;
        }
        images = imageItems;
        adapter.setImages(images);
        // Labels the folder button with the first scanned folder, matching the images just shown.
        if (FolderListContent.FOLDERS.size() > 0) {
            mFolderSelectButton.setText(FolderListContent.FOLDERS.get(0).name);
        }
    }

    @Override
    public void onImageItemInteraction(ImageItem item) {
        // Tapping a picked image always unpicks it, even at the limit; a new pick is refused when
        // the count has reached the maximum, for example a seventh image with a maximum of 6,
        // which shows a toast and changes nothing.
        if (SelectorConfig.selectedImages.contains(item.path)) {
            SelectorConfig.selectedImages.remove(item.path);
        } else if (SelectorConfig.selectedImages.size() >= SelectorConfig.maxImageNumber) {
            ToastUtils.showShort(getString(R.string.selector_reach_max, SelectorConfig.maxImageNumber));
            return;
        } else {
            SelectorConfig.selectedImages.add(item.path);
        }
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    @Override
    public void onFolderItemInteraction(FolderItem folder) {
        if (folderPopupWindow != null) {
            folderPopupWindow.dismiss();
        }
        mFolderSelectButton.setText(folder.name);
        // Only the grid's contents change; images keeps the full scan result.
        adapter.setImages(folder.images);
        recyclerView.scrollToPosition(0);
    }

    private void showFolderPopup() {
        // Created on first use and reused afterwards, so a second tap on the button closes it.
        if (folderPopupWindow == null) {
            folderPopupWindow = new FolderPopupWindow();
            folderPopupWindow.initPopup(this);
        }
        if (folderPopupWindow.isShowing()) {
            folderPopupWindow.dismiss();
        } else {
            // Anchored to the bottom-left of the anchor view and offset by its height.
            folderPopupWindow.showAtLocation(mPopupAnchorView, Gravity.BOTTOM | Gravity.LEFT, 0, mPopupAnchorView.getHeight());
        }
    }

    private void updateButtons() {
        int count = SelectorConfig.selectedImages.size();
        mButtonConfirm.setText(getString(R.string.selector_confirm, count, SelectorConfig.maxImageNumber));
        // Confirm and preview are enabled only while at least one image is picked; the confirm
        // label shows the count together with the maximum.
        mButtonConfirm.setEnabled(count > 0);
        mPreviewButton.setText(getString(R.string.selector_preview, count));
        mPreviewButton.setEnabled(count > 0);
    }
}

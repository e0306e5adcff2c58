/*
 * First step of writing a post: text plus up to six pictures shown in a three-column grid.
 * Pictures come from ImagesSelectorActivity, which starts from the current picks; its result
 * replaces the whole list. Tapping a picture opens the preview, and tapping the trailing add cell
 * opens the selector. Next passes the text and pictures on to PublishActivity and closes this
 * screen.
 */
package com.tellalor.app.ui.community.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.callback.OnImageItemClickListener;
import com.tellalor.app.ui.community.activity.photo.PhotoPreviewActivity;
import com.tellalor.app.ui.community.widget.SelectorConfig;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ToastUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * 发帖第一步：写内容、从相册选最多 6 张图片（点图片可预览），"下一步"到 PublishActivity 选圈子并发布。
 */
public class PublishPicActivity extends BaseActivity implements OnImageItemClickListener {

    /**
     * 与 PublishActivity 的 picOne…picSix 对应
     */
    private static final int MAX_PICS = 6;
    /**
     * Ties the selector's result to this request in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGES = 1;

    private EditText contentEdit;
    /**
     * Replaced as a whole by each selector result, and read directly by PicAdapter.
     */
    private ArrayList<String> pics = new ArrayList<>();
    private PicAdapter picAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_pic;
    }

    @Override
    public void initView() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        AndroidUtil.setEmojiFilter(contentEdit);
        RecyclerView picsView = (RecyclerView) findViewById(R.id.rv_pics);
        picsView.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new PicAdapter(this);
        picsView.setAdapter(picAdapter);

        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString().trim();
                // A post needs either text or at least one picture; whitespace-only text counts as
                // empty.
                if (TextUtils.isEmpty(content) && pics.isEmpty()) {
                    ToastUtils.showShort(R.string.publish_empty);
                    return;
                }
                PublishActivity.start2(content, pics, PublishPicActivity.this);
                // Finishing here means Back from the next step does not return to this screen.
                finish();
            }
        });
    }

    /**
     * 点已选图片则预览，点末尾的"添加"格则打开相册。
     */
    @Override
    public void onImageClick(int position) {
        // Positions below the picture count are pictures; the single position after them is the
        // add cell.
        if (position < pics.size()) {
            PhotoPreviewActivity.start(this, pics, position);
        } else {
            Intent intent = new Intent(this, ImagesSelectorActivity.class);
            intent.putExtra(SelectorConfig.EXTRA_MAX_IMAGE_NUMBER, MAX_PICS);
            // The current picks seed the selector, and because the selector returns the complete
            // set, removing a pick there removes it here as well.
            intent.putStringArrayListExtra(SelectorConfig.EXTRA_INITIAL_SELECTED_LIST, pics);
            startActivityForResult(intent, REQUEST_PICK_IMAGES);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGES && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(SelectorConfig.EXTRA_RESULTS);
            // A null result leaves no pictures.
            pics = results != null ? results : new ArrayList<String>();
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 已选图片，未满 6 张时末尾多一个"添加"格。
     */
    private class PicAdapter extends RecyclerView.Adapter<PicAdapter.PicHolder> {

        private final OnImageItemClickListener listener;

        PicAdapter(OnImageItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_pic, parent, false);
            // Before layout the grid width can be 0, so the screen width is used instead; either
            // way each cell is a third of it, for example 1080 / 3 = 360 px tall.
            int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
            view.getLayoutParams().height = width / 3;
            return new PicHolder(view);
        }

        @Override
        public void onBindViewHolder(PicHolder holder, final int position) {
            if (position < pics.size()) {
                holder.picImage.setVisibility(View.VISIBLE);
                holder.addView.setVisibility(View.GONE);
                Glide.with(PublishPicActivity.this).load(new File(pics.get(position))).centerCrop()
                        .placeholder(R.mipmap.ic_loading).dontAnimate().into(holder.picImage);
            } else {
                holder.picImage.setVisibility(View.GONE);
                holder.addView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, so it stays right only as long as
                    // the whole list is rebound after changes, as notifyDataSetChanged does.
                    listener.onImageClick(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // One extra add cell while there is room: 4 pictures give 5 cells; 6 pictures give 6
            // cells and no add cell.
            return pics.size() < MAX_PICS ? pics.size() + 1 : pics.size();
        }

        class PicHolder extends RecyclerView.ViewHolder {
            ImageView picImage;
            View addView;

            PicHolder(View view) {
                super(view);
                picImage = (ImageView) view.findViewById(R.id.iv_pic);
                addView = view.findViewById(R.id.tv_add);
            }
        }
    }
}

/*
 * Shows one article with its author, praise and comments, and lets the user follow the author,
 * praise the article and post comments or replies. initView binds the views, reads the article id,
 * wires listeners that call the presenter, then starts the load. Results come back through
 * showNewsDetail, showComment, showAttention and showPraise. State is shared across these
 * callbacks: postmanId comes from the detail and is needed by follow, praiseCounts and praiseList
 * are kept locally and patched by praise replies, and the reply target is set by a tap and cleared
 * after a successful post.
 */
package com.tellalor.app.ui.home.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.home.adapter.CommentAdapter;
import com.tellalor.app.ui.home.bean.Comment;
import com.tellalor.app.ui.home.bean.InformationCommentBean;
import com.tellalor.app.ui.home.bean.News;
import com.tellalor.app.ui.home.bean.PraiseBean;
import com.tellalor.app.ui.home.contract.NewsDetailContract;
import com.tellalor.app.ui.home.presenter.NewsDetailPresenter;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情: the article with its author, praise and comments. The article id comes in the extra
 * "informationId". A tap on a comment answers it; the likers line opens FollowListActivity.
 */
public class NewsDetailActivity extends BaseActivity implements NewsDetailContract.NewsDetailView {

    /**
     * Callers put the article id under this key; initView reads it once, and if it is absent
     * informationId stays null and is passed on as null.
     */
    public static final String EXTRA_INFORMATION_ID = "informationId";

    private NewsDetailPresenter presenter = new NewsDetailPresenter(this);
    private CommentAdapter adapter;

    private TextView titleText;
    private ImageView avatarImage;
    private TextView authorText;
    private TextView timeText;
    private TextView followText;
    private TextView contentText;
    private TextView praiseText;
    private TextView praiseListText;
    private TextView commentCountText;
    private ListView commentList;
    private EditText commentEdit;

    private String informationId;
    /**
     * Null until showNewsDetail has run, so a follow tap before the detail arrives does nothing.
     */
    private String postmanId;
    /**
     * Set from the detail, then moved by one on each praise reply instead of being refetched.
     */
    private int praiseCounts;
    /**
     * Backs the likers line; showPraiseList replaces its contents whole, and the click listener
     * sends a copy of it.
     */
    private List<PraiseBean> praiseList = new ArrayList<>();
    /**
     * The comment being answered and its author; empty for a comment on the article itself.
     */
    private String replyCommentId = "";
    private String replyUserId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void initView() {
        titleText = (TextView) findViewById(R.id.tv_news_title);
        avatarImage = (ImageView) findViewById(R.id.iv_author_avatar);
        authorText = (TextView) findViewById(R.id.tv_author_name);
        timeText = (TextView) findViewById(R.id.tv_news_time);
        followText = (TextView) findViewById(R.id.tv_follow);
        contentText = (TextView) findViewById(R.id.tv_news_content);
        praiseText = (TextView) findViewById(R.id.tv_praise);
        praiseListText = (TextView) findViewById(R.id.tv_praise_list);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        commentList = (ListView) findViewById(R.id.lv_comments);
        commentEdit = (EditText) findViewById(R.id.et_comment);

        informationId = getIntent().getStringExtra(EXTRA_INFORMATION_ID);
        // Empty until showNewsDetail supplies the comment list.
        adapter = new CommentAdapter();
        commentList.setAdapter(adapter);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(postmanId)) {
                    presenter.followAuthor(postmanId);
                }
            }
        });
        praiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether this ends liked or unliked is decided by the reply in showPraise, not by
                // the button's current selected state.
                presenter.likeNews(informationId);
            }
        });
        praiseListText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no likers there is nothing to list, so the tap is ignored.
                if (praiseList.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(NewsDetailActivity.this, FollowListActivity.class);
                // A fresh ArrayList is a Serializable snapshot, so later changes to praiseList do
                // not reach the opened screen.
                intent.putExtra("follow_list", new ArrayList<>(praiseList));
                startActivity(intent);
            }
        });
        commentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped comment becomes the reply target; it stays set until showComment
                // clears it after a successful post, so every send in between answers it.
                InformationCommentBean comment = adapter.getItem(position);
                replyCommentId = comment.getInformationCommentId();
                replyUserId = comment.getPostmanId();
                // For a commenter named A the hint becomes "回复A:".
                commentEdit.setHint("回复" + comment.getNickname() + ":");
                commentEdit.requestFocus();
            }
        });
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of whitespace counts as empty and is refused.
                String content = commentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入评论内容");
                    return;
                }
                // With both reply ids empty this is a comment on the article itself.
                presenter.addComment(informationId, content, replyCommentId, replyUserId);
            }
        });

        // Started last, after every listener exists, so the results land on a fully wired screen.
        presenter.loadNewsDetail(informationId);
    }

    @Override
    public void showNewsDetail(News.DataBeanX.DataBean data) {
        postmanId = data.getPostmanId();
        titleText.setText(data.getTitle());
        authorText.setText(data.getNickname());
        timeText.setText(data.getCreateTime());
        // The stored avatar value is appended to the base head-image URL; the mipmap is the
        // placeholder image.
        ImageUtil.display(this, AndroidUtil.getHeadImgUrl() + data.getUserAvatar(), avatarImage, R.mipmap.iv_no_image);
        // Skipped for empty content, so on a reload the view keeps whatever text it already had.
        if (!TextUtils.isEmpty(data.getContent())) {
            contentText.setText(Html.fromHtml(data.getContent()));
        }
        showFollowState(data.getAttention());
        praiseCounts = data.getPraiseCounts();
        // Only the exact string "1" marks the button selected; null or any other value leaves it
        // unselected.
        praiseText.setSelected("1".equals(data.getIsPraise()));
        showPraiseCount();
        showPraiseList(data.getPraiseList());
        // Uses the server's commentNum, not the size of the comment list.
        commentCountText.setText("评论(" + data.getCommentNum() + ")");
        // The author's own comments carry the 楼主 mark.
        adapter.setCurrentUser(data.getNickname());
        // A null list clears the adapter so that a reload does not keep comments from the previous
        // load.
        if (data.getCommentList() != null) {
            adapter.setDatas(data.getCommentList());
        } else {
            adapter.clearDatas();
        }
        // Runs after the adapter's data has changed, so the height is worked out from the new
        // rows.
        AndroidUtil.resetListViewHeight(commentList);
    }

    @Override
    public void showComment(Comment comment) {
        // Resets the input and the reply target, so the next send goes to the article again.
        commentEdit.setText("");
        commentEdit.setHint("写评论...");
        replyCommentId = "";
        replyUserId = "";
        showToast("评论成功");
        // Reloads the whole detail instead of inserting the new comment, which refreshes the list
        // and the count together.
        presenter.loadNewsDetail(informationId);
    }

    @Override
    public void showAttention(CircleHomeAttention circleHomeAttention) {
        // If either level of nesting is missing, the follow state is left as it was.
        if (circleHomeAttention.getData() != null && circleHomeAttention.getData().getData() != null) {
            showFollowState(circleHomeAttention.getData().getData().getAttention());
        }
    }

    @Override
    public void showPraise(CircleHomePraise circleHomePraise) {
        if (circleHomePraise.getData() == null || circleHomePraise.getData().getData() == null) {
            return;
        }
        CircleHomePraise.DataBeanX.DataBean dataBean = circleHomePraise.getData().getData();
        // Appending "" turns isPraise into text whatever its type, so 1 and "1" both match; null
        // becomes "null" and counts as not praised.
        if ((dataBean.getIsPraise() + "").equals("1")) {
            praiseText.setSelected(true);
            // Example: a count of 5 becomes 6 on a liked reply; on an unliked reply it becomes 4,
            // and a count of 0 stays at 0 because of Math.max.
            praiseCounts++;
        } else {
            praiseText.setSelected(false);
            praiseCounts = Math.max(0, praiseCounts - 1);
        }
        showPraiseCount();
        // The likers line is redrawn only when the reply carries a list; otherwise the previous
        // list stays.
        if (dataBean.getPraiseList() != null) {
            showPraiseList(dataBean.getPraiseList());
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String msg) {
        // Empty messages are dropped; showMessage also arrives here.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void netError() {
    }

    @Override
    protected void onDestroy() {
        presenter.cancel();
        super.onDestroy();
    }

    /**
     * "1" is followed, anything else not followed.
     */
    private void showFollowState(String attention) {
        boolean followed = "1".equals(attention);
        followText.setText(followed ? "已关注" : "+ 关注");
        followText.setSelected(followed);
    }

    private void showPraiseCount() {
        praiseText.setText("赞 " + praiseCounts);
    }

    private void showPraiseList(List<PraiseBean> list) {
        // The contents are copied into the field's own list; a null list leaves it empty and shows
        // "还没有人点赞", while 3 likers show "3人赞过 >".
        praiseList.clear();
        if (list != null) {
            praiseList.addAll(list);
        }
        if (praiseList.isEmpty()) {
            praiseListText.setText("还没有人点赞");
        } else {
            praiseListText.setText(praiseList.size() + "人赞过 >");
        }
    }
}

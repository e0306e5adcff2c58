/*
 * Shows one forum post: a list header with the author, text, pictures, likes, reward and follow
 * state, and below it a paged comment list with an "all" tab and a "host only" tab, plus an input
 * box for comments and replies. BBSDetailPresenter is handed this view, reads request parameters
 * back through the getters (topic id, lastId, shown-comment count, reply target, input text) and
 * delivers results through the show* callbacks. Paging state (hasMore, lastId, totalCount), the
 * active tab (isAllTab), the reply target (replyMode, replyPostmanId, replyPostId) and the cached
 * detail (headDetail) are shared between those callbacks and the click listeners. initView must
 * build the header and adapter before asking for data, because the callbacks write into those
 * views. Follow, like, reward and comment changes are passed to other screens through EventBus
 * KeyValue posts and through broadcasts whose action depends on the "tags" extra.
 */
package com.tellalor.app.ui.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.UmengEnum;
import com.tellalor.app.event.KeyValue;
import com.tellalor.app.ui.community.adapter.CommentAdapter;
import com.tellalor.app.ui.community.bean.BbsCommenListInfo;
import com.tellalor.app.ui.community.bean.BbsHeadDetailInfo;
import com.tellalor.app.ui.community.bean.CircleHomeAttention;
import com.tellalor.app.ui.community.bean.CircleHomePraise;
import com.tellalor.app.ui.community.bean.CircleItemPraise;
import com.tellalor.app.ui.community.circle.RewardDialog;
import com.tellalor.app.ui.community.contract.BbsDetailContract;
import com.tellalor.app.ui.community.msgdetail.MsgDetailActivity;
import com.tellalor.app.ui.community.presenter.BBSDetailPresenter;
import com.tellalor.app.ui.home.bean.PraiseBean;
import com.tellalor.app.ui.user.bean.UserLoginEntity;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.NetWorkUtils;
import com.tellalor.app.utils.SPUtil;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.UmengUtils;
import com.tellalor.app.utils.Utils;
import com.tellalor.app.utils.ViewHelper;
import com.tellalor.app.utils.user.UserUtil;
import com.tellalor.app.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帖子详情
 */
public class BBSDetailActivity extends BaseActivity implements View.OnClickListener, BbsDetailContract.BbsDetailView {
    public static final String TOPIC_ID_KEY = "topic_id";

    public static final String REPLY_ID_KEY = "reply_id";
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.pullTo_refresh_view)
    SmartRefreshLayout mPullToRefreshView;
    /**
     * Built when the field is initialised, with this activity as its view. Every load, praise,
     * follow and publish goes through it, and onDestroy cancels it.
     */
    BBSDetailPresenter presenter = new BBSDetailPresenter(this);
    private TextView userNameText;
    private LinearLayout picsContainer;
    private TextView lookAgoArrowText;
    private TextView contentText;
    private ImageView headImage;
    private ImageView followImage;
    private View hostIndicator;
    private View allIndicator;
    private TextView supportText;
    private TextView commentNumText;
    private TextView hotTitleText;
    private TextView announceTimeText;
    private TextView statusText;
    private LinearLayout likesContainer;
    private TextView hostNumText;
    private ImageView supportImage;
    private TextView lookHostText;
    private TextView lookAllText;
    private ImageView essenceImage;
    private View allTab;
    private View hostTab;
    private LinearLayout agreeLayout;
    //点赞列表末尾的列表入口
    private ImageView listIcon;
    //评论列表适配器
    private CommentAdapter adapter;

    //回复模式标记。0：普通回复，直接调用presenter.publishComment()  1：回复别人，调用presenter.replyComment()
    private int replyMode;

    //被点击的回复
    private BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean selectedReply;
    //被点赞的评论在列表中的位置
    private int selectedPosition = 0;
    //最后一条回复的Id，分页查询所需参数
    private String lastId = "";

    //分页查询评论时所传的目前已显示出来的所有评论数量
    private int totalCount;

    /**
     * Replaced only when a response carries non-null nested data. showPraiseState and
     * showMoreComments raise its praise and comment counts in place, so the header counters stay
     * in step without a reload.
     */
    private BbsHeadDetailInfo headDetail;//帖子详情
    //true : 当前用户是楼主
    private boolean isOwner;
    private TextView arewardText;
    private ImageView arewardImage;

    //悬浮的打赏按钮
    @BindView(R.id.iv_bottomAreward)
    ImageView mBottomAreward;

    private RewardDialog arewardDialog; //打赏dialog

    @Override
    public int getLayoutId() {
        return R.layout.activity_bbs_detail;
    }

    private String replyPostmanId = "";
    private String replyPostId = "";

    /**
     * Empty in normal reply mode. It is filled from the tapped comment's postmanId, or from the
     * "postmanId" extra when tags is "3".
     */
    @Override
    public String getReplyPostmanId() {
        return replyPostmanId;
    }

    @Override
    public String getReplyCircleId() {
        return replyPostId;
    }

    /**
     * Empty after a pull-to-refresh or after switching to the All tab. Otherwise it holds the last
     * non-empty lastId from a comment response.
     */
    @Override
    public String getLastId() {
        return lastId;
    }

    /**
     * Returns the number of comments shown so far, not a page index. For example, a first load of
     * 10 and one load-more of 10 give 20.
     */
    @Override
    public int getPageNum() {
        return totalCount;
    }

    /**
     * The id comes from the "circleId" intent extra and stays "1" when that extra is absent.
     */
    @Override
    public String getTopicId() {
        return circleId;
    }

    @Override
    public String getUserToken() {
        return AndroidUtil.getToken(this);
    }

    /**
     * Walks headDetail's nested beans and returns "" if any level is null, so it is empty until
     * the detail has loaded.
     */
    @Override
    public String getDetailCircleId() {
        return headDetail != null && headDetail.getData() != null
                && headDetail.getData().getData() != null && headDetail.getData().getData().getCircle() != null ?
                headDetail.getData().getData().getCircle().getCircleId() : "";
    }

    /**
     * Like getDetailCircleId, but an empty postmanId is also returned as "". The list icon's click
     * handler relies on this to tell whether the detail has loaded.
     */
    @Override
    public String getPostmanId() {
        return headDetail != null && headDetail.getData() != null
                && headDetail.getData().getData() != null && headDetail.getData().getData().getCircle() != null ?
                TextUtils.isEmpty(headDetail.getData().getData().getCircle().getPostmanId()) ? "" :
                        headDetail.getData().getData().getCircle().getPostmanId() : "";
    }

    /**
     * Returns the raw text, not trimmed. The publish button only checks that the trimmed text is
     * not empty before calling the presenter.
     */
    @Override
    public String getReplyContent() {
        return mInputEdit.getText().toString();
    }

    /**
     * Left empty because both refresh listeners finish their animation as soon as the requests are
     * issued.
     */
    @Override
    public void onRefreshComplete() {
    }

    /**
     * 给评论点赞时所需的评论Id
     */
    @Override
    public String getSelectedReplyId() {
        // selectedPosition comes from the adapter's praise click. The bounds check returns "" if
        // the list has since shrunk, for example after a tab switch replaced it.
        if (adapter != null && adapter.getReplies() != null && adapter.getReplies().size() > 0) {
            List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> replies = adapter.getReplies();
            if (selectedPosition < replies.size()) {
                return replies.get(selectedPosition).getCirclePostId();
            }
        }
        return "";
    }

    /**
     * Default topic id used when the intent carries no "circleId".
     */
    private String circleId = "1";
    //所有、楼主tab条目切换标识
    private boolean isAllTab = true;

    /**
     * True until the first showMoreComments call. It is read only in the tags "3" branch of
     * initHeaderView.
     */
    private boolean firstLoad = true;
    /**
     * Read from the "tags" extra. "0" and "1" pick which broadcast action follow, praise and
     * comment changes use. "3" opens the screen already in reply mode.
     */
    private String tags = "0";

    private String hasMore = "0";//是否有下一页。1：还有下一页  0：没有下一页

    /**
     * Registers with EventBus before any request so events posted while loading reach
     * bbsMessageEvent. onDestroy unregisters it.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        if (getIntent().hasExtra("circleId")) {
            circleId = getIntent().getStringExtra("circleId");
        }
        // Must come before the two loads, because showTopicDetail and showComments use the adapter
        // and header views created here.
        initHeaderView();
        presenter.loadTopicDetail();
        presenter.loadList(isAllTab);
    }

    @Override
    public void showTopicDetail(BbsHeadDetailInfo headInfo) {
        // Only code "4002" swaps the content for the error layout with the deleted-post text. Any
        // other response makes the content visible again if it was hidden.
        if (headInfo != null && !TextUtils.isEmpty(headInfo.getCode()) && headInfo.getCode().equals("4002")) {
            mLayoutContent.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
            mImgErro.setVisibility(View.INVISIBLE);
            mErro.setText("该帖子已被删除...");
        } else {
            if (mLayoutContent.getVisibility() != View.VISIBLE) {
                mLayoutContent.setVisibility(View.VISIBLE);
                mLayoutError.setVisibility(View.GONE);
            }
        }

        // This check comes after the visibility handling, so a 4002 response with no data still
        // shows the error layout.
        if (headInfo == null || headInfo.getData() == null || headInfo.getData().getData() == null) {
            return;
        }

        headDetail = headInfo;
        final BbsHeadDetailInfo.DataBeanX.DataBean.CircleBean circle = headInfo.getData().getData().getCircle();
        if (circle == null) {
            return;
        }

        // The adapter gets the author's nickname before any rendering.
        adapter.setHostNickname(circle.getNickname());
        UserLoginEntity.DataBean userInfo = UserUtil.getUserInfo(this);
        // Ownership is decided by comparing nicknames with the stored login info, not by ids. It
        // controls tab handling after a reply, the host reply counter and whether rewarding is
        // allowed.
        isOwner = circle.getNickname().equals(userInfo.getNickname());

        // Gives the input box focus as soon as the detail arrives.
        mInputEdit.setFocusable(true);
        mInputEdit.setFocusableInTouchMode(true);
        mInputEdit.requestFocus();

        // Avatars are requested only once onAttachToWindow is true. The same guard is used for the
        // like avatars.
        if (onAttachToWindow)
            ImageUtil.display((AndroidUtil.getHeadImgUrl()) +
                    circle.getUserAvatar(), headImage, R.mipmap.iv_no_image);

        if (!TextUtils.isEmpty(circle.getNickname()))
            userNameText.setText(circle.getNickname());
        statusText.setVisibility(TextUtils.isEmpty(circle.getUserRole()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(circle.getUserRole()))
            statusText.setText(circle.getUserRole());

        //设置title
        if (!TextUtils.isEmpty(circle.getTitle())) {
            ViewHelper.safelySetText(hotTitleText, circle.getTitle());
            hotTitleText.setVisibility(View.VISIBLE);
        } else {
            hotTitleText.setVisibility(View.GONE);
        }

        // Counts are shown in brackets, e.g. 12 comments give "(12)".
        commentNumText.setText(String.format("(%s)", circle.getCommentNum()));
        hostNumText.setText(String.format("(%s)", circle.buildingLordReply));


        if (!TextUtils.isEmpty(circle.getModifyTime()))
            announceTimeText.setText(AndroidUtil.splitDate(circle.getModifyTime()));

        // INVISIBLE rather than GONE hides the follow button on one's own post but keeps its space
        // in the header row.
        if (!TextUtils.isEmpty(circle.getPostmanId())) {
            if (circle.getPostmanId().equals(AndroidUtil.getCustomerId(this))) {
                followImage.setVisibility(View.INVISIBLE);
            } else {
                followImage.setVisibility(View.VISIBLE);
            }
        }
        // An attention value of "1" shows the followed icon. Any other value shows the add-follow
        // icon.
        if (!TextUtils.isEmpty(circle.getIsAttention() + ""))
            followImage.setImageResource((circle.getIsAttention() + "").equals("1") ? R.mipmap.already_recommend_gray : R.mipmap.add_recommend);

        //点赞列表
        likesContainer.removeAllViews();
        // The like row holds at most 4 avatars and then the list icon. For example, 6 likers add 4
        // avatars, the loop breaks at 4 children and listIcon becomes the fifth child.
        int imageDiameter = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
        if (circle.getCirclePraise() != null && circle.getCirclePraise().size() > 0) {
            for (final BbsHeadDetailInfo.DataBeanX.DataBean.CircleBean.CirclePraiseBean b : circle.getCirclePraise()) {
                CircleImageView imageView = new CircleImageView(this);
                // Each avatar is inserted at the liker's position in the praise list, with a fixed
                // 36dp square size.
                likesContainer.addView(imageView, circle.getCirclePraise().indexOf(b), new LinearLayout.LayoutParams(imageDiameter, imageDiameter));
                if (onAttachToWindow) {
                    ImageUtil.display((AndroidUtil.getHeadImgUrl()) +
                            b.getUserAvatar(), imageView, R.mipmap.iv_no_image);
                }
                if (likesContainer.getChildCount() >= 4) {
                    //如果点赞数够了，则不再添加ImageView。
                    break;
                }
            }
            //在点赞列表中，添加列表
            likesContainer.addView(listIcon);
        } else {
            //如果点赞列表是空的，但是存在打赏数目，就要显示列表
            if (circle.exceptionalNum > 0) {
                // With no likers but at least one reward, the row shows only the list icon so the
                // reward list can still be opened.
                likesContainer.addView(listIcon, new LinearLayout.LayoutParams(imageDiameter, imageDiameter));
            }
        }

        //设置精华、热门徽章
        if (!TextUtils.isEmpty(circle.getTopState()) && !TextUtils.isEmpty(circle.getIfHot())) {
            // Both flags must be non-empty, or the badge is left as it was. Top state "1" wins
            // over hot "1".
            if (TextUtils.equals(circle.getTopState(), "1")) {
                essenceImage.setVisibility(View.VISIBLE);
                essenceImage.setImageResource(R.mipmap.niuquan_jinghua);
            } else {
                if (TextUtils.equals(circle.getIfHot(), "1")) {
                    essenceImage.setVisibility(View.VISIBLE);
                    essenceImage.setImageResource(R.mipmap.niuquan_remen);
                } else {
                    essenceImage.setVisibility(View.GONE);
                }
            }
        }

        //点击头像进入发帖人主页
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtils.isFastDoubleClick())
                    return;
                // Without a postman id there is no profile to open, so the tap is ignored.
                if (TextUtils.isEmpty(circle.getPostmanId()))
                    return;
                Intent intent = new Intent(BBSDetailActivity.this, BBSMineActivity.class);
                intent.putExtra("customerId", circle.getPostmanId());
                startActivity(intent);
            }
        });

        //关注发帖人
        followImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtils.isFastDoubleClick())
                    return;
                // The new follow state arrives in showAttentionState.
                presenter.followAuthor();
                UmengUtils.event(BBSDetailActivity.this, UmengEnum.fx_tiezi_guangzhu);
            }
        });

        // Line spacing multiplier 1.2 with no extra pixels.
        contentText.setLineSpacing(0, 1.2f); //设置行间距
        contentText.setGravity(Gravity.START);
        if (!TextUtils.isEmpty(circle.getContent()))
            contentText.setText(circle.getContent());

        // showPictures also clears and shows this container before adding the new images.
        picsContainer.setVisibility(View.VISIBLE);
        picsContainer.removeAllViews();
        showPictures(circle.getPicList());

        //点赞状态
        if (!TextUtils.isEmpty(circle.getIsPraise() + "")) {
            if ((circle.getIsPraise() + "").equals("0")) {
                supportImage.setImageResource(R.mipmap.ic_support_normal);
                isPraised = true;
            } else {
                supportImage.setImageResource(R.mipmap.ic_support_pressdown);
                isPraised = false;
            }
        }
        supportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A like is sent only while the loaded bean still says "0" and isPraised is true.
                // showPraiseState sets isPraised false after a like succeeds, so later taps send
                // nothing even though the bean keeps "0".
                if (!TextUtils.isEmpty(circle.getIsPraise() + "")) {
                    if ((circle.getIsPraise() + "").equals("0")) {
                        //如果已经点过赞了，就不处理
                        if (isPraised) {
                            if (DeviceUtils.isFastDoubleClick())
                                return;
                            presenter.praiseTopic();
                            UmengUtils.event(BBSDetailActivity.this, UmengEnum.fx_tiezi_dianzan);
                        }
                    }
                }
            }
        });

        //打赏状态
        if (circle.isExceptional == 1) {
            arewardImage.setImageResource(R.mipmap.ic_areward_pressed);
        } else {
            arewardImage.setImageResource(R.mipmap.ic_areward_nomal);
        }

        arewardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击打赏
                showAreward();
            }
        });
        // The reward callback in showAreward parses this text as an int and adds one, so it must
        // stay a plain number.
        arewardText.setText("" + circle.exceptionalNum);

        if (!TextUtils.isEmpty(circle.getPraiseCounts() + ""))
            supportText.setText(circle.getPraiseCounts() + "");
    }

    /**
     * Set by showTopicDetail from the post's isPraise value and cleared by showPraiseState after a
     * successful like.
     */
    private boolean isPraised = false;//true：还可以点赞

    /**
     * If the previous response reported more pages (hasMore "1"), this response is a load-more: it
     * is appended and added to totalCount. Otherwise it is a first load, refresh or tab switch:
     * the list is replaced, totalCount restarts, and the count for the active tab is updated from
     * total. Example: 10 replies with hasMore "1", then 7 more, gives totalCount 17.
     */
    @Override
    public void showComments(BbsCommenListInfo tcircleListInfo) {
        if (tcircleListInfo == null
                || tcircleListInfo.getData() == null
                || tcircleListInfo.getData().getData() == null) {
            return;
        }

        BbsCommenListInfo.DataBeanX.DataBean dataBean = tcircleListInfo.getData().getData();

        /**如果自動載入新的剩下的數據hasMore = “1”，就要追加到原來的數組後面
         * 否則hasMore 是空 或者 “0”，那麼數據請求發生在最開始，或者下拉刷新時，就要重新賦值
         */
        if (!TextUtils.isEmpty(hasMore) && hasMore.equals("1")) {
            // getCirclerReply() is used without a null check here and in the else branch.
            totalCount = totalCount + dataBean.getCirclerReply().size();
            adapter.addReplies(dataBean.getCirclerReply());
        } else {
            if (isAllTab) {
                commentNumText.setText(String.format("(%s)", dataBean.total));
            } else {
                hostNumText.setText(String.format("(%s)", dataBean.total));
            }
            totalCount = dataBean.getCirclerReply().size();
            adapter.setReplies(dataBean.getCirclerReply());
        }

        /**
         * 如果dataBean.getLastId()不等于空，就赋值。否則不动
         */
        if (!TextUtils.isEmpty(dataBean.getLastId())) {
            lastId = dataBean.getLastId();
        }

        //是否还有下一页
        if (isAllTab) {
            if (!TextUtils.isEmpty(dataBean.getHasMore()) && dataBean.getHasMore().equals("1")) {
                hasMore = "1";
                mPullToRefreshView.setEnableLoadmore(true);
            } else {
                hasMore = "0";
                mPullToRefreshView.setEnableLoadmore(false);
            }
        } else {
            //只看楼主
            List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> circlerReply = dataBean.getCirclerReply();
            //当帖子条数大于等于5，就判断为还有更多
            if (circlerReply.size() >= 5) {
                hasMore = "1";
                mPullToRefreshView.setEnableLoadmore(true);
            } else {
                hasMore = "0";
                mPullToRefreshView.setEnableLoadmore(false);
            }
        }
    }

    @Override
    public void showAttentionState(CircleHomeAttention attention) {
        String state = attention.getData().getData().getAttention();
        if (headDetail != null && headDetail.getData() != null &&
                headDetail.getData().getData() != null && headDetail.getData().getData().getCircle() != null) {
            String postmanId = headDetail.getData().getData().getCircle().getPostmanId();
            String[] arr = {postmanId, state};
            KeyValue kv = new KeyValue("bbsdetail_to_circlefragment_followchanged", arr);
            EventBus.getDefault().post(kv);
            EventBus.getDefault().post(new KeyValue("BBSDETAIL_TO_BBSMINE_FOLLOWCHANGED", arr));
        }
        //1：已关注  0：未关注
        switch (state) {
            case "0":
                followImage.setImageResource(R.mipmap.add_recommend);
                if (tags.equals("0")) {
                    sendTagBroadcast(SPUtil.myBrName, SPUtil.ATTENTIONDOWN);
                } else if (tags.equals("1"))
                    sendTagBroadcast(SPUtil.myBrHomeName, SPUtil.ATTENTIONDOWN);
                break;
            case "1":
                followImage.setImageResource(R.mipmap.already_recommend_gray);
                if (tags.equals("0")) {
                    sendTagBroadcast(SPUtil.myBrName, SPUtil.ATTENTIONUP);
                } else if (tags.equals("1"))
                    sendTagBroadcast(SPUtil.myBrHomeName, SPUtil.ATTENTIONUP);
                break;
            default:
                break;
        }
    }

    /**
     * The first argument becomes the broadcast action and the second goes in the "tag" extra.
     */
    private void sendTagBroadcast(String myBrHomeName, String attentionup) {
        Intent intent = new Intent(myBrHomeName);
        intent.putExtra("tag", attentionup);
        sendBroadcast(intent);
    }

    @Override
    public void showPraiseState(CircleHomePraise data) {
        CircleHomePraise.DataBeanX.DataBean dataBean = data.getData().getData();
        if ((dataBean.getIsPraise() + "").equals("1")) {
            supportImage.setImageResource(R.mipmap.ic_support_pressdown);

            isPraised = false;
            int num = 1;
            if (headDetail != null && headDetail.getData() != null
                    && headDetail.getData().getData() != null && headDetail.getData().getData().getCircle() != null) {
                BbsHeadDetailInfo.DataBeanX.DataBean.CircleBean circle = headDetail.getData().getData().getCircle();
                //交给圈子界面即刻刷新，操作数据
                num = circle.getPraiseCounts();
                circle.setPraiseCounts(num + 1);
                KeyValue kv = new KeyValue("bbsdetail_to_supportfragment_followchanged", circle.getCircleId());
                EventBus.getDefault().post(kv);
                EventBus.getDefault().post(new KeyValue("bbsdetail_to_supportbbsmine_followchanged", circle.getCircleId()));
            }
            supportText.setText("" + (num + 1));
            if (tags.equals("0")) {
                sendTagBroadcast(SPUtil.myBrName, SPUtil.PRAISEUP);
            } else if (tags.equals("1")) {
                sendTagBroadcast(SPUtil.myBrHomeName, SPUtil.PRAISEUP);
            }
        }
        // The like row is redrawn from the returned praise list whether or not the like was new.
        showPraiseAvatars(dataBean.getPraiseList());
    }


    @Override
    public void showItemPraise(CircleItemPraise data) {
        if (data == null || data.getData() == null || !data.getData().isSuccessed()) {
            return;
        }
        if (adapter != null && adapter.getReplies() != null &&
                selectedPosition < adapter.getReplies().size()) {
            BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean cb = adapter.getReplies().get(selectedPosition);
            cb.setPraiseCounts(cb.getPraiseCounts() + 1);
            cb.setIsPraise(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMoreComments(BbsCommenListInfo tallCircleReplyList, boolean isLoadMore) {
        firstLoad = false;
        // One-shot listener: on the next layout pass it hides the keyboard, then removes itself so
        // later layouts do not hide it again.
        mInputEdit.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //在布局发生变化时隐藏键盘
                        DeviceUtils.hideSoftInput(BBSDetailActivity.this, getCurrentFocus().getWindowToken());
                        //将该监听移除
                        mInputEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });


        if (tallCircleReplyList != null && tallCircleReplyList.getData() != null &&
                tallCircleReplyList.getData().getData() != null && tallCircleReplyList.getData().getData().getCirclerReply() != null) {
            // performClick runs onClick, which resets paging and reloads the tab. The author stays
            // on the current tab, while anyone else is moved to All, where the new reply appears.
            if (isOwner) {
                if (isAllTab) {
                    allTab.performClick();
                } else {
                    hostTab.performClick();
                }
            } else {
                allTab.performClick();
            }
        }
        //清空回复内容
        mInputEdit.setText("");
        //回复模式重置
        replyMode = 0;
        mInputEdit.setHint("说点什么吧~");

        //滚动到第一条评论
        mListView.setSelection(1);

        //回复成功以后，更新回复数
        if (headDetail != null && headDetail.getData() != null &&
                headDetail.getData().getData() != null && headDetail.getData().getData().getCircle() != null) {
            BbsHeadDetailInfo.DataBeanX.DataBean.CircleBean circle = headDetail.getData().getData().getCircle();
            int num = circle.getCommentNum();
            circle.setCommentNum(num + 1);
            if (isOwner) {
                circle.buildingLordReply++;
                hostNumText.setText(String.format("(%s)", circle.buildingLordReply));
            }
            commentNumText.setText(String.format("(%s)", circle.getCommentNum()));
        }
        // Sends a "comment" tag broadcast when tags is "0" or "1".
        if (tags.equals("0")) {
            sendTagBroadcast(SPUtil.myBrName, "comment");
        } else if (tags.equals("1")) {
            sendTagBroadcast(SPUtil.myBrHomeName, "comment");
        } else
            firstLoad = false;

        //取返回的第一条回复，通知圈子界面刷新数据
        if (tallCircleReplyList != null && tallCircleReplyList.getData() != null &&
                tallCircleReplyList.getData().getData() != null) {
            BbsCommenListInfo.DataBeanX tall = tallCircleReplyList.getData();
            BbsCommenListInfo.DataBeanX.DataBean td = tall.getData();
            List<BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean> cb = td.getCirclerReply();
            if (cb != null && cb.size() > 0) {
                //获取第一条数据
                BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean replyBean = cb.get(0);
                String circleId = replyBean.getCircleId();
                String nickname = replyBean.getNickname();
                String postContent = replyBean.getPostContent();
                KeyValue kv = new KeyValue("to_circlefragment_event_publish_msg", new String[]{circleId, nickname, postContent});
                EventBus.getDefault().post(kv);
            }
        }

    }

    @Override
    public void showToast(String str) {
        ToastUtils.showShort(str);
    }

    @Override
    public void netError() {
        showNetErrorLoadingPage();
    }

    @Override
    protected void onReload(Context context) {
        super.onReload(context);
        if (NetWorkUtils.isNetConnected(this)) {
            closeLoadingPage();
            if (headDetail == null || headDetail.getData() == null ||
                    headDetail.getData().getData() == null || headDetail.getData().getData().getCircle() == null) {
                //帖子详情还没有加载成功，重新加载
                presenter.loadTopicDetail();
            }

            if (isAllTab) {
                allTab.performClick();
            } else {
                hostTab.performClick();
            }
        } else {
            showToast(getString(R.string.net_connect_error));
        }
    }

    @BindView(R.id.layout_error)
    View mLayoutError;
    @BindView(R.id.tv_error)
    TextView mErro;
    @BindView(R.id.iv_imgError)
    ImageView mImgErro;
    @BindView(R.id.frame_lv)
    View mLayoutContent;
    @BindView(R.id.reply_edit)
    EditText mInputEdit;
    @BindView(R.id.btn_publish)
    TextView mPublishBtn;

    /**
     * Builds the list header from bbs_detail_header and wires every listener. The header is added
     * before setAdapter, which older ListView versions require for header views.
     */
    private void initHeaderView() {

        if (getIntent().getExtras() != null) {
            // Without extras, tags keeps its default "0".
            tags = Utils.getStringExtra(this, "tags");
        }
        mLayoutError.setVisibility(View.GONE);
        View view = LayoutInflater.from(this).inflate(R.layout.bbs_detail_header, null);
        essenceImage = (ImageView) view.findViewById(R.id.iv_essence);
        allTab = view.findViewById(R.id.rl_all);
        allTab.setOnClickListener(this);
        hostTab = view.findViewById(R.id.rl_host);
        hostTab.setOnClickListener(this);
        allIndicator = view.findViewById(R.id.v_indication_all);
        hostIndicator = view.findViewById(R.id.v_indication_host);

        hostNumText = (TextView) view.findViewById(R.id.host_num);
        headImage = (CircleImageView) view.findViewById(R.id.header_img);
        agreeLayout = (LinearLayout) view.findViewById(R.id.ll_agree);
        lookAgoArrowText = (TextView) view.findViewById(R.id.look_ago_arrow_tv);
        likesContainer = (LinearLayout) view.findViewById(R.id.ly_likes_user);
        userNameText = (TextView) view.findViewById(R.id.user_name);
        lookAllText = (TextView) view.findViewById(R.id.tv_look_all);
        lookHostText = (TextView) view.findViewById(R.id.tv_look_host);
        hotTitleText = (TextView) view.findViewById(R.id.hot_title);
        announceTimeText = (TextView) view.findViewById(R.id.announce_time);
        followImage = (ImageView) view.findViewById(R.id.iv_follow);
        contentText = (TextView) view.findViewById(R.id.content);
        statusText = (TextView) view.findViewById(R.id.status);
        commentNumText = (TextView) view.findViewById(R.id.pinglun_num);
        picsContainer = (LinearLayout) view.findViewById(R.id.pics_linear);
        supportText = (TextView) view.findViewById(R.id.support);
        supportImage = (ImageView) view.findViewById(R.id.support_iv);
        arewardImage = (ImageView) view.findViewById(R.id.iv_areward);
        arewardText = (TextView) view.findViewById(R.id.tv_areward);
        listIcon = (ImageView) view.findViewById(R.id.im_list);

        // Opens the message list with "circleid" only when both ids are non-empty, which in
        // practice means after the detail has loaded.
        listIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有list列表，就跳转消息列表
                if (!TextUtils.isEmpty(getPostmanId()) && !TextUtils.isEmpty(getTopicId())) {
                    Intent intent = new Intent(BBSDetailActivity.this, MsgDetailActivity.class);
                    intent.putExtra("circleid", getTopicId());
                    startActivity(intent);
                }
            }
        });

        // Starts at "0" so showAreward's callback can parse it before the detail arrives.
        arewardText.setText("0");

        //添加弹簧效果
        final SpringForce springForce1 = new SpringForce(0f)
                .setDampingRatio(0f)
                .setStiffness(50f);
        bounceAnimator = new SpringAnimation(mBottomAreward, SpringAnimation.ROTATION)
                .setSpring(springForce1);
        bounceAnimator.setStartValue(-10f);
        bounceAnimator.start();

        // 设置不让输入表情
        AndroidUtil.setEmojiFilter(mInputEdit);

        //评论有多行时，可以滑动查看
        mInputEdit.setMovementMethod(ScrollingMovementMethod.getInstance());

        mListView.addHeaderView(view);
        adapter = new CommentAdapter(this);

        // Resets paging so showComments treats the answer as a fresh list, reloads both detail and
        // comments, and stops the spinner right away without waiting for the responses.
        mPullToRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                hasMore = "0";
                lastId = "";
                presenter.loadTopicDetail();
                totalCount = 0;
                presenter.loadList(isAllTab);
                mPullToRefreshView.finishRefresh();
            }
        });

        // Requests the next page only when the last response said more exist. The footer is
        // finished either way.
        mPullToRefreshView.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!TextUtils.isEmpty(hasMore) && hasMore.equals("1")) {
                    presenter.loadList(isAllTab);
                }
                mPullToRefreshView.finishLoadmore();
            }
        });


        // Tapping the error layout retries. While these codes are empty, a tap reloads both the
        // detail and the current list.
        mLayoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(headErrorCode) || !headErrorCode.equals("4002")) {
                    if (TextUtils.isEmpty(attentionErrorCode) || !attentionErrorCode.equals("200")) {
                        presenter.loadTopicDetail();
                    }
                    if (TextUtils.isEmpty(praiseErrorCode) || !praiseErrorCode.equals("200")) {
                        presenter.loadList(isAllTab);
                    }
                }
            }
        });

        adapter.setCommentClickListener(new CommentAdapter.CommentClickListener() {
            @Override
            public void onPraiseClick(int position) {
                //在对列表进行点赞的时候，无论是全部回复tab还是只看楼主回复tab，都是处于当前Adapter。
                selectedPosition = position;
                presenter.praiseReply();
            }
        });
        // Tapping a comment sets reply mode 1 with that comment's author and post ids as the
        // target. The header was added without data, so tapping it returns null from
        // getItemAtPosition and switches back to a normal comment.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object object = adapterView.getItemAtPosition(position);
                if (object != null) {
                    selectedReply = (BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean) object;
                    setReplyHint(((BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean) object).getNickname());
                    showInputKeyboard(); //弹出键盘
                    if (!TextUtils.isEmpty(((BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean) object).getPostmanId()))
                        replyPostmanId = ((BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean) object).getPostmanId();
                    else {
                        replyPostmanId = "";
                    }
                    replyPostId = ((BbsCommenListInfo.DataBeanX.DataBean.CirclerReplyBean) object).getCirclePostId();
                    // Mode 1 makes the publish button call replyComment() with replyPostmanId and
                    // replyPostId.
                    replyMode = 1 ;//被回复的评论
                } else {
                    //切换为普通回复
                    mInputEdit.setHint("说点什么吧~");
                    replyPostmanId = "";
                    replyPostId = "";
                    replyMode = 0 ;//回复楼主
                }
            }
        });

        /**
         * 判斷：如果是從個人中心的訊息中點贊、評論、楼主回复這三点擊過來的，就需要弹出键盘、自动定位到评论界面，并且自动弹出键盘，如果是其他，就不动。
         */
        if (tags.equals("3") && firstLoad) {
            String nickname = "";
            String zhuid = "";
            // If the extras cannot be read, the hint falls back to an empty nickname.
            try {
                nickname = getIntent().getExtras().getString("nickname");
                zhuid = getIntent().getExtras().getString("postmanId");
            } catch (Exception e) {
                nickname = "";
            }
            setReplyHint(nickname);
            DeviceUtils.showSoftInput(this, mInputEdit.getWindowToken());
            mInputEdit.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            showInputKeyboard();
                            mInputEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
            replyPostmanId = zhuid;
            replyPostId = getIntent().getExtras().getString("fatherId");
            replyMode = 1;
        }

        // Empty or whitespace-only input only shows a toast. Otherwise mode 0 publishes a
        // top-level comment and any other mode replies to the selected comment. Either way the
        // result comes back in showMoreComments.
        mPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtils.isFastDoubleClick())
                    return;
                if (!TextUtils.isEmpty(mInputEdit.getText().toString().trim())) {
                    if (replyMode == 0) {
                        presenter.publishComment();
                    } else {
                        presenter.replyComment();
                    }
                } else {
                    ToastUtils.showShort("请填写评论内容");
                }
            }
        });

        mListView.setAdapter(adapter);

        // Has the same effect as the reward icon in the header.
        mBottomAreward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreward();
            }
        });

    }

    private SpringAnimation bounceAnimator; //弹簧动画

    /**
     * Authors get a toast instead of a dialog, and nothing happens until the detail has loaded.
     * The dialog and its callback are created once and reused.
     */
    private void showAreward() {
        //自己的帖子不能打赏
        if (isOwner) {
            ToastUtils.showShort(R.string.no_areward_me);
        } else {
            //打开dialog
            if (headDetail != null && headDetail.getData() != null &&
                    headDetail.getData().getData() != null && headDetail.getData().getData().getCircle() != null) {
                final BbsHeadDetailInfo.DataBeanX.DataBean.CircleBean circle = headDetail.getData().getData().getCircle();
                if (arewardDialog == null) {
                    arewardDialog = new RewardDialog(BBSDetailActivity.this, null);
                    arewardDialog.setRewardListener(new RewardDialog.RewardCallback() {
                        @Override
                        public void onRewarded(String s) {
                            // The reward count is kept in the label text. "3" becomes "4", and the
                            // reward icon switches to pressed.
                            int now = Integer.parseInt(arewardText.getText().toString());
                            arewardText.setText("" + (now + 1));
                            arewardImage.setImageResource(R.mipmap.ic_areward_pressed);
                            // If the like row is empty, the list icon is added so the new reward
                            // can be viewed.
                            if (likesContainer.getChildCount() <= 0) {
                                likesContainer.removeAllViews();
                                likesContainer.addView(listIcon);
                            }
                            KeyValue kv = new KeyValue("to_circlefragment_event_reward_msg", s);
                            EventBus.getDefault().post(kv);
                            EventBus.getDefault().post(new KeyValue("to_bbsmine_event_reward_msg", s));
                        }
                    });
                }
                // Passes circleId, the id from the intent, not the id inside the loaded detail.
                arewardDialog.display().showForPost(circle.getUserAvatar(), circle.getNickname(), circleId);
            }
        }
    }


    /**
     * Clears typed text and shows the target in the hint, e.g. nickname "Li" gives "回复:Li:". Only
     * the hint changes; the reply target fields are set by the callers.
     */
    private void setReplyHint(String nickName) {
        mInputEdit.setFocusable(true);
        mInputEdit.setFocusableInTouchMode(true);
        mInputEdit.requestFocus();
        mInputEdit.setText("");
        String prexStr = "回复:";
        prexStr = prexStr + nickName + ":";
        String str = prexStr;
        mInputEdit.setHint(str);
    }

    /**
     * 显示软键盘
     */
    private void showInputKeyboard() {
        // Flag 0 asks for the keyboard without the forced or implicit options.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputEdit, 0);
    }

    /**
     * 显示点赞用户头像，最多4个，末尾加上列表入口
     */
    private void showPraiseAvatars(List<PraiseBean> praiseList) {
        likesContainer.removeAllViews();
        if (praiseList != null) {
            for (PraiseBean praiseBean : praiseList) {
                CircleImageView imageView = new CircleImageView(this);
                int imageDiameter = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
                if (onAttachToWindow) {
                    Log.e("头像", AndroidUtil.getHeadImgUrl() + praiseBean.getUserAvatar());
                    ImageUtil.display((AndroidUtil.getHeadImgUrl()) +
                            praiseBean.getUserAvatar(), imageView, R.mipmap.iv_no_image);
                }
                likesContainer.addView(imageView, praiseList.indexOf(praiseBean), new LinearLayout.LayoutParams(imageDiameter, imageDiameter));
                if (likesContainer.getChildCount() >= 4) {
                    break;
                }
            }
            likesContainer.addView(listIcon);
            return;
        }
    }

    /**
     * 显示帖子图片，图片按屏幕宽度等比缩放
     */
    private void showPictures(List<String> picList) {
        picsContainer.setVisibility(View.VISIBLE);
        picsContainer.removeAllViews();
        if (picList != null && picList.size() != 0) {
            for (String pic : picList) {
                final ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                imageView.setImageResource(R.mipmap.other_empty);
                params.topMargin = DeviceUtils.dip2px(this, 4f);
                picsContainer.addView(imageView);
                // Example: a 1080px screen at density 3 gives 1080 - 72 = 1008px.
                final int imageWidth = DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 24f);
                String url = AndroidUtil.getImgUrl() + pic;
                Log.e("picurls***", "" + url);
                Glide.with(this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        onBitmapReady(resource, animation);
                    }

                    public void onBitmapReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        int width = bitmap.getWidth();
                        // The float cast avoids integer rounding. A 500x250 bitmap at width 1008
                        // gives height 504.
                        int height = (int) ((float) bitmap.getHeight() * imageWidth / width);
                        // The image view was added to a LinearLayout, so its params are
                        // LinearLayout.LayoutParams and the cast holds.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = imageWidth;
                        layoutParams.height = height;
                        layoutParams.topMargin = DeviceUtils.dip2px(BBSDetailActivity.this, 4f);
                        imageView.setImageBitmap(bitmap);
                        imageView.requestLayout();
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBottomAreward != null && bounceAnimator != null) {
            bounceAnimator.cancel();
        }

        if(Util.isOnMainThread()&&!this.isFinishing()){
            Glide.with(this).pauseRequests();
        }

        presenter.cancel();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bbsMessageEvent(KeyValue kv) {
        if (kv.key.equals("TO_BBSDETAIL_FOLLOW_MSG")) {
            String result = (String) kv.value;
            followImage.setImageResource(result.equals("1") ? R.mipmap.already_recommend_gray : R.mipmap.add_recommend);
        } else if (kv.key.equals("to_bbsdetail_follow_refresh_head_msg")) {
            //重新加载头部内容
            if (presenter != null)
                presenter.loadTopicDetail();
        }
    }

    /**
     * All three start empty and are read by the error layout's retry handler.
     */
    private String headErrorCode = "";
    private String attentionErrorCode = "";
    private String praiseErrorCode = "";

    /**
     * Switching to All clears hasMore and lastId; switching to host clears totalCount and hasMore.
     * With hasMore "0", showComments replaces the list instead of appending. Both tabs end with a
     * fresh load for the chosen tab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_all:
                lookAllText.setTextColor(getResources().getColor(R.color.color_008EFF));
                lookHostText.setTextColor(getResources().getColor(R.color.color_323232));
                isAllTab = true;
                hasMore = "0";
                lastId = "";
                allIndicator.setVisibility(View.VISIBLE);
                hostIndicator.setVisibility(View.INVISIBLE);
                break;
            case R.id.rl_host:
                lookHostText.setTextColor(getResources().getColor(R.color.color_008EFF));
                lookAllText.setTextColor(getResources().getColor(R.color.color_323232));
                isAllTab = false;
                totalCount = 0;
                hasMore = "0";
                hostIndicator.setVisibility(View.VISIBLE);
                allIndicator.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        presenter.loadList(isAllTab);
    }
}

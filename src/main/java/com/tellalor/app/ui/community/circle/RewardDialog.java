/*
 * Shows a dialog for giving points to a user or a post, switching among a choice panel, a success
 * panel and a not-enough-points panel. show() or display() must come first, because Dialog runs
 * onCreate on its first show and that is where every view is bound. showForCustomer or showForPost
 * then resets the panel to the 6-point preset, shows the avatar and name, and loads the user's
 * balance into integralText. That text is the dialog's only copy of the balance: the reward button
 * parses it to check the amount, and showSuccess lowers it after a reward.
 */
package com.tellalor.app.ui.community.circle;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.base.BaseEntity;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls;
import com.tellalor.app.config.ApiUrls.CircleUrls;
import com.tellalor.app.http.EntityCallback;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.ArewardBean;
import com.tellalor.app.ui.community.bean.UserSingBean;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.ForwardUtils;
import com.tellalor.app.utils.ImageUtil;
import com.tellalor.app.utils.Rotate3dAnimation;
import com.tellalor.app.widget.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * 现价打赏
 */

public class RewardDialog extends Dialog implements View.OnClickListener {

    /**
     * 打赏 参数
     */
    public static final String TYPE_CUSTOMER = "1";
    public static final String TYPE_POST = "2";
    /**
     * 当前用户积分信息
     */
    private TextView integralText;
    /**
     * 输入自定义打赏金额 按钮
     */
    private TextView customText;

    /**
     * 选择积分1
     */
    private View smallLayout;
    private TextView smallText;
    private View smallSelectIcon;
    /**
     * 选择积分2
     */
    private View mediumLayout;
    private TextView mediumText;
    private View mediumSelectIcon;
    /**
     * 选择积分3
     */
    private View largeLayout;
    private TextView largeText;
    private View largeSelectIcon;
    /**
     * 自定义输入 面板
     */
    private View customLayout;
    /**
     * 自定义输入积分
     */
    private EditText customInput;
    /**
     * 确认打赏 按钮
     */
    private TextView rewardButton;

    /**
     * 打赏成功 panel
     */
    private View successLayout;
    /**
     * 打赏成功 人名
     */
    private TextView successNameText;
    /**
     * 积分不够 面板
     */
    private View failLayout;
    /**
     * 跳转自己交易
     */
    private TextView failJumpText;
    /**
     * 打赏成功 提示
     */
    private TextView successHintText;
    /**
     * 打赏成功继续打赏
     */
    private TextView successAgainText;
    /**
     * 打赏成功我知道了
     */
    private TextView successKnowText;

    /**
     * 默认选中 6个
     */
    private int selectedScore;
    /**
     * Preset amounts shown on the three options; resetState selects SCORE_SMALL.
     */
    public final int SCORE_SMALL = 6;
    public final int SCORE_MEDIUM = 66;
    public final int SCORE_LARGE = 666;

    /**
     * Used only to post the delayed switch between the preset and custom panels.
     */
    View rootView;
    private View frameRootView;
    private View rewardLayout;

    private CircleImageView userHeadImage;
    private TextView nameText;
    /**
     * 积分选项 layout
     */
    private LinearLayout integralLayout;

    //动画
    private Animation scaleInAnimation;
    private Rotate3dAnimation rotateAnimation;
    private InputMethodManager inputMethodManager;

    private Context context;
    private BaseActivity activity;
    private BaseFragment fragment;
    /**
     * Sent as the type parameter and compared with TYPE_CUSTOMER in submitReward to choose between
     * sending toCustomerId and postId, and to pick the id passed to RewardCallback.
     */
    private String rewardType;
    private String postId;
    private String customerId;
    /**
     * 被打赏人的名字
     */
    private String userName;

    private RewardCallback rewardListener;

    public RewardDialog(BaseActivity activity, BaseFragment fragment) {
        // Uses the activity as the dialog context when one is given, else the fragment's, so at
        // least one of the two must be non-null.
        super(activity != null ? activity : fragment.getContext(), R.style.areward_dialog);
        context = activity != null ? activity : fragment.getContext();
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_areward_main, null);
        setContentView(view);
        // A transparent window background and full width leave the look to the inflated layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scaleInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_areward_scale_in);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        rootView = findViewById(R.id.dialogRootView);
        frameRootView = findViewById(R.id.fl_rootView);
        rewardLayout = findViewById(R.id.ll_areward);
        integralText = (TextView) findViewById(R.id.tv_integral);
        customText = (TextView) findViewById(R.id.tv_custom);

        userHeadImage = (CircleImageView) findViewById(R.id.civ_userHead);
        nameText = (TextView) findViewById(R.id.tv_name);
        integralLayout = (LinearLayout) findViewById(R.id.ll_integralView);
        smallLayout = findViewById(R.id.v_smallLayout);
        smallSelectIcon = findViewById(R.id.iv_smallSelect);
        smallText = (TextView) findViewById(R.id.tv_smallText);
        mediumLayout = findViewById(R.id.v_sdLayout);
        mediumSelectIcon = findViewById(R.id.iv_sdSelect);
        mediumText = (TextView) findViewById(R.id.tv_sdText);
        largeLayout = findViewById(R.id.v_bigLayout);
        largeSelectIcon = findViewById(R.id.iv_bigSelect);
        largeText = (TextView) findViewById(R.id.tv_bigText);
        customLayout = findViewById(R.id.ll_customView);
        customInput = (EditText) findViewById(R.id.et_customIntegra);
        rewardButton = (TextView) findViewById(R.id.tv_areward);

        successLayout = findViewById(R.id.ll_sucAreward);
        successNameText = (TextView) findViewById(R.id.tv_sucName);
        successHintText = (TextView) findViewById(R.id.tv_sucHint);
        successAgainText = (TextView) findViewById(R.id.tv_sucAgain);
        successKnowText = (TextView) findViewById(R.id.tv_sucKnow);
        failLayout = findViewById(R.id.ll_failAreward);
        failJumpText = (TextView) findViewById(R.id.tv_failJump);

        customText.setOnClickListener(this);
        rewardButton.setOnClickListener(this);
        successKnowText.setOnClickListener(this);
        successAgainText.setOnClickListener(this);
        failJumpText.setOnClickListener(this);
        smallLayout.setOnClickListener(this);
        mediumLayout.setOnClickListener(this);
        largeLayout.setOnClickListener(this);
    }

    /**
     * 每次进来 状态重置
     */
    private void resetState() {
        // Returns to the choice panel with the small preset selected and the custom input cleared;
        // it runs at the start of every setup so that state from a previous reward does not carry
        // over.
        rewardLayout.setVisibility(View.VISIBLE);
        integralLayout.setVisibility(View.VISIBLE);
        customLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        smallLayout.setSelected(true);
        smallSelectIcon.setVisibility(View.VISIBLE);
        mediumLayout.setSelected(false);
        mediumSelectIcon.setVisibility(View.GONE);
        largeLayout.setSelected(false);
        largeSelectIcon.setVisibility(View.GONE);
        customInput.setText("");
        customText.setText(context.getString(R.string.areward_custom));
        smallText.setText(SCORE_SMALL + "");
        mediumText.setText(SCORE_MEDIUM + "");
        largeText.setText(SCORE_LARGE + "");
        selectedScore = SCORE_SMALL;
    }

    private void noop() {
    }

    /**
     * 显示成功状态面板
     */
    private void showSuccess(String rewardScore) {
        // Hides any keyboard opened for a custom amount, using the input's window token; a null
        // token means the view is not attached, and then nothing is hidden.
        if (inputMethodManager.isActive()) {
            IBinder windowToken = customInput.getWindowToken();
            if (windowToken != null) {
                inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Restarts the animation already attached to the panel instead of attaching
        // scaleInAnimation again.
        if (successLayout.getAnimation() != null) {
            successLayout.getAnimation().start();
        } else {
            successLayout.startAnimation(scaleInAnimation);
        }
        rewardLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);

        // Deducts the amount locally instead of reloading: a balance of 100 after a 66 reward
        // shows 34, and if the reward exceeds the shown balance the text is left unchanged.
        int integral = Integer.parseInt(integralText.getText().toString());
        int reward = Integer.parseInt(rewardScore);
        if (integral >= reward) {
            integralText.setText((integral - reward) + "");
        }
    }

    /**
     * 显示 输入打赏积分面板
     */
    private void showRewardPanel() {
        // Unlike resetState, keeps the previous preset selection and its icons and does not clear
        // the custom input.
        rewardLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        customText.setText(context.getString(R.string.areward_custom));
        integralLayout.setVisibility(View.VISIBLE);
        customLayout.setVisibility(View.GONE);
    }

    /**
     * 显示失败面板
     */
    private void showFail(String hint) {
        // Uses the same restart-or-attach animation step as showSuccess.
        if (failLayout.getAnimation() != null) {
            failLayout.getAnimation().start();
        } else {
            failLayout.startAnimation(scaleInAnimation);
        }
        rewardLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_failJump://转入交易
                // Dismisses the dialog, then opens the trade screen through ForwardUtils.
                close();
                ForwardUtils.forwardTrade(context);
                break;
            case R.id.tv_custom://切换自定义输入界面
                // The switch runs 200 ms later on rootView's message queue. Going to the custom
                // panel it focuses the input and toggles the keyboard, and going back to the
                // presets it hides the keyboard; the input is cleared both ways.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (integralLayout.getVisibility() == View.VISIBLE) {
                            customText.setText(context.getString(R.string.areward_custom_default));
                            integralLayout.setVisibility(View.GONE);
                            customLayout.setVisibility(View.VISIBLE);
                            customInput.setFocusable(true);
                            customInput.setFocusableInTouchMode(true);
                            customInput.requestFocus();
                            customInput.setText("");
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        } else {
                            customText.setText(context.getString(R.string.areward_custom));
                            integralLayout.setVisibility(View.VISIBLE);
                            customLayout.setVisibility(View.GONE);
                            customInput.setText("");
                            if (inputMethodManager.isActive()) {
                                IBinder windowToken = customInput.getWindowToken();
                                if (windowToken != null) {
                                    inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                                }
                            }
                        }
                    }
                }, 200);
                break;
            case R.id.tv_areward://发起打赏
                if (!DeviceUtils.isFastDoubleClick()) {
                    int rewardScore = 0;
                    // The custom amount is used whenever the custom panel is visible, even if a
                    // preset is still marked; an empty input leaves the amount at 0.
                    if (customLayout.getVisibility() == View.VISIBLE) {//自定义
                        if (!TextUtils.isEmpty(customInput.getText().toString())) {
                            rewardScore = Integer.parseInt(customInput.getText().toString());
                        }
                    } else {
                        rewardScore = selectedScore;
                    }
                    // A zero amount stops here with a prompt, so no request ever carries 0.
                    if (rewardScore == 0) {
                        showToast(context.getString(R.string.input_dolphin_currency));
                        return;
                    }
                    int userScore = 0;
                    if (integralText.getText() != null) {
                        userScore = Integer.parseInt(integralText.getText().toString());
                    }
                    // A reward is sent only when the shown balance is positive and covers the
                    // amount; e.g. a balance of 50 with the 66 preset does nothing and shows no
                    // message.
                    if (userScore >= rewardScore && userScore > 0) {
                        submitReward(String.valueOf(rewardScore));
                    }
                }
                break;
            case R.id.tv_sucAgain://继续打赏
                showRewardPanel();
                break;
            case R.id.tv_sucKnow://我知道了
                close();
                break;
            case R.id.v_smallLayout:
                // Each preset case repaints all three options so that only one is selected;
                // clicking the option already selected changes nothing.
                if (selectedScore != SCORE_SMALL) {
                    smallLayout.setSelected(true);
                    smallSelectIcon.setVisibility(View.VISIBLE);
                    mediumLayout.setSelected(false);
                    mediumSelectIcon.setVisibility(View.GONE);
                    largeLayout.setSelected(false);
                    largeSelectIcon.setVisibility(View.GONE);
                    selectedScore = SCORE_SMALL;
                }
                break;
            case R.id.v_sdLayout:
                if (selectedScore != SCORE_MEDIUM) {
                    smallLayout.setSelected(false);
                    smallSelectIcon.setVisibility(View.GONE);
                    mediumLayout.setSelected(true);
                    mediumSelectIcon.setVisibility(View.VISIBLE);
                    largeLayout.setSelected(false);
                    largeSelectIcon.setVisibility(View.GONE);
                    selectedScore = SCORE_MEDIUM;
                }
                break;
            case R.id.v_bigLayout:
                if (selectedScore != SCORE_LARGE) {
                    smallLayout.setSelected(false);
                    smallSelectIcon.setVisibility(View.GONE);
                    mediumLayout.setSelected(false);
                    mediumSelectIcon.setVisibility(View.GONE);
                    largeLayout.setSelected(true);
                    largeSelectIcon.setVisibility(View.VISIBLE);
                    selectedScore = SCORE_LARGE;
                }
                break;
        }
    }

    public void close() {
        dismiss();
    }

    /**
     * Returns the dialog so that show and a showFor call can be chained; the first show also runs
     * onCreate.
     */
    public RewardDialog display() {
        show();
        return this;
    }

    /**
     * 显示 打赏ui
     */
    public void showForCustomer(String headUrl, String name, String customId) {
        // Stores the customer id and clears the post id.
        setupReward(headUrl, name, "", null, customId);
    }

    /**
     * 显示 打赏ui
     */
    public void showForPost(String headUrl, String name, String postId) {
        // Stores the post id and clears the customer id.
        setupReward(headUrl, name, "", postId, null);
    }

    /**
     * 初始化打赏ui
     */
    private void setupReward(String headUrl, String name, String type, String postId, String customId) {
        resetState();
        rewardType = type;
        this.postId = postId;
        this.customerId = customId;
        this.userName = name;
        // The avatar URL is the API host joined to the relative headUrl, with a placeholder image.
        ImageUtil.display(context, ApiUrls.apiHost + headUrl, userHeadImage, R.mipmap.iv_no_image);
        // An empty name leaves both name views as they were.
        if (!TextUtils.isEmpty(userName)) {
            nameText.setText(userName);
            successNameText.setText(userName);
        }
        // The balance arrives asynchronously; until then integralText keeps whatever it showed
        // before.
        loadUserScore();
    }

    private void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void setRewardListener(RewardCallback listener) {
        rewardListener = listener;
    }

    /**
     * 加载当前用户的积分信息
     */
    private void loadUserScore() {
        // Asks for cusScore using the phone and token that AndroidUtil returns.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AndroidUtil.getPhone(context));
        params.put("token", AndroidUtil.getToken(context));
        EntityCallback callback = new EntityCallback(UserSingBean.class) {
            @Override
            public void netConnectError() {
            }

            @Override
            public void getData(BaseEntity entity) {
                UserSingBean bean = (UserSingBean) entity;
                updateScore(bean);
            }

            @Override
            public void showExtraOp(String jsonString) {
            }

            // Writes cusScore only when both data levels are present; on a network error or empty
            // data the shown balance is not changed.
            public void updateScore(UserSingBean bean) {
                if (bean != null) {
                    if (bean.getData() != null && bean.getData().getData() != null && integralText != null) {
                        integralText.setText(bean.getData().getData().getCusScore() + "");
                    }
                }
            }
        };
        // The request is bound to the activity when there is one, otherwise to the fragment.
        if (activity != null) {
            new RequestSender(callback, activity).postRequest(CircleUrls.cusScore, params);
        } else {
            new RequestSender(callback, fragment).postRequest(CircleUrls.cusScore, params);
        }
    }

    /**
     * 提交打赏信息
     */
    private void submitReward(final String dolphin) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AndroidUtil.getPhone(context));
        params.put("token", AndroidUtil.getToken(context));
        // The amount is sent as the decimal string that the button handler built.
        params.put("score", dolphin);
        params.put("type", rewardType);
        // rewardType decides which target id is sent.
        if (rewardType.equals(TYPE_CUSTOMER)) {//打赏用户
            params.put("toCustomerId", customerId);
        } else {//打赏帖子
            params.put("postId", postId);
        }
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onErrorResponse() {
                showToast(context.getString(R.string.net_connect_error));
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                try {
                    ArewardBean bean = gson.fromJson(response, ArewardBean.class);
                    if (bean != null && !TextUtils.isEmpty(bean.code)) {
                        // Code "200" shows the success panel with the local deduction, then
                        // notifies the listener with the id chosen by the same test used for the
                        // request. "5000" shows the not-enough-points panel, and any other code
                        // shows the server message as a toast. A JSON syntax error is swallowed
                        // with no message.
                        if (bean.code.equals("200")) {
                            showSuccess(dolphin);
                            if (rewardListener != null) {
                                rewardListener.onRewarded(TYPE_CUSTOMER.equals(rewardType) ? customerId : postId);
                            }
                        } else if (bean.code.equals("5000")) {//积分不足
                            showFail("");
                        } else {
                            String msg = !TextUtils.isEmpty(bean.message) ? bean.message : "";
                            showToast(msg);
                        }
                    } else {
                        String msg = bean != null && !TextUtils.isEmpty(bean.message) ? bean.message : "";
                        showToast(msg);
                    }
                } catch (JsonSyntaxException e) {
                }
            }
        };
        if (activity != null) {
            new RequestSender(callback, activity).postRequest(CircleUrls.saveRewardInfo, params);
        } else {
            new RequestSender(callback, fragment).postRequest(CircleUrls.saveRewardInfo, params);
        }
    }

    /**
     * Notified after each successful reward with the id of the rewarded user or post.
     */
    public interface RewardCallback {
        public void onRewarded(String targetId);
    }
}

/*
 * Draws one day cell of a sign-in row and lets the user sign in for that day. The fragment
 * constructor stores the cell's position and the row length, then initView inflates the cell and
 * sizes it from the screen width so the cells of a row fit side by side. setSignData gives the
 * cell one of three looks from the day's bean: sign-able, already signed, or not yet reached,
 * where the last day shows a money icon instead of the mask. Tapping a sign-able cell runs
 * submitSign, and a successful response plays two chained scale-in animations before
 * SignCallback.onSignComplete is called.
 */
package com.tellalor.app.ui.community.circle;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.config.ApiUrls.CircleUrls;
import com.tellalor.app.http.RequestSender;
import com.tellalor.app.http.ResponseCallback;
import com.tellalor.app.ui.community.bean.SignBean;
import com.tellalor.app.ui.community.bean.SingInfoBean;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.dialogs.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到当天View
 */

public class CircleSignView extends LinearLayout {

    private TextView dayText;//“第x天”
    private ImageView signHintImage;
    private ImageView signMoneyImage;
    private View icSignLayout;
    private ImageView icSignImage;
    private ImageView slSignImage;
    private TextView integralText;//获得积分
    private View signLayout;
    private View maskView;

    /**
     * Number of day cells in the row; it divides the screen width in initView and marks the last
     * cell as dayCount - 1.
     */
    private int dayCount;//总天数

    /**
     * Zero-based position of this cell; it picks the edge margins, the last-day money look and the
     * consDays value sent, which is index + 1.
     */
    private int index;//当前位置

    /**
     * Told once the sign-in animation has finished, not when the request returns.
     */
    private SignCallback callback;

    /**
     * Created lazily, either when the cell becomes sign-able or on the first submit, whichever
     * comes first.
     */
    private LoadingDialog loadingDialog;
    private BaseFragment fragment;

    /**
     * Only this constructor builds the layout; the fragment supplies the context, the host for the
     * error toast and the owner passed to RequestSender.
     */
    public CircleSignView(@NonNull BaseFragment fragment, int index, int dayCount, SignCallback listener) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.index = index;
        this.dayCount = dayCount;
        this.callback = listener;
        initView();
    }

    /**
     * The inflation constructors leave every child view unbound, since initView runs only from the
     * fragment constructor.
     */
    public CircleSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleSignView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sign, this);
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        dayText = (TextView) findViewById(R.id.tv_day);
        signHintImage = (ImageView) findViewById(R.id.iv_signsHint);//可以签到图标
        signMoneyImage = (ImageView) findViewById(R.id.iv_signsHint_money);//未开启的金额图标
        icSignLayout = findViewById(R.id.rl_icsign);//已签到 显示
        icSignImage = (ImageView) findViewById(R.id.iv_icsign);
        slSignImage = (ImageView) findViewById(R.id.iv_slsign);
        integralText = (TextView) findViewById(R.id.tv_integral);
        signLayout = findViewById(R.id.rl_signView);
        maskView = findViewById(R.id.v_signmc);
        maskView.setAlpha(0.7f);
        maskView.setVisibility(INVISIBLE);

        //左右间距
        int space = getResources().getDimensionPixelSize(R.dimen.dimen_3_5);
        int topMargin = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        // Each cell gets an equal share of the screen after one gap per cell is subtracted, split
        // over dayCount - 1; e.g. a width of 1080 px, 7 days and a 10 px gap give (1080 - 70) / 6
        // = 168 px, with integer division dropping the remainder.
        int itemWidth = (DeviceUtils.getScreenWidth(getContext()) - dayCount * space) / (dayCount - 1);
        // The height is 30% of the width, plus the width less two gaps, less a 5dp allowance;
        // continuing the example with 5dp as 15 px gives 50 + (168 - 20) - 15 = 183 px.
        int itemHeight = (int) (itemWidth * 0.3d);
        itemHeight += itemWidth - (space * 2);
        itemHeight -= getResources().getDimensionPixelSize(R.dimen.dimen_5dp);
        //覆盖整个view背景
        FrameLayout.LayoutParams maskLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight + topMargin * 2);
        maskView.setLayoutParams(maskLp);

        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
        contentLp.leftMargin = space;
        contentLp.rightMargin = space;
        contentLp.topMargin = topMargin;
        contentLp.bottomMargin = topMargin;
        contentLayout.setLayoutParams(contentLp);

        // Weight 1 lets the parent LinearLayout share leftover width among the cells; only the
        // first and last cells get an outer margin, so the row's edges are inset by one gap.
        LinearLayout.LayoutParams lp = new LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (index == 0) {
            lp.leftMargin = space;
        } else if (index == dayCount - 1) {
            lp.rightMargin = space;
        }
        setLayoutParams(lp);
    }

    /**
     * 设置每一日的签到信息
     */
    public void setSignData(final SignBean.DataBeanX.DataBean.SignListBean bean) {
        dayText.setText(getContext().getString(R.string.the_first_few_days, bean.getParamNameOne()));
        integralText.setText(getContext().getString(R.string.integral_s, bean.getParamValueOne()));
        //设置隐藏黑色遮罩
        if (bean.isSignClick()) {//当前日期 可以签到
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(fragment.getContext());
            }
            dayText.setVisibility(GONE);
            maskView.setVisibility(INVISIBLE);
            signMoneyImage.setVisibility(GONE);
            signHintImage.setVisibility(VISIBLE);
            icSignLayout.setVisibility(GONE);
            // Only this branch attaches a click listener, and taps that DeviceUtils reports as a
            // fast double click are skipped, so a double tap does not send two sign requests.
            signLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        submitSign();
                    }
                }
            });
        } else if (bean.isSign()) {//签过到了
            dayText.setVisibility(VISIBLE);
            maskView.setVisibility(INVISIBLE);
            signMoneyImage.setVisibility(GONE);
            signHintImage.setVisibility(GONE);
            icSignLayout.setVisibility(VISIBLE);
        } else {
            dayText.setVisibility(VISIBLE);
            // Days not yet reached: the final day shows the money reward, while every other day is
            // dimmed by the 0.7-alpha mask over the check layout, with the slSign image hidden.
            if (index == dayCount - 1) {
                maskView.setVisibility(INVISIBLE);
                signMoneyImage.setVisibility(VISIBLE);
                signMoneyImage.setImageResource(R.mipmap.ic_sign_money);
                signHintImage.setVisibility(GONE);
                icSignLayout.setVisibility(GONE);
            } else {
                maskView.setVisibility(VISIBLE);
                signMoneyImage.setVisibility(GONE);
                signHintImage.setVisibility(GONE);
                icSignLayout.setVisibility(VISIBLE);
                slSignImage.setVisibility(GONE);
            }
        }
    }

    /**
     * 播放签到效果动画
     */
    private void playSignAnimation() {
        // The same animation resource is loaded twice so that each image gets its own Animation
        // instance and listener; the end of the icSign animation starts slSign's, and the end of
        // slSign's fires the callback.
        final Animation icSignAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_sign_scale_in);
        final Animation slSignAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_sign_scale_in);
        icSignAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slSignImage.setVisibility(VISIBLE);
                slSignImage.startAnimation(slSignAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        slSignAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onSignComplete();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Switches the cell to the signed look before animating, keeping slSign hidden until the
        // first animation ends.
        dayText.setVisibility(VISIBLE);
        maskView.setVisibility(INVISIBLE);
        signMoneyImage.setVisibility(GONE);
        signHintImage.setVisibility(GONE);
        icSignLayout.setVisibility(VISIBLE);
        icSignImage.setVisibility(VISIBLE);
        slSignImage.setVisibility(GONE);
        icSignImage.startAnimation(icSignAnim);
    }

    /**
     * 提交签到信息
     */
    private void submitSign() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(fragment.getContext());
        }
        // Avoids showing the dialog a second time while it is still up from an earlier tap.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AndroidUtil.getPhone(getContext()));
        params.put("token", AndroidUtil.getToken(getContext()));
        // consDays is the one-based day number; e.g. index 2 sends "3".
        params.put("consDays", (index + 1) + "");
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onErrorResponse() {
                loadingDialog.dismiss();
                ToastUtils.show(fragment.getActivity(), R.string.net_connect_error, Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                try {
                    SingInfoBean bean = gson.fromJson(response, SingInfoBean.class);
                    // Only code "200" counts as success; any other code passes the server message,
                    // or an empty string, to ToastUtils, and a JSON syntax error is swallowed
                    // after the dialog has already been dismissed.
                    if (bean != null && !TextUtils.isEmpty(bean.code) && bean.code.equals("200")) {
                        playSignAnimation();
                    } else {
                        ToastUtils.show(bean != null && !TextUtils.isEmpty(bean.message) ? bean.message : "", Toast.LENGTH_SHORT);
                    }
                } catch (JsonSyntaxException e) {
                }
            }
        };
        // Posts to saveSignInfo through a RequestSender tied to the fragment; both callbacks
        // dismiss the loading dialog first.
        new RequestSender(callback, fragment).postRequest(CircleUrls.saveSignInfo, params);
    }

    /**
     * Implemented by the row's owner to react after a successful sign-in has finished animating.
     */
    public interface SignCallback {
        public void onSignComplete();
    }
}

/*
 * Butter Knife binding for the withdrawal screen. The constructor finds each bound view under the
 * root, casts it and writes it into the activity's fields, and it wires the three tappable views
 * to their @OnClick methods through debouncing listeners. unbind reverses this and may run only
 * once per instance.
 */
package com.tellalor.app.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellalor.app.R;
import com.tellalor.app.ui.payment.widget.FocusEditText;
import com.tellalor.app.widget.TitleBar;
import com.tellalor.app.widget.ToggleEnableButton;

public class LxWithdrawStep1Activity_ViewBinding implements Unbinder {
    private LxWithdrawStep1Activity target;

    /**
     * References to the three clickable views are kept only so unbind can detach their listeners.
     */
    private View viewTvWithdrawAll;
    private View viewTvAddCard;
    private View viewBtnConfirm;

    @UiThread
    public LxWithdrawStep1Activity_ViewBinding(LxWithdrawStep1Activity target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LxWithdrawStep1Activity_ViewBinding(final LxWithdrawStep1Activity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw with the quoted field description when the id is absent
        // or the view has the wrong type, so layout and fields must stay in step.
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
        target.mWithdrawTime = Utils.findRequiredViewAsType(source, R.id.withdraw_time, "field 'mWithdrawTime'", TextView.class);
        target.mEdtWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.edt_withdraw_money, "field 'mEdtWithdrawMoney'", FocusEditText.class);
        // The description names both the field and the click method because this one view serves
        // both bindings.
        view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'mTvWithdrawAll' and method 'onMTvWithdrawAllClicked'");
        target.mTvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'mTvWithdrawAll'", TextView.class);
        viewTvWithdrawAll = view;
        // Butter Knife's debouncing listener ignores taps that arrive while a previous click is
        // still being handled, which keeps a quick double tap on confirm from firing twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMTvWithdrawAllClicked();
            }
        });
        target.mCardList = Utils.findRequiredViewAsType(source, R.id.withdraw_card, "field 'mCardList'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_card, "field 'mTvAddCard' and method 'onMTvAddCardClicked'");
        target.mTvAddCard = Utils.castView(view, R.id.tv_add_card, "field 'mTvAddCard'", TextView.class);
        viewTvAddCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMTvAddCardClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onMBtnConfirmClicked'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", ToggleEnableButton.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMBtnConfirmClicked();
            }
        });
        // mLine is declared as a plain View, so it needs no cast.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mLayoutCard = Utils.findRequiredViewAsType(source, R.id.layout_card, "field 'mLayoutCard'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LxWithdrawStep1Activity target = this.target;
        // A second call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any later unbind call fails fast.
        this.target = null;

        target.mTitlebar = null;
        target.mWithdrawTime = null;
        target.mEdtWithdrawMoney = null;
        target.mTvWithdrawAll = null;
        target.mCardList = null;
        target.mTvAddCard = null;
        target.mBtnConfirm = null;
        target.mLine = null;
        target.mLayoutCard = null;

        // Detaching the listeners drops their references to the activity, whose click methods they
        // call.
        viewTvWithdrawAll.setOnClickListener(null);
        viewTvWithdrawAll = null;
        viewTvAddCard.setOnClickListener(null);
        viewTvAddCard = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}

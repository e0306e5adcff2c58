/*
 * Hosts WithDrawNewStep1Fragment inside the linenew_withdraw container and closes the screen when
 * ivBack is tapped.
 */
package com.tellalor.app.ui.payment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;
import com.tellalor.app.ui.payment.fragment.WithDrawNewStep1Fragment;

public class WithDrawBindCardNewActivity extends BaseActivity{
    @BindView(R.id.linenew_withdraw)
    LinearLayout linenew_withdraw;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    WithDrawNewStep1Fragment step1Fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindcard_new;
    }

    @Override
    public void initView() {
        step1Fragment = new WithDrawNewStep1Fragment();
        // replace removes any fragment already in the container. commitAllowingStateLoss lets the
        // commit proceed even after state has been saved, but then the change is not part of the
        // saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.linenew_withdraw, step1Fragment).commitAllowingStateLoss();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

package com.tellalor.app.ui.user.assets.lxdetail;

import android.os.Bundle;

import com.tellalor.app.ui.user.assets.AssetActivity;

/**
 * Assets detail of an LX-family (LX / ZJWL) account, opened when an H5 top-up ends. It is the
 * assets screen itself; the LX top-up passes "LX", and without a "bourse" extra it shows ZJWL, the
 * account ZjRechargeTypeActivity has just topped up.
 */
public class LxAssetsDetailActivity extends AssetActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only a missing extra is replaced; any given value, even an unknown one, is kept. It is
        // set before super.onCreate, so the whole creation sees it.
        if (getIntent().getStringExtra("bourse") == null) {
            getIntent().putExtra("bourse", "ZJWL");
        }
        super.onCreate(savedInstanceState);
    }
}

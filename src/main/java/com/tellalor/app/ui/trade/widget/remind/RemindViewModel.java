/*
 * Shows a product's price-reminder control: either a prompt to set one or the existing target. It
 * opens a dialog where a target is entered and then set or cancelled through the presenter.
 * Targets are cached in App.commonParams under the product code from provider. onRemindSet writes
 * this cache, onRemindCancelled removes the entry, and refreshRemindState redraws from it.
 * updatePrice keeps the last price and refreshes an open dialog. provider2 optionally supplies the
 * extra currentPoint value sent with a new reminder.
 */
package com.tellalor.app.ui.trade.widget.remind;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellalor.app.R;
import com.tellalor.app.app.App;
import com.tellalor.app.base.UmengEnum;
import com.tellalor.app.base2.BaseRequest;
import com.tellalor.app.base2.BaseViewModel;
import com.tellalor.app.base2.DataProvider;
import com.tellalor.app.ui.trade.bean.GoodsType;
import com.tellalor.app.utils.AndroidUtil;
import com.tellalor.app.utils.DeviceUtils;
import com.tellalor.app.utils.LoginUtils;
import com.tellalor.app.utils.NumberUtils;
import com.tellalor.app.utils.ToastUtils;
import com.tellalor.app.utils.UmengUtils;

public class RemindViewModel extends BaseViewModel implements View.OnClickListener,RemindContract.RemindView {
    private static final String TAG4 = "RemindViewModel";
    private TextView remindText;
    private TextView hasRemindText;
    private TextView dialogPriceView;
    /**
     * The last price given to updatePrice. While it is empty, the dialog's price stays blank, and
     * save then does nothing.
     */
    String price;
    private Dialog dialog;
    /**
     * Optional source of the currentPoint value. When it is null, an empty string is sent instead.
     */
    private Provider provider2;
    private RemindPresenterImpl presenter;

    @Override
    public void onDataChanged(Object data, Object subData) {
        onPriceChanged(data,(String) subData);
    }

    public void setProvider(Provider provider){
        this.provider2=provider;
    }


    public RemindViewModel(Context context, DataProvider<String> provider, int layoutResId) {
        super(context, provider, layoutResId);
        // The context is cast to Activity for the presenter; any other Context type throws
        // ClassCastException here.
        presenter=new RemindPresenterImpl(this, (Activity) context);
    }

    @Override
    public BaseRequest createRequest(Context context, int requestId, Object data) {
        return null;
    }

    @Override
    public int getLayoutId(int layoutResId) {
        return R.layout.view_remind;
    }

    @Override
    public String getKey() {
        return TAG4;
    }

    public void onPriceChanged(Object data,String newPrice) {

    }

    @Override
    public void bindView(View rootView) {
        // Must run before refreshRemindState or the reminder callbacks, which all use these two
        // views.
        remindText = (TextView) rootView.findViewById(R.id.tv_remind_lx);
        hasRemindText = (TextView) rootView.findViewById(R.id.tv_has_remind_lx);
        remindText.setOnClickListener(this);
        hasRemindText.setOnClickListener(this);
    }

    @Override
    public void onRemindSet(String productCode,String targetPoint) {
        hasRemindText.setText(targetPoint);
        hasRemindText.setVisibility(View.VISIBLE);
        remindText.setVisibility(View.GONE);
        // Dismisses the dialog created by the most recent showRemindDialog, so this expects a
        // dialog to have been opened.
        dialog.dismiss();
        // Caching the target lets refreshRemindState restore the label after the view is rebuilt.
        App.commonParams.put(productCode,targetPoint);
    }

    @Override
    public void onRemindCancelled(String productCode) {
        App.commonParams.remove(productCode);
        remindText.setVisibility(View.VISIBLE);
        hasRemindText.setVisibility(View.GONE);
        dialog.dismiss();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String msg) {
        Log.d(TAG4, "showToast: msg"+msg);
        ToastUtils.showShort(msg);
    }

    @Override
    public void netError() {
        ToastUtils.showShort(context.getString(R.string.net_err));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        //登录
        if (LoginUtils.isLogin(context)) {
            if(R.id.tv_remind_lx==i){
                if (!DeviceUtils.isFastDoubleClick()) {
                    showRemindDialog(null);
                }

            }else if(R.id.tv_has_remind_lx==i){
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Passing the current target pre-fills the dialog and turns its cancel button
                    // into a cancel-reminder request.
                    showRemindDialog(hasRemindText.getText().toString());
                }
            }

            //友盟统计代码
            if(layoutResId==1005){
                trackRemindClick();
            }
        }
    }

    private void trackRemindClick(){
        // The switch on a String throws NullPointerException if the provider returns null. Codes
        // other than the three listed log no event.
        switch ((String) provider.provide()) {
            case "S":
                UmengUtils.event(context, UmengEnum.tz_jddkxxq_baojiatixing);
                break;
            case "URP":
                UmengUtils.event(context, UmengEnum.tz_jnskxxq_baojiatixing);
                break;
            case "KC":
                UmengUtils.event(context, UmengEnum.tz_jkfkxxq_baojiatixing);
                break;
        }
    }

    private void showRemindDialog(String remindStr) {
        // A new dialog is built on every open and replaces the stored reference used by the
        // callbacks.
        dialog = new Dialog(context, R.style.dialog_2_button);
        View view = View.inflate(context, R.layout.dialog_remind, null);
        dialogPriceView = (TextView) view.findViewById(R.id.tv_new_price);
        if (!TextUtils.isEmpty(price)) {
            if(provider.provide().equals("USDJPY")){
                dialogPriceView.setText(NumberUtils.getFloatStr3(price));
            }else{
                dialogPriceView.setText(NumberUtils.getFloatStr4(price));
            }
        }

        TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
        nameTv.setText(context.getResources().getString(R.string.remind, GoodsType.getGoodsName((String) provider.provide())));

        final EditText setPrice = (EditText) view.findViewById(R.id.edt_price);
        // The entered target is limited to 7 characters for USDJPY and 6 for all other products.
        if("USDJPY".equals(provider.provide())){
            setPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        }else{
            setPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        }

        if (!TextUtils.isEmpty(remindStr)) {
            setPrice.setText(remindStr);
        }

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView save_set = (TextView) view.findViewById(R.id.save_set);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an existing reminder, the delete request is sent, and the dialog closes
                // only on success through onRemindCancelled. Without one, the dialog simply
                // closes.
                if (!TextUtils.isEmpty(remindStr)) {
                    presenter.cancelRemind(AndroidUtil.getToken(context),(String) provider.provide());
                }else{
                    dialog.dismiss();
                }
            }
        });

        save_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving requires an entered target, a displayed price and no "-" in that price.
                // NumberUtils.isPass must then accept the product code, the untrimmed target and
                // the price. If any check fails, nothing happens and the dialog stays open until
                // onRemindSet dismisses it.
                if (!TextUtils.isEmpty(setPrice.getText()) && !TextUtils.isEmpty(dialogPriceView.getText()) && !dialogPriceView.getText().toString().contains("-")) {
                    if(NumberUtils.isPass((String) provider.provide(),setPrice.getText().toString(),dialogPriceView.getText().toString().trim())){
                        if(provider2!=null){
                            presenter.setRemind(AndroidUtil.getToken(context), (String) provider.provide(), setPrice.getText().toString().trim(),provider2.getValue());
                        }else{
                            presenter.setRemind(AndroidUtil.getToken(context), (String) provider.provide(), setPrice.getText().toString().trim(),"");
                        }
                    }
                }
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    public void updatePrice(String newPrice){
        // The price is stored even when no dialog is showing, so the next dialog opens with it.
        price=newPrice;
        // While the dialog is open the price shows 3 decimals for USDJPY and 4 for others, the
        // same format it opened with.
        if (dialog != null && dialog.isShowing()) {
            if(provider.provide().equals("USDJPY")){
                dialogPriceView.setText(NumberUtils.getFloatStr3(newPrice));
            }else{
                dialogPriceView.setText(NumberUtils.getFloatStr4(newPrice));
            }
        }
    }


    public void refreshRemindState() {
        // A missing or empty cached target shows the set-reminder prompt; otherwise the cached
        // target is shown in place of the prompt.
        if (!TextUtils.isEmpty(App.commonParams.get((String) provider.provide()))) {
            hasRemindText.setText(App.commonParams.get((String) provider.provide()));
            hasRemindText.setVisibility(View.VISIBLE);
            remindText.setVisibility(View.GONE);
        }else{
            hasRemindText.setVisibility(View.GONE);
            remindText.setVisibility(View.VISIBLE);
        }
    }

    public interface Provider{
        String getValue();
    }
}

/*
 * Builds a selectable box from an inflated layout that holds a large text, a small text and a
 * coupon image. When the checked state changes, it swaps the box background and both text colours
 * between two sets of resources. Starting values come from the field defaults, overridden by any
 * XML attributes read through the TitleBar styleable before inflation. They are then pushed into
 * the child views by the same public setters that callers use later. The colour and drawable
 * setters only store resource ids, so nothing repaints until setChecked runs again.
 */
package com.tellalor.app.ui.trade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalor.app.R;

/**
 * 自定义可选中按钮
 */

public class CustomCheckView extends RelativeLayout {

    /**
     * Current state; setChecked reads it to choose between the check* and unCheck* resource sets.
     */
    private boolean checked;

    private boolean showCoupon;

    private int couponResId = R.mipmap.coupon;

    /**
     * The text sizes are plain numbers passed to TextView.setTextSize, which treats them as sp.
     */
    private int bigTextSize = 27;

    private int smallTextSize = 14;

    //选中 和 大小字符 颜色
    private int checkBigColor = R.color.color_ff5376;
    private int unCheckBigColor = R.color.color_878787;

    private int checkSmallColor = R.color.color_ff5376;
    private int unCheckSmallColor = R.color.color_878787;

    /**
     * Empty by default so setText still gets a non-null value when no XML text is given.
     */
    private String bigText ="";
    private String smallText = "";

    private int checkDrawable  = R.drawable.shap_rise_shou_new;
    private int unCheckDrawable = R.drawable.shape_boder_corner_grey_4dp;

    private TextView bigTextView;
    private TextView smallTextView;
    private ImageView couponImageView;

    /**
     * Used only by getObtainStyleAttributes; the one-argument constructor leaves it null, so only
     * the field defaults apply there.
     */
    private AttributeSet attrs;


    public CustomCheckView(Context context) {
        super(context, null);
        initView();
    }

    public CustomCheckView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.attrs = attrs;
        initView();
    }

    public CustomCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        initView();
    }

    /**
     * Attributes must be read before the setters run so that the setters apply XML values rather
     * than defaults, and the layout must be inflated first because every setter below dereferences
     * a child view.
     */
    private void initView(){
        getObtainStyleAttributes();
        //调用 findView 之前 需要先加载 布局
        LayoutInflater.from(getContext()).inflate(R.layout.custom_check_view,this);
        bigTextView = (TextView) findViewById(R.id.tv_big);
        smallTextView = (TextView) findViewById(R.id.tv_small);
        couponImageView = (ImageView) findViewById(R.id.img_coupon);
        // Applies the background and text colours for the starting state.
        setChecked(checked);
        setSmallText(smallText);
        setBigText(bigText);
        setSmallTextSize(smallTextSize);
        setBigText(bigText);
        setBigTextSize(bigTextSize);
        setShowCoupon(showCoupon);
        setImgCoupon(couponResId);
    }

    public void setBigTextSize(int bigTextSize) {
        this.bigTextSize = bigTextSize;
        bigTextView.setTextSize(this.bigTextSize);
    }

    public void setSmallTextSize(int smallTextSize) {
        this.smallTextSize = smallTextSize;
        smallTextView.setTextSize(this.smallTextSize);
    }

    /**
     * Looks up the drawable and colours from the stored resource ids on every call. For example,
     * setCheckDrawable(x) followed by setChecked(true) is what makes x appear.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (this.checked){
            setBackground(getResources().getDrawable(checkDrawable));
            bigTextView.setTextColor(getResources().getColor(checkBigColor));
            smallTextView.setTextColor(getResources().getColor(checkSmallColor));
        }else {
            setBackground(getResources().getDrawable(unCheckDrawable));
            bigTextView.setTextColor(getResources().getColor(unCheckBigColor));
            smallTextView.setTextColor(getResources().getColor(unCheckSmallColor));
        }
    }

    public void setShowCoupon(boolean showCoupon) {
        this.showCoupon = showCoupon;
        if (this.showCoupon){
            couponImageView.setVisibility(VISIBLE);
        }else {
            couponImageView.setVisibility(GONE);
        }
    }

    public void setBigText(String bigText) {
        this.bigText = bigText;
        bigTextView.setText(this.bigText);
    }

    /**
     * Reads from the TextView rather than the bigText field, so it returns whatever the view
     * currently shows.
     */
    public  String getBigText(){
        return  bigTextView.getText().toString();
    }


    public void setSmallText(String smallText) {
        this.smallText = smallText;
        smallTextView.setText(this.smallText);
    }

    /**
     * Only stores the id; it takes effect on the next setChecked call, as do the other colour and
     * drawable setters below.
     */
    public void setCheckBigColor(int checkBigColor) {
        this.checkBigColor = checkBigColor;
    }

    public void setUnCheckBigColor(int unCheckBigColor) {
        this.unCheckBigColor = unCheckBigColor;
    }

    public void setCheckSmallColor(int checkSmallColor) {
        this.checkSmallColor = checkSmallColor;
    }

    public void setUnCheckSmallColor(int unCheckSmallColor) {
        this.unCheckSmallColor = unCheckSmallColor;
    }

    public void setUnCheckDrawable(int unCheckDrawable) {
        this.unCheckDrawable = unCheckDrawable;
    }

    public void setCheckDrawable(int checkDrawable) {
        this.checkDrawable = checkDrawable;
    }

    public void setImgCoupon(int couponResId) {
        this.couponResId = couponResId;
        couponImageView.setImageResource(this.couponResId);
    }

    /**
     * Walks only the attributes actually present in XML and copies each recognised index into its
     * field; unlisted indices are ignored and their fields keep their defaults. recycle must come
     * last because the TypedArray cannot be read after it.
     */
    private void getObtainStyleAttributes(){
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
        int count = a.getIndexCount();
        int attr;
        for (int i = 0;i<count;i++){
            attr = a.getIndex(i);
            if (attr == 1){
                showCoupon = a.getBoolean(attr,false);
            }else if (attr == 2){
                bigText = a.getString(attr);
            }else if (attr == 6){
                checkBigColor = a.getResourceId(attr,R.color.color_ff5376);
            }else if (attr == 7){
                unCheckBigColor = a.getResourceId(attr,R.color.color_878787);
            }else if(attr == 3){
                smallText = a.getString(attr);
            }else if (attr == 8){
                checkSmallColor = a.getResourceId(attr,R.color.color_ff5376);
            }else if (attr == 9){
                unCheckSmallColor = a.getResourceId(attr,R.color.color_878787);
            }else if (attr == 5){
                // Dimensions come back in pixels and are turned into sp. A missing value falls back to 0.
                smallTextSize = Math.round(a.getDimension(attr,0) / getResources().getDisplayMetrics().scaledDensity);
            }else if (attr == 4){
                bigTextSize = Math.round(a.getDimension(attr,0) / getResources().getDisplayMetrics().scaledDensity);
            }else if (attr == 0){
                couponResId = a.getResourceId(attr,R.mipmap.coupon);
            }else if (attr == 13){
                // Only sets the field; initView applies it through setChecked after inflation.
                checked = a.getBoolean(attr,false);
            }else if (attr == 10){
                // A checkDrawable attribute with no resource id falls back to
                // shap_rise_shou_775376, which is a different drawable from the field default
                // shap_rise_shou_new.
                checkDrawable = a.getResourceId(attr,R.drawable.shap_rise_shou_775376);
            }else if (attr == 11){
                unCheckDrawable = a.getResourceId(attr,R.drawable.shape_boder_corner_grey_4dp);
            }
        }
        a.recycle();
    }
}

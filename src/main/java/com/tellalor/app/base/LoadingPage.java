/*
 * Builds, in code, a white overlay with one centred column holding a spinner, an error picture, a
 * message line and a reload button. Each state is a different set of those four views made
 * visible. loading shows the spinner and the loading text. failed shows the message and the
 * button. failedWithPic runs failed and then also shows the picture. Subclasses supply reload.
 */
package com.tellalor.app.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellalor.app.R;

/**
 * The page BaseActivity and BaseFragment lay over their content while data loads: a spinner while
 * loading, a message with a reload button when loading failed, or the network-error picture with
 * the same button. The reload button calls reload.
 */
public abstract class LoadingPage extends FrameLayout {
    private ProgressBar progressBar;
    private ImageView errorImage;
    private TextView messageText;
    private Button reloadButton;

    public LoadingPage(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Catches touches so the content under the page can't be used while it shows.
        setClickable(true);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        // WRAP_CONTENT with Gravity.CENTER centres the column in the frame both ways, and the
        // column centres each child across its width.
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        errorImage = new ImageView(context);
        errorImage.setImageResource(R.mipmap.net_error);
        box.addView(errorImage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        messageText = new TextView(context);
        messageText.setTextColor(Color.parseColor("#666666"));
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // dp turns the 12 dp gap above the text into pixels, e.g. 24 px at a density of 2.0.
        textParams.topMargin = dp(12);
        box.addView(messageText, textParams);

        reloadButton = new Button(context);
        reloadButton.setText(R.string.reload);
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext is the context the page was built with, so reload gets the hosting
                // screen's context.
                reload(getContext());
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(12);
        box.addView(reloadButton, buttonParams);

        // A new page is already in the loading state before any caller picks a state.
        loading();
    }

    /**
     * Called when the user taps the reload button.
     */
    protected abstract void reload(Context context);

    public void loading() {
        progressBar.setVisibility(VISIBLE);
        errorImage.setVisibility(GONE);
        messageText.setVisibility(VISIBLE);
        messageText.setText(R.string.loading);
        reloadButton.setVisibility(GONE);
    }

    public void failed(String message) {
        progressBar.setVisibility(GONE);
        errorImage.setVisibility(GONE);
        messageText.setVisibility(VISIBLE);
        messageText.setText(message);
        reloadButton.setVisibility(VISIBLE);
    }

    public void failed(int messageResId) {
        failed(getContext().getString(messageResId));
    }

    /**
     * The network-error picture with its message and the reload button.
     */
    public void failedWithPic() {
        failed(getContext().getString(R.string.net_err));
        // Order matters here: failed hides the picture, so the picture can only be shown after
        // failed has run.
        errorImage.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast drops the fraction: 3 dp at density 1.5 is
        // 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}

/*
 * Shows a looping Lottie animation in a loading dialog. The composition is loaded from the named
 * asset after the constructor has set up the view, so it may arrive before or after show(). The
 * load callback and show() both start playback, which covers either order. dismiss() stops the
 * animation while the composition stays, so the dialog can be shown again; clearAnimation() also
 * drops the composition.
 */
package com.tellalor.app.utils.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.tellalor.app.R;

/**
 * A loading dialog playing a Lottie animation from the assets, looped while it shows.
 */
public class LottieLoadingDialog extends Dialog {

    /**
     * One drawable is shared by the image view, the load callback, show() and dismiss(). It is
     * built as a field so it exists before the constructor hands it to the view.
     */
    private final LottieDrawable drawable = new LottieDrawable();

    public LottieLoadingDialog(Context context, String assetName) {
        super(context, R.style.UtilsLoadingDialog);
        setContentView(R.layout.dialog_lottie_loading);
        setCanceledOnTouchOutside(false);
        ImageView imageView = (ImageView) findViewById(R.id.iv_lottie_loading);
        // Looping is set before any composition exists, so it already applies when the asset
        // arrives.
        drawable.loop(true);
        imageView.setImageDrawable(drawable);
        LottieComposition.Factory.fromAssetFileName(context, assetName, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                // A null composition leaves the drawable empty, and the dialog still shows its
                // layout.
                if (composition != null) {
                    drawable.setComposition(composition);
                    // This covers a dialog that went up before the asset loaded. If it is not
                    // showing yet, show() will start playback.
                    if (isShowing()) {
                        drawable.playAnimation();
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        drawable.playAnimation();
    }

    @Override
    public void dismiss() {
        // The animation is cancelled before the window goes away, so no frames run for a hidden
        // dialog.
        drawable.cancelAnimation();
        super.dismiss();
    }

    /** Stops the animation for good (the screen is going away). */
    public void clearAnimation() {
        // After this, show() has no composition to play until a new one is set.
        drawable.cancelAnimation();
        drawable.clearComposition();
    }
}

/*
 * Puts one TextView in the given layout and cycles notice lines through it. onResume rebuilds the
 * lines and posts rollTask on the main-looper handler; the task advances index, shows the next
 * line with a slide-up fade and reposts itself, so a single chain runs until onPause removes it.
 */
package com.tellalor.app.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalor.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The announcement line of the home page: one notice at a time ("title  content") in the given
 * layout, the next one rolling up every 3 seconds while the page is resumed.
 */
public class TextRollHelper {

    private static final long ROLL_INTERVAL = 3000;

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> lines = new ArrayList<>();
    private int index;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            // With one line there is nothing to roll, so the task stops without reposting; index
            // wraps, e.g. 2 -> 0 with three lines.
            if (lines.size() > 1) {
                index = (index + 1) % lines.size();
                showLine(true);
                handler.postDelayed(this, ROLL_INTERVAL);
            }
        }
    };

    public TextRollHelper(LinearLayout layout) {
        textView = new TextView(layout.getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(layout.getContext().getResources().getColor(R.color.utils_text_dark));
        // Earlier children of the layout are dropped so only this view shows.
        layout.removeAllViews();
        layout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the notices (titles[i] with contents[i]) and starts rolling them. */
    public void onResume(List<String> titles, List<String> contents) {
        // Removed first so repeated onResume calls never leave two roll chains posting at once.
        handler.removeCallbacks(rollTask);
        lines.clear();
        for (int i = 0; i < titles.size(); i++) {
            // Contents may be shorter than titles: titles A, B with contents x give the lines "A
            // x" and "B"; an empty content adds nothing.
            String content = i < contents.size() && !TextUtils.isEmpty(contents.get(i)) ? "  " + contents.get(i) : "";
            lines.add(titles.get(i) + content);
        }
        index = 0;
        if (lines.isEmpty()) {
            textView.setText("");
            return;
        }
        showLine(false);
        handler.postDelayed(rollTask, ROLL_INTERVAL);
    }

    public void onPause() {
        handler.removeCallbacks(rollTask);
    }

    private void showLine(boolean animate) {
        textView.setText(lines.get(index));
        if (animate) {
            AnimationSet set = new AnimationSet(true);
            // Slides in from one of its own heights below its place while fading in, over 400 ms.
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
            set.addAnimation(new AlphaAnimation(0, 1));
            set.setDuration(400);
            textView.startAnimation(set);
        }
    }
}

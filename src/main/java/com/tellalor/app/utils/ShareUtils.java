package com.tellalor.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tellalor.app.R;

/**
 * Shares a page through Android's own share sheet (the Umeng share SDK is not available): the
 * title goes as the subject, and the title, the content and the link as the text. The image url
 * the callers pass has no place in a plain text share and is not sent.
 */
public class ShareUtils {

    private static ShareUtils instance;

    /**
     * ShareUtils has no instance state, so a second instance built by racing callers would behave
     * the same.
     */
    public static ShareUtils getIntance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    public void share(Activity activity, String imgUrl, String url, String title, String content) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title).append('\n');
        }
        if (!TextUtils.isEmpty(content)) {
            text.append(content).append('\n');
        }
        // The link always ends the text, even when title and content are empty. A null url appends
        // the text "null".
        text.append(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The chooser is shown on every share instead of a remembered default app.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}

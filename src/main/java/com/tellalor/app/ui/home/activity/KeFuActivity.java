/*
 * Opens customer service through UdeskHelper.goRobotOrConversation and finishes at once in
 * onCreate. onActivityResult passes a file-chooser result to the pending callback that matches the
 * request code: uploadMessage for code 1, uploadMessageAboveL for code 2. It then clears that
 * callback, so each pending callback is answered once.
 */
package com.tellalor.app.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.ValueCallback;

import com.tellalor.app.R;
import com.tellalor.app.ui.home.widget.kefu.UdeskHelper;

public class KeFuActivity extends Activity {

    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public final static int FILE_CHOOSER_REQUEST_CODE = 1;
    public final static int FILE_CHOOSER_LOLLIPOP_REQUEST_CODE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        UdeskHelper.goRobotOrConversation(this);
        finish();
    }



    /**
     * 处理文件回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // If no callback is waiting, the result is dropped.
            if (null == uploadMessage) {
                return;
            }
            // The result is null when the chooser was cancelled or returned no intent.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;

        } else if (requestCode == FILE_CHOOSER_LOLLIPOP_REQUEST_CODE) {
            if (null == uploadMessageAboveL)
                return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (result != null) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{result});
            } else {
                // The multi-URI callback gets an empty array instead of null when nothing was
                // chosen.
                uploadMessageAboveL.onReceiveValue(new Uri[]{});
            }
            uploadMessageAboveL = null;
        }
    }
}

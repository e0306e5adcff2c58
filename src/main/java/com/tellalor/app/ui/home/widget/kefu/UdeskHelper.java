package com.tellalor.app.ui.home.widget.kefu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tellalor.app.ServerUrls;
import com.tellalor.app.ui.common.UserLoadH5Activity;

/**
 * Entry to customer service. The Udesk SDK that once held the chat is not available, so the
 * service's web chat page (robot first, then an agent, as the service decides) opens in the
 * app's H5 screen.
 */
public class UdeskHelper {

    /**
     * The web chat page of the customer service.
     */
    public static final String KEFU_URL = ServerUrls.h5Url + "/kefu/index.html";

    public static void goRobotOrConversation(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_title", "在线客服");
        bundle.putString("webview_url", KEFU_URL);
        Intent intent = new Intent(activity, UserLoadH5Activity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

package com.tellalor.app.utils;

import android.content.Context;
import android.content.Intent;

import com.tellalor.app.ui.navigation.MainActivity;

/**
 * Brings MainActivity forward on its trade tab; MainActivity.onNewIntent reads the extras.
 */
public class ForwardUtils {

    /** The trade tab, switched to the order history. */
    public static void forwardOrderHistory(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start it; CLEAR_TOP finishes screens above an
        // existing MainActivity so it gets onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The key must match what MainActivity.onNewIntent reads.
        intent.putExtra("jump_order_history", true);
        context.startActivity(intent);
    }

    /** The trade tab. */
    public static void forwardTrade(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The key must match what MainActivity.onNewIntent reads.
        intent.putExtra("forwardTrade", true);
        context.startActivity(intent);
    }
}

/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves. There is no push
 * service here: setAlias only notes the alias (the phone number after login, "" or null to clear
 * it) in the log and answers success (0) to a callback, if one is given.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    /**
     * This answers synchronously, while the SDK answers later.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        Log.i("JPushInterface", "setAlias: " + alias);
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}

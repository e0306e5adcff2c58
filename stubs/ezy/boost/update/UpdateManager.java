/*
 * Stand-in for the app-update library (ezy.boost.update), which no registry serves. The app has
 * already decided that a newer version exists; showUpdate asks the user with a plain dialog showing
 * the title (or "发现新版本" when empty), the version name and the change notes. "立即更新" opens the
 * download url in the browser. A forced update cannot be dismissed; otherwise "以后再说" closes the
 * dialog. There is no in-app download, so versionCode and md5 are not used.
 */
package ezy.boost.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

public class UpdateManager {

    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void showUpdate(final Activity activity, boolean isForce, String title, String content,
                           int versionCode, String versionName, final String url, String md5) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = (TextUtils.isEmpty(versionName) ? "" : "新版本：" + versionName + "\n")
                + (content == null ? "" : content);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(title) ? "发现新版本" : title)
                .setMessage(message)
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", null);
        if (!isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        final AlertDialog dialog = builder.show();
        final boolean keepOpen = isForce;
        // Set after show so that a forced update stays on screen once the browser is opened.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                if (!keepOpen) {
                    dialog.dismiss();
                }
            }
        });
    }
}

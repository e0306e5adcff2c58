/*
 * Popup window that lists folders in a vertical RecyclerView and is configured in initPopup rather
 * than in a constructor. initPopup must run before the popup is shown, because it sets the content
 * view, size, background and animation; until then contentView is null. Folder rows come from the
 * shared FolderListContent.FOLDERS list. Row interactions go to the host activity when it
 * implements OnFolderRecyclerViewInteractionListener.
 */
package com.tellalor.app.ui.community.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.tellalor.app.R;
import com.tellalor.app.base.callback.OnFolderRecyclerViewInteractionListener;
import com.tellalor.app.ui.community.adapter.FolderAdapter;
import com.tellalor.app.ui.community.bean.FolderListContent;

public class FolderPopupWindow extends PopupWindow {
    private static final String TAG = "FolderPopupWindow";
    private Context context;

    private View contentView;
    private RecyclerView recyclerView;

    /**
     * Stays null when the activity does not implement the listener interface, and the adapter then
     * receives null.
     */
    private OnFolderRecyclerViewInteractionListener interactionListener = null;

    public void initPopup(Activity activity) {
        this.context = activity;

        if (activity instanceof OnFolderRecyclerViewInteractionListener) {
            interactionListener = (OnFolderRecyclerViewInteractionListener) activity;
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_folder_recyclerview, null, false);
        View view = contentView.findViewById(R.id.folder_recyclerview);
        // If the inflated layout's folder_recyclerview is not a RecyclerView, no layout manager,
        // divider or adapter is set, but the popup is still sized and configured below.
        if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(linearLayoutManager);

            // 分割线
            recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

            // The adapter is handed the shared static folder list, so its rows reflect whatever
            // that list holds when the popup is built.
            recyclerView.setAdapter(new FolderAdapter(FolderListContent.FOLDERS, interactionListener));
        }

        // 计算窗口大小
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // 设置窗口
        this.setContentView(contentView);
        this.setWidth(size.x);
        // Full screen width and 0.618 of the screen height; e.g. on a 1080x1920 display the popup
        // is 1080 by 1186 px, since 1920*0.618 = 1186.56 and the int cast truncates it.
        this.setHeight((int) (size.y * 0.618));
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popup_background));
        this.setOutsideTouchable(true);
        // With a background drawable set, being outside-touchable and focusable lets a tap outside
        // the popup or the back key dismiss it.
        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimationPreview);
    }

}

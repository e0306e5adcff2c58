package com.tellalor.app.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same full-height ListView as {@link com.tellalor.app.widget.AllListView}, under the package
 * some layouts and adapters name.
 */
public class AllListView extends com.tellalor.app.widget.AllListView {

    /**
     * The constructors only pass through, so layouts can inflate this class just like the parent.
     */
    public AllListView(Context context) {
        super(context);
    }

    public AllListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.tellalor.app.ui.trade.common;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.ui.trade.widget.ScrollableHelper;

/**
 * Base of the position lists that sit under the header of a ScrollableLayout: each one hands out
 * the list that scrolls once the header is collapsed.
 */
public abstract class ScrollableFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
}

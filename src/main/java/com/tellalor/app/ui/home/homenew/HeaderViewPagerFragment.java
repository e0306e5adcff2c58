package com.tellalor.app.ui.home.homenew;

import com.tellalor.app.base.BaseFragment;
import com.tellalor.app.ui.trade.widget.ScrollableHelper;

/**
 * A page under HeaderViewPager2: it names the view that scrolls once the header is collapsed.
 */
public abstract class HeaderViewPagerFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
}

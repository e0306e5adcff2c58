package com.tellalor.app.ui.home.homenew;

import com.tellalor.app.ui.payment.bean.HomeNews1Bean;

/**
 * 首页 "全部" page: every entry of the order column.
 */
public class ListViewFragment2 extends ListViewFragment {

    public static ListViewFragment2 newInstance() {
        return new ListViewFragment2();
    }

    @Override
    protected boolean accept(HomeNews1Bean.DataBean item) {
        return true;
    }
}

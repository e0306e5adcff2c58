/*
 * Hosts the economic calendar: initView places a new EconomicCalendarFragment in the layout's
 * fl_market container, replacing any fragment already there.
 */
package com.tellalor.app.ui.home.economiccalendar;

import com.tellalor.app.R;
import com.tellalor.app.base.BaseActivity;

public class FinanceCalendarActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_financecalendar;
    }

    @Override
    public void initView() {
        showCalendarFragment();
    }

    public void showCalendarFragment(){
        EconomicCalendarFragment calendarFragment = new EconomicCalendarFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_market,calendarFragment).commit();
    }
}

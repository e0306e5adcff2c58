package com.tellalor.app.ui.trade.ckchart.utils;

import com.tellalor.app.ui.trade.bean.KLineBean;
import com.tellalor.app.ui.trade.bean.MinuteHourBean;

/**
 * Links the charts to the screen that shows their crosshair readout: the screen registers its
 * listeners here, and the K-line and minute charts report the touched point to them.
 */
public class KLineChartController {

    /**
     * Created lazily under the class lock and kept for the whole process, so registered listeners
     * outlive the screens that set them.
     */
    private static KLineChartController instance;

    /**
     * Only one listener of each kind is held: a later set replaces the earlier one, and setting
     * null silences the charts. The charts fetch it on every touch, so a change takes effect at
     * once.
     */
    private onActivityKLineOnTouchListener activityKLineListener;
    private OnActivityMinuteLineOnTouchListener activityMinuteLineListener;

    private KLineChartController() {
    }

    public static synchronized KLineChartController getInstance() {
        if (instance == null) {
            instance = new KLineChartController();
        }
        return instance;
    }

    public void setActivityOnKlineOnTouchListener(onActivityKLineOnTouchListener listener) {
        this.activityKLineListener = listener;
    }

    public onActivityKLineOnTouchListener getActivityOnKlineOnTouchListener() {
        return activityKLineListener;
    }

    public void setActivityOnMinuteLineOnTouchListener(OnActivityMinuteLineOnTouchListener listener) {
        this.activityMinuteLineListener = listener;
    }

    public OnActivityMinuteLineOnTouchListener getActivityOnMinuteLineOnTouchListener() {
        return activityMinuteLineListener;
    }

    /**
     * The candle under the finger, or the end of the touch.
     */
    public interface onActivityKLineOnTouchListener {
        void onValueSelected(KLineBean kLineBean);

        void onNothingSelected();
    }

    /**
     * The minute point under the finger, or the end of the touch.
     */
    public interface OnActivityMinuteLineOnTouchListener {
        void onValueSelected(MinuteHourBean minuteHourBean);

        void onNothingSelected();
    }
}

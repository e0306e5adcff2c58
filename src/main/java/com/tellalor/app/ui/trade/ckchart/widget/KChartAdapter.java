package com.tellalor.app.ui.trade.ckchart.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.tellalor.app.ui.trade.bean.KLineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the candles of a KChartView, oldest first, and tells the view when they change.
 */
public class KChartAdapter {

    private final DataSetObservable observable = new DataSetObservable();
    private final List<KLineEntity> datas = new ArrayList<>();

    /**
     * Replaces all candles; null clears them.
     */
    public void setData(List<KLineEntity> data) {
        // The candles are copied, so changes to the caller's list are not seen until setData is
        // called again.
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        // Notifies even when cleared, so the view drops its selection and re-clamps its scroll.
        observable.notifyChanged();
    }

    public int getCount() {
        return datas.size();
    }

    public KLineEntity getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
        return datas.get(position);
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}

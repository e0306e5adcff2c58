package com.tellalor.app.ui.trade.ckchart.widget;

import com.tellalor.app.ui.trade.bean.KLineEntity;

import java.util.List;

/**
 * Works out what KChartView draws over the candles: the 5, 10 and 20 candle moving averages of the
 * close. A candle before the first full window keeps 0 for that average, and the chart skips it.
 */
public class DataHelper {

    /**
     * Fills the averages in place. The list must be oldest first, since each window looks back;
     * e.g. closes 1..5 give the fifth candle ma5 = 3.
     */
    public static void calculate(List<KLineEntity> datas) {
        float sum5 = 0;
        float sum10 = 0;
        float sum20 = 0;
        for (int i = 0; i < datas.size(); i++) {
            KLineEntity entity = datas.get(i);
            sum5 += entity.close;
            sum10 += entity.close;
            sum20 += entity.close;
            // Subtracting the close that just left the window keeps each sum to exactly the last n
            // closes without re-adding the whole window.
            if (i >= 5) {
                sum5 -= datas.get(i - 5).close;
            }
            if (i >= 10) {
                sum10 -= datas.get(i - 10).close;
            }
            if (i >= 20) {
                sum20 -= datas.get(i - 20).close;
            }
            // Index 4 is the fifth candle, the first with a full window of 5; the same holds for 9
            // and 19.
            entity.ma5 = i >= 4 ? sum5 / 5 : 0;
            entity.ma10 = i >= 9 ? sum10 / 10 : 0;
            entity.ma20 = i >= 19 ? sum20 / 20 : 0;
        }
    }
}

/*
 * Turns two kinds of candlestick responses into one list of KLineEntity. Each row gets a date
 * label plus open, close, low and high parsed as floats. The finished list is passed to
 * DataHelper.calculate before it is returned. If the source list is null, both overloads still
 * return an empty list that has been through calculate.
 */
package com.tellalor.app.ui.trade.ckchart;

import com.tellalor.app.ui.trade.bean.KLine;
import com.tellalor.app.ui.trade.bean.KLineEntity;
import com.tellalor.app.ui.trade.bean.NewKlineEntity;
import com.tellalor.app.ui.trade.ckchart.widget.DataHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Constans {
    public static List<KLineEntity> parseKLine(KLine kLine) {
        List<KLineEntity> adaptData = new ArrayList<>();
        // Only the data list is null-checked. kLine and kLine.getData() must be non-null, and the
        // date list must have at least as many entries as the data list, or get(i) throws.
        if (kLine.getData().getDataList() != null) {
            for (int i = 0, count = kLine.getData().getDataList().size(); i < count; i++) {
                KLineEntity entity = new KLineEntity();
                entity.dateStr = kLine.getData().getDateList().get(i);
                // Rows are read by position: ["10.5","11.0","10.2","11.3"] gives open 10.5, close
                // 11.0, low 10.2, high 11.3. A null or non-numeric entry throws.
                entity.open = Float.parseFloat(kLine.getData().getDataList().get(i).get(0));
                entity.close = Float.parseFloat(kLine.getData().getDataList().get(i).get(1));
                entity.low = Float.parseFloat(kLine.getData().getDataList().get(i).get(2));
                entity.high = Float.parseFloat(kLine.getData().getDataList().get(i).get(3));
                adaptData.add(entity);
            }
        }
        DataHelper.calculate(adaptData);
        return adaptData;
    }

    public static List<KLineEntity> parseKLine(NewKlineEntity newKlineEntity) {
        List<KLineEntity> adaptData = new ArrayList<>();
        // A new formatter is made on each call, using the default locale and time zone. The year
        // is dropped, so 09:07 on the fifth of March reads "03-05 09:07".
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        if (newKlineEntity.getData() != null) {
            for (int i = 0, count = newKlineEntity.getData().size(); i < count; i++) {
                KLineEntity entity = new KLineEntity();
                entity.dateStr = sdf.format(newKlineEntity.getData().get(i).getTimestamp());
                entity.open = Float.parseFloat(newKlineEntity.getData().get(i).getOpen());
                entity.close = Float.parseFloat(newKlineEntity.getData().get(i).getClose());
                entity.low = Float.parseFloat(newKlineEntity.getData().get(i).getLow());
                entity.high = Float.parseFloat(newKlineEntity.getData().get(i).getHigh());
                adaptData.add(entity);
            }
        }
        DataHelper.calculate(adaptData);
        return adaptData;
    }
}

package com.tellalor.app.widget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.tellalor.app.R;

import java.util.Locale;

/**
 * A bottom dialog with two date wheels, a start date and an end date (both today at first).
 * "确定" hands both to the OnBirthListener as yyyy-MM-dd strings; the listener decides whether the
 * range is acceptable and dismisses the dialog. "取消" just closes it.
 */
public class DateDialog extends Dialog {

    private final DatePicker startPicker;
    private final DatePicker endPicker;
    private OnBirthListener birthListener;

    public DateDialog(Context context) {
        super(context);
        // A window feature must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_date_range);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Bottom gravity and full width; this runs after setContentView.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        startPicker = (DatePicker) findViewById(R.id.date_dialog_start);
        endPicker = (DatePicker) findViewById(R.id.date_dialog_end);
        findViewById(R.id.date_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.date_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; the listener decides whether to dismiss it. With no
                // listener, "确定" does nothing.
                if (birthListener != null) {
                    birthListener.onClick(format(startPicker), format(endPicker));
                }
            }
        });
    }

    private static String format(DatePicker picker) {
        // DatePicker months run from 0, hence the +1: year 2024, month 4, day 3 gives
        // "2024-05-03". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    public void setBirthdayListener(OnBirthListener listener) {
        this.birthListener = listener;
    }

    public interface OnBirthListener {
        void onClick(String startTime, String endTime);
    }
}

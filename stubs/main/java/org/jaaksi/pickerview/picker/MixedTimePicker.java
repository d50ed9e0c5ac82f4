// Stand-in for org.jaaksi.pickerview.picker.MixedTimePicker (jaaksi PickerView, not served by any registry).
package org.jaaksi.pickerview.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.jaaksi.pickerview.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A date-and-time picker in a dialog: a day column over the range's calendar days and a time
 * column in steps of MINUTE_STEP minutes. The top bar's confirm hands the chosen moment to the
 * listener.
 */
public class MixedTimePicker {
    public static final int TYPE_DATE = 1;
    public static final int TYPE_TIME = 2;
    private static final int MINUTE_STEP = 10;

    private final long mStartDay;
    private final NumberPicker mDateColumn;
    private final NumberPicker mTimeColumn;
    private final Dialog mDialog;
    private final TopBar mTopBar;

    private MixedTimePicker(final Builder b) {
        final Context context = b.context;
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(b.start);
        first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        first.set(Calendar.MILLISECOND, 0);
        mStartDay = first.getTimeInMillis();
        int days = DateUtil.getDayOffset(b.end, b.start) + (b.containsEndDate ? 1 : 0);
        Formatter formatter = b.formatter != null ? b.formatter : new DefaultFormatter();

        String[] dateLabels = new String[Math.max(1, days)];
        for (int i = 0; i < dateLabels.length; i++) {
            dateLabels[i] = formatter.format(this, TYPE_DATE, new Date(dayAt(i)), i).toString();
        }
        // Each day gets all 144 ten-minute slots from 00:00 (24 * 60 / 10 = 144); the library's
        // picker narrows the first and last day to times inside the range, while this stub lets a
        // time before start or after end be confirmed.
        String[] timeLabels = new String[24 * 60 / MINUTE_STEP];
        for (int i = 0; i < timeLabels.length; i++) {
            timeLabels[i] = formatter.format(this, TYPE_TIME,
                    new Date(mStartDay + i * MINUTE_STEP * 60000L), i * MINUTE_STEP).toString();
        }
        mDateColumn = column(context, dateLabels);
        mTimeColumn = column(context, timeLabels);
        mDateColumn.setVisibility((b.type & TYPE_DATE) != 0 ? View.VISIBLE : View.GONE);
        mTimeColumn.setVisibility((b.type & TYPE_TIME) != 0 ? View.VISIBLE : View.GONE);

        LinearLayout columns = new LinearLayout(context);
        columns.setGravity(Gravity.CENTER);
        columns.addView(mDateColumn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        columns.addView(mTimeColumn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        mDialog = new Dialog(context);
        mTopBar = new TopBar(context);
        mTopBar.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mTopBar.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                b.listener.onTimeSelect(MixedTimePicker.this, getSelectedDate());
            }
        });
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mTopBar);
        content.addView(columns);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
    }

    private static NumberPicker column(Context context, String[] labels) {
        NumberPicker column = new NumberPicker(context);
        column.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        column.setMinValue(0);
        column.setMaxValue(labels.length - 1);
        column.setDisplayedValues(labels);
        return column;
    }

    /** Start of the index-th day of the range, by the calendar (days are not all 24 h long). */
    private long dayAt(int index) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mStartDay);
        c.add(Calendar.DAY_OF_MONTH, index);
        return c.getTimeInMillis();
    }

    private Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayAt(mDateColumn.getValue()));
        int minutes = mTimeColumn.getValue() * MINUTE_STEP;
        c.set(Calendar.HOUR_OF_DAY, minutes / 60);
        c.set(Calendar.MINUTE, minutes % 60);
        return c.getTime();
    }

    /**
     * Puts both columns on the given moment; a day outside the range goes to the nearest end.
     */
    public void setSelectedDate(long millis) {
        int day = DateUtil.getDayOffset(millis, mStartDay);
        mDateColumn.setValue(Math.max(0, Math.min(day, mDateColumn.getMaxValue())));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        mTimeColumn.setValue((c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) / MINUTE_STEP);
    }

    public Dialog getPickerDialog() {
        return mDialog;
    }

    public TopBar getTopBar() {
        return mTopBar;
    }

    public void show() {
        mDialog.show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(MixedTimePicker picker, Date date);
    }

    /**
     * Gives the label of one column item: type is TYPE_DATE or TYPE_TIME; value is the day's
     * index in the range or the time's minute of the day.
     */
    public interface Formatter {
        CharSequence format(MixedTimePicker picker, int type, Date date, int value);
    }

    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(MixedTimePicker picker, int type, Date date, int value) {
            String pattern = type == TYPE_DATE ? "yyyy-MM-dd" : "HH:mm";
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        }
    }

    /**
     * The bar above the columns: cancel, title, confirm.
     */
    public static class TopBar extends LinearLayout {
        final TextView cancel;
        final TextView title;
        final TextView confirm;

        TopBar(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            cancel = new TextView(context);
            cancel.setText(android.R.string.cancel);
            cancel.setPadding(pad, pad, pad, pad);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            confirm = new TextView(context);
            confirm.setText(android.R.string.ok);
            confirm.setPadding(pad, pad, pad, pad);
            addView(cancel);
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(confirm);
        }

        public TextView getTitleView() {
            return title;
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private boolean containsEndDate = true;
        private long start = System.currentTimeMillis();
        private long end = start + 365L * 24 * 60 * 60 * 1000;
        private Formatter formatter;

        /**
         * @param type TYPE_DATE, TYPE_TIME, or both or-ed together.
         */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        /** Whether the range's last day is offered. */
        public Builder setContainsEndDate(boolean containsEndDate) {
            this.containsEndDate = containsEndDate;
            return this;
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            start = startMillis;
            end = endMillis;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public MixedTimePicker create() {
            return new MixedTimePicker(this);
        }
    }
}

// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Bigkoo Android-PickerView 4.x, not served by any registry).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * A two-column linked picker in a dialog: the second column lists the items that belong to the
 * first column's choice. Submit hands both indexes to the listener.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mBuilder;
    private final NumberPicker mColumn1;
    private final NumberPicker mColumn2;
    private final AlertDialog mDialog;
    private List<List<T>> mOptions2;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        LinearLayout columns = new LinearLayout(builder.context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        mColumn1 = newColumn(columns);
        mColumn2 = newColumn(columns);
        mColumn1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillColumn2(newVal, mBuilder.restoreItem ? 0 : mColumn2.getValue());
            }
        });
        // The picker opens as an AlertDialog with platform NumberPicker columns, unlike the
        // library, which by default draws its own wheel views in a panel over the activity rather
        // than a dialog.
        mDialog = new AlertDialog.Builder(builder.context)
                .setView(columns)
                .setNegativeButton(builder.cancelText, null)
                .setPositiveButton(builder.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // show() was given no view, so there is no clicked view to hand on.
                        mBuilder.listener.onOptionsSelect(mColumn1.getValue(), mColumn2.getValue(), 0, null);
                    }
                })
                .create();
    }

    private NumberPicker newColumn(LinearLayout columns) {
        NumberPicker column = new NumberPicker(mBuilder.context);
        column.setWrapSelectorWheel(false);
        column.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return column;
    }

    private static <E> String[] labels(List<E> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    private static void setItems(NumberPicker column, String[] labels, int selected) {
        // The old labels go first, or a longer max value would index past them.
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(Math.max(0, labels.length - 1));
        column.setDisplayedValues(labels.length == 0 ? null : labels);
        column.setValue(Math.min(selected, column.getMaxValue()));
    }

    private void fillColumn2(int option1, int selected) {
        setItems(mColumn2, labels(mOptions2.get(option1)), selected);
    }

    /**
     * Here options2Items may not be null and needs one sublist for each first-column item, unlike
     * the library, which hides the second column when it is null.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mOptions2 = options2Items;
        setItems(mColumn1, labels(options1Items), 0);
        fillColumn2(0, 0);
    }

    public void show() {
        mDialog.show();
        Button ok = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.buttonTextSize);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.buttonTextSize);
    }
}

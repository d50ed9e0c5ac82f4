/*
 * Builds the input view for one device function parameter and reports the chosen raw value through
 * selectCallback. An "enum" parameter becomes a vertical list of its values, shown by their
 * labels. A "range" parameter becomes a number picker bounded by its first and last values, and
 * any other type yields null. Both builders report the first value at once, so the caller has a
 * default before the user picks anything.
 */
package com.belrivan.iot.znc.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.mvp.bean.response.GetDeviceFunctionRespBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DeviceFunctionViewBuilder {
    public static View buildView(final Context context, final GetDeviceFunctionRespBean.ParamListBean param, selectCallback callback) {
        View view = null;
        // The type string is matched exactly, so "Enum" falls to default and returns null; a null
        // type throws NullPointerException from the string switch.
        switch (param.getType()) {
            case "enum":
                view = buildEnumView(context, param, callback);
                break;
            case "range":
                view = buildRangeView(context, param, callback);
                break;
            default:
                break;
        }
        return view;
    }

    private static View buildEnumView(final Context context, final GetDeviceFunctionRespBean.ParamListBean param, final selectCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_enum, null, false);
        RecyclerView rv = view.findViewById(R.id.rv_ve_value);
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.item_enum_view_values, param.getValueList()) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv = holder.getView(R.id.tv_ievv);
                // Each row shows the label from DeviceFunctionMapUtil; a code missing from that
                // map is shown unchanged.
                tv.setText(DeviceFunctionMapUtil.getUtil().getValue(param.getValueList().get(position)));
            }
        };
        // An empty value list throws IndexOutOfBoundsException here.
        callback.selectedValue(param.getValueList().get(0));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The callback receives the code at that position, not the label shown.
                callback.selectedValue(param.getValueList().get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        return view;
    }

    private static View buildRangeView(
            final Context context,
            final GetDeviceFunctionRespBean.ParamListBean param, final selectCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_range, null, false);
        final NumberPicker numberPicker = view.findViewById(R.id.np_vr_values);
        // Both ends must be decimal integer strings, or NumberFormatException is thrown; for ["0",
        // "50", "100"] the picker spans 0 to 100, and only the first and last entries are read.
        numberPicker.setMinValue(Integer.parseInt(param.getValueList().get(0)));
        numberPicker.setMaxValue(
                Integer.parseInt(param.getValueList().get(param.getValueList().size() - 1)));
        callback.selectedValue(param.getValueList().get(0));
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The picker's int is turned back into a string, so 37 is reported as "37".
                callback.selectedValue(newVal + "");
            }
        });
        return view;
    }

    /**
     * Receives each selected value as a raw string, either from the parameter's value list or from
     * the picker.
     */
    public interface selectCallback{
        void selectedValue(String value);
    }

}

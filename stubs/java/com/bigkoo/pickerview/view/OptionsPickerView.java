// Stand-in for Android-PickerView 4.1.7 (com.contrarywind:Android-PickerView): up to three linked
// NumberPicker wheels (e.g. province, city, district). Moving a wheel refills the wheels after it;
// confirming calls OnOptionsSelectListener with the three indices.
package com.bigkoo.pickerview.view;

import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;

    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        ViewGroup row = createPanel("optionspicker");
        wheel1 = addWheel(row);
        wheel2 = addWheel(row);
        wheel3 = addWheel(row);

        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int index2 = mPickerOptions.isRestoreItem ? 0 : wheel2.getValue();
                int index3 = mPickerOptions.isRestoreItem ? 0 : wheel3.getValue();
                fillWheel2(index2);
                fillWheel3(index3);
                notifyChanged();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel3(mPickerOptions.isRestoreItem ? 0 : wheel3.getValue());
                notifyChanged();
            }
        });
        wheel3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChanged();
            }
        });
        setPicker(null, null, null);
        notifyCustomLayout();
    }

    /** Linked data: options2Items.get(i) belongs to options1Items.get(i), and so on. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items != null ? options1Items : Collections.<T>emptyList();
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel2.setVisibility(options2Items != null ? NumberPicker.VISIBLE : NumberPicker.GONE);
        wheel3.setVisibility(options3Items != null ? NumberPicker.VISIBLE : NumberPicker.GONE);
        setWheelItems(wheel1, labels(this.options1Items), mPickerOptions.option1, mPickerOptions.cyclic1);
        fillWheel2(mPickerOptions.option2);
        fillWheel3(mPickerOptions.option3);
    }

    private void fillWheel2(int index) {
        List<T> items = null;
        if (options2Items != null && wheel1.getValue() < options2Items.size()) {
            items = options2Items.get(wheel1.getValue());
        }
        setWheelItems(wheel2, labels(items), index, mPickerOptions.cyclic2);
    }

    private void fillWheel3(int index) {
        List<T> items = null;
        if (options3Items != null && wheel1.getValue() < options3Items.size()) {
            List<List<T>> group = options3Items.get(wheel1.getValue());
            if (group != null && wheel2.getValue() < group.size()) {
                items = group.get(wheel2.getValue());
            }
        }
        setWheelItems(wheel3, labels(items), index, mPickerOptions.cyclic3);
    }

    private static String[] labels(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        return labels;
    }

    private void notifyChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(
                    wheel1.getValue(), wheel2.getValue(), wheel3.getValue());
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(
                    wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), null);
        }
    }
}

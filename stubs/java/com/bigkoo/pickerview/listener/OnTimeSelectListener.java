// Stand-in for Android-PickerView 4.1.7 (com.contrarywind:Android-PickerView): called with the
// chosen date when the time picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

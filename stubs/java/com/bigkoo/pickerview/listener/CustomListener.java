// Stand-in for Android-PickerView 4.1.7 (com.contrarywind:Android-PickerView): hands the caller's
// own layout (set with setLayoutRes) to the caller once it is inflated, so that its buttons can
// call returnData() and dismiss() on the picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

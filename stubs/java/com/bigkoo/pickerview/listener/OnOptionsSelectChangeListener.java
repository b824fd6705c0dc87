// Stand-in for Android-PickerView 4.1.7 (com.contrarywind:Android-PickerView): called whenever
// one of the options wheels moves.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}

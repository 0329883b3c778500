/*
 * Callback that receives the index of the radio item the user picked.
 */
package com.tencent.huanji.component.dialog;

public interface OnRadioItemSelectedListener {
    void onItemSelected(int i);
}

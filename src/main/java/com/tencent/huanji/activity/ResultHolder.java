/*
 * Plain holder that pairs a text with an intent; both start null.
 */
package com.tencent.huanji.activity;

import android.content.Intent;

class ResultHolder {
    String text;
    Intent intent;
    
    ResultHolder() {
    }
}

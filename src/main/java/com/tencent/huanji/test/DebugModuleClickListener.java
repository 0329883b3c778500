/*
 * Debug button that builds a fresh GetRecyclingPoInfoEngine on each click and calls
 * requestRecyclingPoInfo on it; the engine is not kept afterwards.
 */
package com.tencent.huanji.test;

import android.view.View;

import com.tencent.huanji.module.GetRecyclingPoInfoEngine;

class DebugModuleClickListener implements View.OnClickListener {
    final DebugActivity activity;

    DebugModuleClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new GetRecyclingPoInfoEngine().requestRecyclingPoInfo();
    }
}

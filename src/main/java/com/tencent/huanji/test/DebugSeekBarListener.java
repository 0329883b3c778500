package com.tencent.huanji.test;

import android.widget.SeekBar;

/**
 * Moves the debug screen's progress bar with the seek bar.
 */
class DebugSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DebugActivity activity;

    DebugSeekBarListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.progressBar.setMyProgress(progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

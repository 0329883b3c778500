/*
 * Callback through which CameraFrameView reports its scan window rectangle on each draw.
 */
package com.tencent.huanji.camera;

import android.graphics.Rect;

public interface ScanAnimationListener {
    public void onFrameRect(Rect frame);
}

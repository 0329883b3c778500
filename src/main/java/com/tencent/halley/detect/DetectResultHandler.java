/*
 * Receives detect configurations through the scheduler callback and converts each one to a
 * DetectTask. Configs that fail conversion are dropped, and the remaining tasks go to
 * DownloadDetector.detect. Any Exception is printed and swallowed, so it does not propagate back
 * to the caller.
 */
package com.tencent.halley.detect;

import com.tencent.halley.scheduler.detect.DetectConfig;
import com.tencent.halley.scheduler.detect.DetectResultCallback;

import java.util.ArrayList;
import java.util.List;

final class DetectResultHandler implements DetectResultCallback {
    @Override
    public void onDetectResult(List<DetectConfig> configList) {
        try {
            if (configList != null && configList.size() > 0) {
                List<DetectTask> taskList = new ArrayList<DetectTask>();
                for (DetectConfig config : configList) {
                    DetectTask task = DetectTask.fromConfig(config);
                    if (task != null) {
                        taskList.add(task);
                    }
                }

                // Skips the detector entirely when every config was rejected.
                if (taskList.size() > 0) {
                    DownloadDetector.detect(taskList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

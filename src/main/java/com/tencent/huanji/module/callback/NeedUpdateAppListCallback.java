package com.tencent.huanji.module.callback;

/**
 * Receives the update check reply: onStructPairResultById on success, onStructPairResult with the
 * error code on failure.
 */
public interface NeedUpdateAppListCallback extends JceStructPairCallback {
}

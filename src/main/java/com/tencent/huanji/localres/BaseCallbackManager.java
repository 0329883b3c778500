package com.tencent.huanji.localres;

import com.tencent.huanji.module.callback.ActionCallback;

/**
 * Callback list of a manager; the name the local APK scan manager uses for CallbackDispatcher.
 */
public abstract class BaseCallbackManager<T extends ActionCallback> extends CallbackDispatcher<T> {
}

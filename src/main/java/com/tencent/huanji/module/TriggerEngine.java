package com.tencent.huanji.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.huanji.module.callback.ActionCallback;

/**
 * Debug hook: sends the request it is given through the pipeline; with none (the debug button
 * passes null) nothing is sent and -1 comes back.
 */
public class TriggerEngine extends BaseEngine<ActionCallback> {
    public int trigger(JceStruct request) {
        return request != null ? send(request) : -1;
    }
}

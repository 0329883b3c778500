/*
 * Holds one download chunk together with its size and offset.
 */
package com.tencent.huanji.st.model;

import com.tencent.huanji.protocol.jce.AppChunkDownlaod;

public class AppChunkInfo {

    public AppChunkDownlaod chunk;
    public long size;
    public long offset;

}

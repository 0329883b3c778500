/*
 * Request wrapper that carries a single optional UserAppList under tag 0. It is omitted on write
 * when null and decoded through a shared prototype on read.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppClassifyRequest extends JceStruct {
    static UserAppList cache_userAppList = new UserAppList();
    public UserAppList userAppList = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.userAppList = (UserAppList) jceInputStream.read(cache_userAppList, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Only written when set, so an empty request encodes no tags at all.
        if (this.userAppList != null) {
            jceOutputStream.write(this.userAppList, 0);
        }
    }
}

/*
 * Response carrying a required int result code at tag 0 and two optional UserAppList values at
 * tags 1 and 2. Each list is written only when non-null and decoded using its own shared
 * prototype.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppClassifyResponse extends JceStruct {
    static UserAppList cache_installedList = new UserAppList();
    static UserAppList cache_updatableList = new UserAppList();
    public int resultCode = 0;
    public UserAppList installedList = null;
    public UserAppList updatableList = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // resultCode is the only required tag. A payload without it fails to decode, while either
        // list may be missing.
        this.resultCode = jceInputStream.read(this.resultCode, 0, true);
        this.installedList = (UserAppList) jceInputStream.read(cache_installedList, 1, false);
        this.updatableList = (UserAppList) jceInputStream.read(cache_updatableList, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.resultCode, 0);
        if (this.installedList != null) {
            jceOutputStream.write(this.installedList, 1);
        }
        if (this.updatableList != null) {
            jceOutputStream.write(this.updatableList, 2);
        }
    }
}

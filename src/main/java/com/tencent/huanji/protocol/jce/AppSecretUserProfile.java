/*
 * Wraps a single int under JCE tag 0, which is written unconditionally and required when read, so
 * a stream without that tag fails to decode.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppSecretUserProfile extends JceStruct {
    // 用户等级
    public int userLevel = 0;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.userLevel, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.userLevel = _is.read(this.userLevel, 0, true);
    }
}

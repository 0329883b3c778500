/*
 * Response to a batch app upload, holding an int ret at tag 0, which readFrom requires, and two
 * optional bytes, status at tag 1 and flag at tag 2. writeTo always writes all three, and a
 * missing optional tag on read keeps the field's current value.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetBatchAppUploadResponse extends JceStruct {

    public byte status = 0;

    public byte flag = 0;

    public int ret = 0;

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 0);
        jceOutputStream.write(this.status, 1);
        jceOutputStream.write(this.flag, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.ret = jceInputStream.read(this.ret, 0, true);
        this.status = jceInputStream.read(this.status, 1, false);
        this.flag = jceInputStream.read(this.flag, 2, false);
    }
}

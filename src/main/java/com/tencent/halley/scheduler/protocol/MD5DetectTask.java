/*
 * Two ints and a string are all required on read from tags 0 to 2, and writeTo writes all three
 * under the same tags with no null check. DetectTask decodes the list in its tag 2 into instances
 * of this type.
 */
package com.tencent.halley.scheduler.protocol;

import com.tencent.halley.scheduler.wup.JceInputStream2;
import com.tencent.halley.scheduler.wup.JceOutputStream2;
import com.tencent.halley.scheduler.wup.JceStruct;

public final class MD5DetectTask extends JceStruct {
    public int startOffset = 0;
    public int length = 0;
    public String md5 = "";

    @Override
    // from JceStruct
    public void readFrom(JceInputStream2 jceInputStream) {
        this.startOffset = jceInputStream.read(this.startOffset, 0, true);
        this.length = jceInputStream.read(this.length, 1, true);
        this.md5 = jceInputStream.readString(2, true);
    }

    @Override
    // from JceStruct
    public void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.write(this.startOffset, 0);
        jceOutputStream.write(this.length, 1);
        jceOutputStream.write(this.md5, 2);
    }
}

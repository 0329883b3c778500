/*
 * Describes a tag label as a JCE struct of seven fields under tags 0 to 6, with every tag optional
 * on read. writeTo omits null strings, and readFrom keeps the current value for any missing int or
 * byte tag, so either side can drop fields without breaking decoding.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppTagInfo extends JceStruct {
    public String tagName = "";
    public String tagKey = "";
    public int tagType = 0;
    public String tagIcon = "";
    public String tagColor = "";
    public byte displayFlag = 0;
    public String tagValue = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.tagName != null) {
            _os.write(this.tagName, 0);
        }
        if (this.tagKey != null) {
            _os.write(this.tagKey, 1);
        }
        _os.write(this.tagType, 2);
        if (this.tagIcon != null) {
            _os.write(this.tagIcon, 3);
        }
        if (this.tagColor != null) {
            _os.write(this.tagColor, 4);
        }
        // Primitive fields have no null state and are always written, so tags 2 and 5 appear in
        // every encoded stream.
        _os.write(this.displayFlag, 5);
        if (this.tagValue != null) {
            _os.write(this.tagValue, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.tagName = _is.readString(0, false);
        this.tagKey = _is.readString(1, false);
        this.tagType = _is.read(this.tagType, 2, false);
        this.tagIcon = _is.readString(3, false);
        this.tagColor = _is.readString(4, false);
        this.displayFlag = _is.read(this.displayFlag, 5, false);
        this.tagValue = _is.readString(6, false);
    }
}

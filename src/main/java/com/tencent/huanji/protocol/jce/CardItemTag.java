package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CardItemTag extends JceStruct {

    public String tagName = "";

    public String tagIcon = "";

    public String tagColor = "";

    public CardItemTag() {
    }

    public CardItemTag(String tagName, String tagIcon, String tagColor) {
        this.tagName = tagName;
        this.tagIcon = tagIcon;
        this.tagColor = tagColor;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(tagName, 0);
        jceoutputstream.write(tagIcon, 1);
        jceoutputstream.write(tagColor, 2);
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // If any of tags 0 to 2 is missing, readFrom fails, so every sender has to supply all
        // three strings.
        tagName = jceinputstream.readString(0, true);
        tagIcon = jceinputstream.readString(1, true);
        tagColor = jceinputstream.readString(2, true);
    }

}

/*
 * Holds one hot word entry and serialises it under JCE tags 0 to 9: a word, display text, icon,
 * timing, priority, display count, style and an optional CardItem. Every tag is optional on read.
 * On write, the three Strings and cardItem are omitted when null, while the six numeric fields are
 * always written.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExplicitHotWord extends JceStruct {
    /**
     * This shared template tells the reader to decode tag 9 as a CardItem; it is not the decoded
     * card itself.
     */
    static CardItem cacheCardItem = new CardItem();
    public String word = "";
    public String displayText = "";
    public String iconUrl = "";
    public int type = 0;
    public long startTime = 0;
    public long endTime = 0;
    public int priority = 0;
    public int showCount = 0;
    public int style = 0;
    public CardItem cardItem = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.word != null) {
            jceOutputStream.write(this.word, 0);
        }
        if (this.displayText != null) {
            jceOutputStream.write(this.displayText, 1);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 2);
        }
        jceOutputStream.write(this.type, 3);
        jceOutputStream.write(this.startTime, 4);
        jceOutputStream.write(this.endTime, 5);
        jceOutputStream.write(this.priority, 6);
        jceOutputStream.write(this.showCount, 7);
        jceOutputStream.write(this.style, 8);
        if (this.cardItem != null) {
            jceOutputStream.write(this.cardItem, 9);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.word = jceInputStream.readString(0, false);
        this.displayText = jceInputStream.readString(1, false);
        this.iconUrl = jceInputStream.readString(2, false);
        // For the numeric tags the current field value is the default. So a message carrying only
        // tag 0 leaves type, startTime, endTime, priority, showCount and style at 0 on a new
        // instance.
        this.type = jceInputStream.read(this.type, 3, false);
        this.startTime = jceInputStream.read(this.startTime, 4, false);
        this.endTime = jceInputStream.read(this.endTime, 5, false);
        this.priority = jceInputStream.read(this.priority, 6, false);
        this.showCount = jceInputStream.read(this.showCount, 7, false);
        this.style = jceInputStream.read(this.style, 8, false);
        this.cardItem = (CardItem) jceInputStream.read(cacheCardItem, 9, false);
    }
}

/*
 * Records a shop id, a start time, and a count and a size for each of addresses, short messages,
 * videos, pictures and music, carried as a JCE struct on tags 0 to 11 in declaration order.
 * writeTo skips a null shopId but always writes the eleven long fields. readFrom reads every tag
 * as optional, so a missing number keeps its current value. equals compares all twelve fields.
 * display and displaySimple print the fields in the same tag order, which must stay in line with
 * writeTo and readFrom whenever a field is added.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ReplacementInfo extends JceStruct implements Cloneable {

    /**
     * The only string field, and the one value writeTo drops when it is null.
     */
    public String shopId;
    public long startTime;
    /**
     * Each content kind has a count and a size on adjacent tags, count first: addresses on 2 and
     * 3, short messages on 4 and 5, videos on 6 and 7, pictures on 8 and 9, and music on 10 and
     * 11.
     */
    public long addressCount;
    public long addressSize;
    public long shortMessageCount;
    public long shortMessageSize;
    public long videoCount;
    public long videoSize;
    public long picCount;
    public long picSize;
    public long musicCount;
    public long musicSize;

    /**
     * Every number starts at 0 and shopId at the empty string. These are the values readFrom keeps
     * for any absent numeric tag on a fresh instance.
     */
    public ReplacementInfo() {
        this.shopId = "";
        this.startTime = 0L;
        this.addressCount = 0L;
        this.addressSize = 0L;
        this.shortMessageCount = 0L;
        this.shortMessageSize = 0L;
        this.videoCount = 0L;
        this.videoSize = 0L;
        this.picCount = 0L;
        this.picSize = 0L;
        this.musicCount = 0L;
        this.musicSize = 0L;
    }

    /**
     * All twelve fields take part, in tag order.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof ReplacementInfo)) {
            return false;
        } else {
            ReplacementInfo _replacementInfo = (ReplacementInfo) obj;
            // The && chain stops at the first field that differs. Reordering the checks changes
            // only how soon a mismatch is found, not the result.
            return (JceUtil.equals(shopId, _replacementInfo.shopId))
                    && (JceUtil.equals(startTime, _replacementInfo.startTime))
                    && (JceUtil.equals(addressCount, _replacementInfo.addressCount))
                    && (JceUtil.equals(addressSize, _replacementInfo.addressSize))
                    && (JceUtil.equals(shortMessageCount, _replacementInfo.shortMessageCount))
                    && (JceUtil.equals(shortMessageSize, _replacementInfo.shortMessageSize))
                    && (JceUtil.equals(videoCount, _replacementInfo.videoCount))
                    && (JceUtil.equals(videoSize, _replacementInfo.videoSize))
                    && (JceUtil.equals(picCount, _replacementInfo.picCount))
                    && (JceUtil.equals(picSize, _replacementInfo.picSize))
                    && (JceUtil.equals(musicCount, _replacementInfo.musicCount))
                    && (JceUtil.equals(musicSize, _replacementInfo.musicSize));
        }
    }

    public final int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * These tag numbers must match readFrom one to one, or a size would decode as a count. For
     * example, writing videoSize under tag 6 would land it in videoCount on the reading side.
     */
    public final void writeTo(JceOutputStream _os) {
        if (shopId != null) {
            _os.write(this.shopId, 0);
        }
        _os.write(startTime, 1);
        _os.write(addressCount, 2);
        _os.write(addressSize, 3);
        _os.write(shortMessageCount, 4);
        _os.write(shortMessageSize, 5);
        _os.write(videoCount, 6);
        _os.write(videoSize, 7);
        _os.write(picCount, 8);
        _os.write(picSize, 9);
        _os.write(musicCount, 10);
        _os.write(musicSize, 11);
    }

    /**
     * Each read passes the field's current value as its default, so decoding into a reused
     * instance leaves any numeric field whose tag is absent unchanged. For example, if a second
     * stream lacks tag 10, musicCount still holds the value from the first stream.
     */
    public final void readFrom(JceInputStream _is) {
        shopId = _is.readString(0, false);
        startTime = _is.read(startTime, 1, false);
        addressCount = _is.read(addressCount, 2, false);
        addressSize = _is.read(addressSize, 3, false);
        shortMessageCount = _is.read(shortMessageCount, 4, false);
        shortMessageSize = _is.read(shortMessageSize, 5, false);
        videoCount = _is.read(videoCount, 6, false);
        videoSize = _is.read(videoSize, 7, false);
        picCount = _is.read(picCount, 8, false);
        picSize = _is.read(picSize, 9, false);
        musicCount = _is.read(musicCount, 10, false);
        musicSize = _is.read(musicSize, 11, false);
    }

    public final void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.shopId, "shopId");
        _ds.display(this.startTime, "startTime");
        _ds.display(this.addressCount, "addressCount");
        _ds.display(this.addressSize, "addressSize");
        _ds.display(this.shortMessageCount, "shortMessageCount");
        _ds.display(this.shortMessageSize, "shortMessageSize");
        _ds.display(this.videoCount, "videoCount");
        _ds.display(this.videoSize, "videoSize");
        _ds.display(this.picCount, "picCount");
        _ds.display(this.picSize, "picSize");
        _ds.display(this.musicCount, "musicCount");
        _ds.display(this.musicSize, "musicSize");
    }

    /**
     * Every field except musicSize passes true, which places a separator after it. musicSize
     * passes false so the line ends without one.
     */
    public final void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.shopId, true);
        _ds.displaySimple(this.startTime, true);
        _ds.displaySimple(this.addressCount, true);
        _ds.displaySimple(this.addressSize, true);
        _ds.displaySimple(this.shortMessageCount, true);
        _ds.displaySimple(this.shortMessageSize, true);
        _ds.displaySimple(this.videoCount, true);
        _ds.displaySimple(this.videoSize, true);
        _ds.displaySimple(this.picCount, true);
        _ds.displaySimple(this.picSize, true);
        _ds.displaySimple(this.musicCount, true);
        _ds.displaySimple(this.musicSize, false);
    }
}

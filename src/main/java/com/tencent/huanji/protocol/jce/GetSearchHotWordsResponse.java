/*
 * Serializes a search hot-word response in the JCE tagged format: a required result code and
 * hot-word list (tags 0 and 1), plus an optional extended hot-word list (tag 2) and timestamp (tag
 * 3).
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetSearchHotWordsResponse extends JceStruct {
    /**
     * Prototype list with one element, used only to tell the decoder the element type of tag 1.
     */
    static ArrayList<AppHotWord> defaultHotWords = new ArrayList<>();
    static ArrayList<AppHotWordExt> defaultHotWordExts;
    public int retCode = 0;
    public ArrayList<AppHotWord> hotWords = null;
    public ArrayList<AppHotWordExt> hotWordExts = null;
    public long timestamp = 0;

    static {
        AppHotWord word = new AppHotWord();
        defaultHotWords.add(word);
        defaultHotWordExts = new ArrayList<>();
        AppHotWordExt ext = new AppHotWordExt();
        defaultHotWordExts.add(ext);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        // Written with no null check because readFrom requires tag 1.
        stream.write(hotWords, 1);
        if (hotWordExts != null) {
            stream.write(hotWordExts, 2);
        }

        stream.write(timestamp, 3);
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        hotWords = (ArrayList) stream.read(defaultHotWords, 1, true);
        // Optional, so a stream without tag 2 still decodes.
        hotWordExts = (ArrayList) stream.read(defaultHotWordExts, 2, false);
        timestamp = stream.read(timestamp, 3, false);
    }
}

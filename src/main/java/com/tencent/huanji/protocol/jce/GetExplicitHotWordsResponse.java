/*
 * Carries a hot word reply under JCE tags 0 to 3: a return code, a revision, an expireTime and an
 * optional list of ExplicitHotWord entries. The three numbers are always written, and hotWords
 * only when non-null. On read every tag is optional.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetExplicitHotWordsResponse extends JceStruct {
    /**
     * This shared template's single ExplicitHotWord sample gives the reader the element type of
     * tag 3.
     */
    static ArrayList<ExplicitHotWord> cacheHotWords = new ArrayList<>();
    public int ret = 0;
    public long revision = 0;
    public long expireTime = 0;
    public ArrayList<ExplicitHotWord> hotWords = null;

    static {
        cacheHotWords.add(new ExplicitHotWord());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ret, 0);
        jceOutputStream.write(this.revision, 1);
        jceOutputStream.write(this.expireTime, 2);
        if (this.hotWords != null) {
            jceOutputStream.write(this.hotWords, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.revision = jceInputStream.read(this.revision, 1, false);
        this.expireTime = jceInputStream.read(this.expireTime, 2, false);
        this.hotWords = (ArrayList) jceInputStream.read(cacheHotWords, 3, false);
    }
}

/*
 * Carries a recommendation-card response as a JCE struct: a result code, a list of CardItem
 * entries, optional raw bytes and an int under tag 3, all written and read in tag order 0 to 3.
 * The static list holding one CardItem and the one-byte array act as type templates for readFrom.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 推荐卡片响应
 */
public final class AppRecomCardResponse extends JceStruct {
    static ArrayList<CardItem> defaultCardItemList = new ArrayList<CardItem>();
    static byte[] defaultBytes;

    public int resultCode = 0;
    // 推荐卡片列表
    public ArrayList<CardItem> cards = null;
    public byte[] payload = null;
    // 总卡片数
    public int hasNext = 0;

    static {
        // 反序列化时使用的类型模板
        CardItem temp = new CardItem();
        defaultCardItemList.add(temp);
        defaultBytes = new byte[1];
        defaultBytes[0] = 0;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.resultCode, 0);
        _os.write(this.cards, 1);
        // A null payload is left out, so a reader sees tag 2 as absent.
        if (this.payload != null) {
            _os.write(this.payload, 2);
        }
        _os.write(this.hasNext, 3);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.resultCode = _is.read(this.resultCode, 0, true);
        // Tags 0 and 1 are required; payload and hasNext may be missing.
        this.cards = (ArrayList<CardItem>) _is.read(defaultCardItemList, 1, true);
        this.payload = (byte[]) _is.read(defaultBytes, 2, false);
        this.hasNext = _is.read(this.hasNext, 3, false);
    }
}

/*
 * Serializes a phone game-list response in the JCE tagged format under tags 0 to 5: a result code,
 * a card list, extra bytes, a flag, a timestamp and a tag-group list. The field layout is the same
 * as GftGetAppListResponse. Only tags 0 and 1 are required when reading, and extra data and tag
 * groups are written only when non-null.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GftGetCellPhoneGameListResponse extends JceStruct {
    static ArrayList<CardItem> defaultCards = new ArrayList<>();
    /**
     * One-byte array handed to readFrom so that tag 2 is read as a byte array.
     */
    static byte[] defaultData;
    static ArrayList<TagGroup> defaultTagGroups;
    public int retCode = 0;
    public ArrayList<CardItem> cards = null;
    public byte[] extraData = null;
    public byte flag = 0;
    public long timestamp = 0;
    public ArrayList<TagGroup> tagGroups = null;

    static {
        CardItem item = new CardItem();
        defaultCards.add(item);
        defaultData = new byte[1];
        defaultData[0] = 0;
        defaultTagGroups = new ArrayList<>();
        TagGroup group = new TagGroup();
        defaultTagGroups.add(group);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(retCode, 0);
        stream.write(cards, 1);
        if (extraData != null) {
            stream.write(extraData, 2);
        }

        stream.write(flag, 3);
        stream.write(timestamp, 4);
        // A null list leaves tag 5 out, which readFrom accepts since that read is optional.
        if (tagGroups != null) {
            stream.write(tagGroups, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        retCode = stream.read(retCode, 0, true);
        // Required, so a stream lacking tag 1 makes the read throw.
        cards = (ArrayList) stream.read(defaultCards, 1, true);
        extraData = (byte[]) stream.read(defaultData, 2, false);
        flag = stream.read(flag, 3, false);
        timestamp = stream.read(timestamp, 4, false);
        tagGroups = (ArrayList) stream.read(defaultTagGroups, 5, false);
    }
}

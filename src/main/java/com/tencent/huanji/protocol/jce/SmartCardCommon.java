/*
 * Holds common smart card data as seven JCE tags numbered 0 to 6, in the order cardVer,
 * cardStatus, cardVendor, balance, expiryDate, easLimit, cardFlags, which differs from the field
 * declaration order. Every tag is optional on read, and only the vendor string is skipped when
 * null on write.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SmartCardCommon extends JceStruct {
    public int balance = 0;
    public int cardStatus = 0;
    public String cardVendor = "";
    public int cardVer = 0;
    public int easLimit = 0;
    public int cardFlags = 0;
    public int expiryDate = 0;

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.cardVer, 0);
        jceOutputStream.write(this.cardStatus, 1);
        if (this.cardVendor != null) {
            jceOutputStream.write(this.cardVendor, 2);
        }
        jceOutputStream.write(this.balance, 3);
        jceOutputStream.write(this.expiryDate, 4);
        jceOutputStream.write(this.easLimit, 5);
        jceOutputStream.write(this.cardFlags, 6);
    }

    /**
     * Int reads pass the current value as the fallback, so a missing tag, such as 3 on a new
     * object, leaves balance at 0; cardVendor comes from a string read with no fallback.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.cardVer = jceInputStream.read(this.cardVer, 0, false);
        this.cardStatus = jceInputStream.read(this.cardStatus, 1, false);
        this.cardVendor = jceInputStream.readString(2, false);
        this.balance = jceInputStream.read(this.balance, 3, false);
        this.expiryDate = jceInputStream.read(this.expiryDate, 4, false);
        this.easLimit = jceInputStream.read(this.easLimit, 5, false);
        this.cardFlags = jceInputStream.read(this.cardFlags, 6, false);
    }
}

/*
 * Encodes a subscription entry as three optional strings, an optional ActionUrl struct at tag 3,
 * and an int type at tag 4. Each read is optional, and null strings or a null struct are left out
 * when writing.
 */
package com.tencent.huanji.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DownloadSubscriptionInfo extends JceStruct
{
    /**
     * Decode prototype that identifies the struct type for tag 3. It is shared by every instance.
     */
    static ActionUrl defaultActionUrl = new ActionUrl();
    public String subscriptionTitle = "";
    public String subscriptionSummary = "";
    public String subscriptionIconUrl = "";
    public ActionUrl actionUrl = null;
    public int subscriptionType = 0;

    public void writeTo(JceOutputStream jceOutputStream)
    {
        if (this.subscriptionTitle != null)
            jceOutputStream.write(this.subscriptionTitle, 0);
        if (this.subscriptionSummary != null)
            jceOutputStream.write(this.subscriptionSummary, 1);
        if (this.subscriptionIconUrl != null)
            jceOutputStream.write(this.subscriptionIconUrl, 2);
        if (this.actionUrl != null)
            jceOutputStream.write(this.actionUrl, 3);
        // subscriptionType is always written. On read, an absent tag 4 keeps the current value.
        jceOutputStream.write(this.subscriptionType, 4);
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.subscriptionTitle = jceInputStream.readString(0, false);
        this.subscriptionSummary = jceInputStream.readString(1, false);
        this.subscriptionIconUrl = jceInputStream.readString(2, false);
        this.actionUrl = ((ActionUrl)jceInputStream.read(defaultActionUrl, 3, false));
        this.subscriptionType = jceInputStream.read(this.subscriptionType, 4, false);
    }
}
